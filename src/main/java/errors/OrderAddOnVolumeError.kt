package errors

/** The box can't take more add-ons: the order's add-on limit is reached. */
class OrderAddOnVolumeError
