package com.galdario.data.beef

import api.BeefService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mappers.BeefMapper
import signedurl.SignedUrlLink

/**
 * The file store: signed links to objects of the support bucket. [generateSignedUrl] asks the
 * store; [getSignedUrl] gives the link ready to open.
 */
class BeefRepository(
    beefService: BeefService,
    private val mapper: BeefMapper
) {

    /** The store's API and the bucket this app's objects are kept in. */
    val service = Service(beefService, BUCKET)

    fun getSignedUrl(key: String): Flow<SignedUrlLink> = generateSignedUrl(key).map(mapper::map)

    class Service(val api: BeefService, val bucket: String)

    companion object {
        const val BUCKET = "support"
    }
}
