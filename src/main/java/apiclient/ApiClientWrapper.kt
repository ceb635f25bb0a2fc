package apiclient

/** Holds the [factory] of the client that the nutrition screen's presenter is built with. */
class ApiClientWrapper(val factory: ApiClientFactory)
