package ordermodel

/** The address an order is shipped to. Nothing in the program reads its details yet. */
class Address
