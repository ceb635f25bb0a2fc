/*
 * Builds a cold flow that, when collected, asks the service API for a signed URL for the given key
 * in the service's bucket and emits exactly one SignedUrl.
 */
package com.galdario.data.beef

import beefmodel.SignedUrl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import signedurl.SignedUrlQuery
import signedurl.SignedUrlRequest

fun BeefRepository.generateSignedUrl(
    key: String,
): Flow<SignedUrl> = flow {
    service.api
        .getSignedUrl(SignedUrlQuery(service.bucket, SignedUrlRequest(key)))
        .let {
            emit(
                SignedUrl(
                    signedUrl = it.data.signedUrl.url,
                    urlCredentialsQueryKey = it.data.signedUrl.extra?.first,
                    urlCredentialsQueryValue = it.data.signedUrl.extra?.second
                )
            )
        }
}
