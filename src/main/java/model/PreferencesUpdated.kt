package model

/** The back-end saved the member's recipe and ingredient preferences. */
class PreferencesUpdated
