package items

/** The support entries' texts and icons, by resource id, as the presenter names them. */
class ResourceProvider
