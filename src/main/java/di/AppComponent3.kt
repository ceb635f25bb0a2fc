package di

import com.galdario.domain.appSession.GetCountrySelectionInteractor
import javax.inject.Provider
import onboarding.OnboardingNavigator

/** The onboarding screens' view of an activity's component (implemented by [ActivityComponent]). */
interface AppComponent3 {

    val applicationComponent: AppComponentImpl

    val navigatorProvider: Provider<OnboardingNavigator>

    fun countrySelectionInteractor(): GetCountrySelectionInteractor
}
