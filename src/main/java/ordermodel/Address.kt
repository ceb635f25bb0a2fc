package ordermodel

/** The address an order is shipped to, written out on one line ([formatted]). */
class Address(val formatted: String = "")
