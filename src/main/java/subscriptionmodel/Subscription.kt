package subscriptionmodel

/** The subscription an order belongs to. Nothing in the program reads its details yet. */
class Subscription
