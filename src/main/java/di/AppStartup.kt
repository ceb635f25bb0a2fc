package di

import android.content.Context
import androidx.startup.AppInitializer
import com.galdario.presentation.app.deviceCountry.DeviceCountryInitializer
import com.galdario.presentation.app.startup.LegacySessionMigrationInitializer

/**
 * The later program's androidx.startup initializers (declared on the manifest's provider, which the
 * phone stand-in does not start), run through AppInitializer. Each runs once per process;
 * FeatureToggleInitializer comes first as the migration's dependency.
 */
class AppStartup(private val context: Context) {

    fun initialize() {
        val initializer = AppInitializer.getInstance(context)
        initializer.initializeComponent(LegacySessionMigrationInitializer::class.java)
        initializer.initializeComponent(DeviceCountryInitializer::class.java)
    }
}
