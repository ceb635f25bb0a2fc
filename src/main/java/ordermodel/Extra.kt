package ordermodel

/** An extra (add-on) of an order. Nothing in the program reads its details yet. */
class Extra
