package repository

import storage.LegacySessionStore

/** The Java generation's session, read once to carry it over to the new stores. */
class LegacySessionRepository(val store: LegacySessionStore)
