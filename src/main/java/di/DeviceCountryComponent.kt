/*
 * Fills a DeviceCountryInitializer's fields from the application graph, so the initializer reads
 * and saves the country choice through the shared app session storage.
 */
package di

import com.galdario.presentation.app.deviceCountry.DeviceCountryInitializer

/** Members injector of [DeviceCountryInitializer]. */
class DeviceCountryComponent(private val appComponent: AppComponentImpl) {

    fun inject(initializer: DeviceCountryInitializer) {
        initializer.getCountrySelectionInteractor = appComponent.countrySelectionInteractor()
        // The graph keeps one coroutine scope, so every initializer gets the same scope rather
        // than a new one.
        initializer.coroutineScope = appComponent.coroutineScope.get()
        initializer.saveCountrySelectionInteractor = appComponent.saveCountrySelectionInteractor()
    }
}
