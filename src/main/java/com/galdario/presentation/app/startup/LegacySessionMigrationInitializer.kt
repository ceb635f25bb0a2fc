/*
 * Runs a legacy-session migration in the background at app startup. create builds the token-check
 * and migration interactors by hand from the initializer component. It then launches a coroutine
 * in the component's scope and returns at once. Each time the token flow reports no token, the
 * migration flow runs to completion before the next report is handled.
 */
package com.galdario.presentation.app.startup

import android.content.Context
import androidx.startup.Initializer
import com.galdario.domain.legacySession.MigrateLegacySessionInteractor
import com.galdario.domain.userSession.IsTokenAvailableInteractor
import com.galdario.presentation.app.featureToggle.FeatureToggleInitializer
import di.AppComponentImpl
import injection.AppComponentAccessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.launch
import repository.LegacySessionRepository
import storage.LegacySessionStore

class LegacySessionMigrationInitializer : Initializer<Unit> {
    /**
     * These fields are set only in create, so reading them earlier throws.
     */
    lateinit var coroutineScope: CoroutineScope

    lateinit var migrateLegacySessionInteractor: MigrateLegacySessionInteractor

    lateinit var isTokenAvailableInteractor: IsTokenAvailableInteractor

    override fun create(context: Context) {
        val component = getComponent(context)
        coroutineScope = component.coroutineScope.get()
        migrateLegacySessionInteractor = MigrateLegacySessionInteractor(
            LegacySessionRepository(LegacySessionStore(component.legacySessionStore.get())),
            AppComponentImpl.userSessionStore(component),
            component.userRepository()
        )
        isTokenAvailableInteractor = IsTokenAvailableInteractor(AppComponentImpl.userSessionStore(component))

        // Migrate the legacy session only while no token is available; failures are ignored
        coroutineScope.launch {
            isTokenAvailableInteractor.execute()
                .filter { it.not() }
                .flatMapConcat { migrateLegacySessionInteractor.execute() }
                .catch { }
                .collect()
        }
    }

    /**
     * This makes sure feature toggle interceptors are registered before this initializer runs.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(FeatureToggleInitializer::class.java)

    private fun getComponent(context: Context) =
        AppComponentAccessor.get(context).initializerComponent().instance
}
