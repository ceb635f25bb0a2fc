package experiments

import com.galdario.firebaseremoteconfig.FirebaseRemoteConfigInterceptor
import toggles.ToggleInterceptor

/** Bindings of remote experiments: the interceptor that lets remote config override toggles. */
class FeatureExperimentsModule {

    fun provideFirebaseRemoteConfigInterceptor(): ToggleInterceptor = FirebaseRemoteConfigInterceptor()
}
