package apiclient

/**
 * Makes the client the nutrition screen's presenter is built with. The screen's values come with
 * its navigation arguments, so nothing is asked of the network through it.
 */
class ApiClientFactory
