package core

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import routing.Navigator
import session.AppSessionStorage
import tracking.AnalyticsTracker
import userSession.UserSessionRepository

/** App-wide bindings: sessions, dispatchers, the app's coroutine scope, navigation and analytics. */
class AppModule {

    /** Outlives every screen; a failing child does not cancel the others. */
    fun provideCoroutineScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main.immediate

    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    fun provideUserSessionRepository(context: Context) = UserSessionRepository(context)

    fun provideAppSessionStorage(context: Context) = AppSessionStorage(context)

    fun provideNavigator() = Navigator()

    /** One tracker serves the app, as tracker and as event bus. */
    fun provideAnalyticsTracker() = AnalyticsTracker()
}
