package api

import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import signedurl.SignedUrlQuery
import signedurl.SignedUrlResponse

/** The file store's REST API (base https://beef.example/steak/): signs links to stored objects. */
interface BeefService {

    @POST("signed-url")
    suspend fun getSignedUrl(@Body query: SignedUrlQuery): SignedUrlResponse

    companion object {
        /** The API over [retrofit], whose base URL is the store's. */
        operator fun invoke(retrofit: Retrofit): BeefService = retrofit.create(BeefService::class.java)
    }
}
