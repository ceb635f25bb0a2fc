package supportmapper

/** Builds the support screen's entries; the presenter takes it with its other sources. */
interface SupportItemMapper
