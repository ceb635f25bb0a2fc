package contract

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a resolved deep link. Resolving may change the selected country, so every result
 * redraws the discovery header and cards.
 */
class DeeplinkCollector<T>(private val presenter: DiscoveryContract) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        presenter.showCountryContent()
    }
}
