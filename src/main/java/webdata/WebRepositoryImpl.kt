package webdata

import com.galdario.data.beef.BeefRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import signedurl.SignedUrlLink
import signedurl.SignedUrlRepository

/** Signed links to an order's pages from the file store, fetched on [scheduler]. */
class WebRepositoryImpl(
    private val beefRepository: BeefRepository,
    private val scheduler: CoroutineDispatcher
) : SignedUrlRepository {

    /** The order's complaint form, kept in the store as complaints/<order>. */
    override fun getSignedUrl(orderId: String): Flow<SignedUrlLink> =
        beefRepository.getSignedUrl("complaints/$orderId").flowOn(scheduler)
}
