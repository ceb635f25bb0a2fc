package ordermodel

/** How an order is paid. Nothing in the program reads its details yet. */
class Payment
