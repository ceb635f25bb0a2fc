package com.galdario.models.flavorObjects

class Website(private val production: String, private val staging: String?) {
    // Index 0 holds the production address, index 1 the staging one
    private val environment = ArrayList<String>()

    init {
        environment.add(0, production)
        environment.add(1, staging ?: "")
    }

    /**
     * Type 0 gives production, 1 staging (empty if none); other values throw.
     */
    fun get(type: Int): String {
        return environment[type]
    }
}
