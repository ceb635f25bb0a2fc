/*
 * Declares the Dagger component that joins GaldaRioModule and the modules it includes into one
 * object graph, and lists every class whose @Inject members that graph can fill. Callers build it
 * through Initializer, as DaggerInjector.start does, and then pass themselves to the matching
 * inject overload. Because the component is @Singleton, each @Singleton binding is created at most
 * once per component instance, so building a second component yields a second, separate set of
 * such objects.
 */
package com.galdario.di;

import com.galdario.GaldaRioApplication;
import com.galdario.GaldaRioBasicActivity;
import com.galdario.activity.SplashActivity;
import com.galdario.activity.WebViewActivity;
import com.galdario.activity.configuration.ConfigurationActivity;
import com.galdario.activity.main.MainActivity;
import com.galdario.activity.main.orders.EditOrderDeliveriesActivity;
import com.galdario.activity.main.orders.OrderMenuActivity;
import com.galdario.activity.main.orders.OrdersDetailsActivity;
import com.galdario.activity.main.orders.OrdersEditActivity;
import com.galdario.activity.main.orders.OrdersEditBoxActivity;
import com.galdario.activity.main.orders.OrdersScheduleDeliveriesActivity;
import com.galdario.activity.main.orders.OrdersSpecialCheckoutActivity;
import com.galdario.activity.main.recipes.RecipesDetailsActivity;
import com.galdario.activity.main.settings.SettingsConfigurePlanActivity;
import com.galdario.activity.main.settings.SettingsDeliverySettingsActivity;
import com.galdario.activity.main.settings.SettingsEditPasswordActivity;
import com.galdario.activity.main.settings.SettingsShippingAddressActivity;
import com.galdario.activity.main.settings.SettingsTastePreferencesActivity;
import com.galdario.activity.onboarding.OnboardingActivity;
import com.galdario.activity.welcome.LoginActivity;
import com.galdario.activity.welcome.ResetPasswordActivity;
import com.galdario.activity.welcome.SignupActivity;
import com.galdario.adapters.OnboardingViewPagerAdapter;
import com.galdario.adapters.OrdersRecyclerViewAdapter;
import com.galdario.adapters.OrdersViewMenuRecyclerViewAdapter;
import com.galdario.di.modules.GaldaRioModule;
import com.galdario.fragment.OnboardingFragment;
import com.galdario.fragment.orders.EditBoxConfirmationFragment;
import com.galdario.fragment.orders.OrdersFragment;
import com.galdario.fragment.recipes.RecipesAllFragment;
import com.galdario.fragment.recipes.RecipesFavoritesFragment;
import com.galdario.fragment.recipes.RecipesFilterFragment;
import com.galdario.fragment.recipes.RecipesFragment;
import com.galdario.fragment.recipes.RecipesMyFragment;
import com.galdario.fragment.recipes.RecipesSearchFragment;
import com.galdario.fragment.recipes.details.RecipesDetailsChefBiographyFragment;
import com.galdario.fragment.recipes.details.RecipesDetailsTitleFragment;
import com.galdario.fragment.recipes.details.RecipesStepsFragment;
import com.galdario.fragment.referrals.ReferralsFragment;
import com.galdario.fragment.settings.SettingsFragment;
import com.galdario.fragment.welcome.WelcomeCountrySelectorFragment;
import com.galdario.network.apollo.MSApolloClient;
import com.galdario.ui.DeliverySlotItemView;
import com.galdario.ui.ReactivationWidget;
import com.galdario.utils.AdjustManagerUtils;
import com.galdario.views.MealTagsView;
import com.galdario.views.orders.OrdersDetailsStatusView;
import com.galdario.views.orders.OrdersEditDeliveryDateDialogMessageView;
import com.galdario.views.orders.OrdersMenuView;
import com.galdario.views.orders.OrdersScheduleDeliveriesView;
import com.galdario.views.orders.SpecialConfirmationDeliveryItem;
import com.galdario.views.recipes.details.RecipesDetailsIngredientsView;
import com.galdario.views.settings.SettingsDetailsConfigurationView;
import com.galdario.views.settings.SettingsGeneralView;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {GaldaRioModule.class})
public interface GaldaRioComponent {

  // Each inject overload fills the @Inject fields and methods of the instance passed in; the
  // overload is chosen by the static type at the call site, so the type a caller passes decides
  // which class's members get set.
  void inject(GaldaRioApplication galdaRioApplication);

  // Members injection covers the declared class and its superclasses only: a subclass instance
  // typed as GaldaRioBasicActivity lands here and leaves fields declared only in the subclass
  // unset.
  void inject(GaldaRioBasicActivity galdaRioBasicActivity);

  // Every class with @Inject members needs its own overload in this list; without one, a call with
  // that class either fails to compile or falls back to an overload for one of its supertypes.
  void inject(SplashActivity splashActivity);

  void inject(WebViewActivity webViewActivity);

  void inject(ConfigurationActivity configurationActivity);

  void inject(MainActivity mainActivity);

  void inject(EditOrderDeliveriesActivity editOrderDeliveriesActivity);

  void inject(OrderMenuActivity orderMenuActivity);

  void inject(OrdersDetailsActivity ordersDetailsActivity);

  void inject(OrdersEditActivity ordersEditActivity);

  void inject(OrdersEditBoxActivity ordersEditBoxActivity);

  void inject(OrdersScheduleDeliveriesActivity ordersScheduleDeliveriesActivity);

  void inject(OrdersSpecialCheckoutActivity ordersSpecialCheckoutActivity);

  void inject(RecipesDetailsActivity recipesDetailsActivity);

  void inject(SettingsConfigurePlanActivity settingsConfigurePlanActivity);

  void inject(SettingsDeliverySettingsActivity settingsDeliverySettingsActivity);

  void inject(SettingsEditPasswordActivity settingsEditPasswordActivity);

  void inject(SettingsShippingAddressActivity settingsShippingAddressActivity);

  void inject(SettingsTastePreferencesActivity settingsTastePreferencesActivity);

  void inject(OnboardingActivity onboardingActivity);

  void inject(LoginActivity loginActivity);

  void inject(ResetPasswordActivity resetPasswordActivity);

  void inject(SignupActivity signupActivity);

  // Adapters and fragments follow the same pattern: each object passes itself in and receives only
  // the members that its listed type declares.
  void inject(OnboardingViewPagerAdapter onboardingViewPagerAdapter);

  void inject(OrdersRecyclerViewAdapter ordersRecyclerViewAdapter);

  void inject(OrdersViewMenuRecyclerViewAdapter ordersViewMenuRecyclerViewAdapter);

  void inject(OnboardingFragment onboardingFragment);

  void inject(EditBoxConfirmationFragment editBoxConfirmationFragment);

  void inject(OrdersFragment ordersFragment);

  void inject(RecipesAllFragment recipesAllFragment);

  void inject(RecipesFavoritesFragment recipesFavoritesFragment);

  void inject(RecipesFilterFragment recipesFilterFragment);

  void inject(RecipesFragment recipesFragment);

  void inject(RecipesMyFragment recipesMyFragment);

  void inject(RecipesSearchFragment recipesSearchFragment);

  void inject(RecipesDetailsChefBiographyFragment recipesDetailsChefBiographyFragment);

  void inject(RecipesDetailsTitleFragment recipesDetailsTitleFragment);

  void inject(RecipesStepsFragment recipesStepsFragment);

  void inject(ReferralsFragment referralsFragment);

  void inject(SettingsFragment settingsFragment);

  void inject(WelcomeCountrySelectorFragment welcomeCountrySelectorFragment);

  // MSApolloClient is injected through this component as well, so it receives the same singleton
  // instances that the screens in this list receive.
  void inject(MSApolloClient msApolloClient);

  // Views receive their members only once inject has been called with them, which needs a built
  // component; DaggerInjector.get returns null before start has run.
  void inject(DeliverySlotItemView deliverySlotItemView);

  void inject(ReactivationWidget reactivationWidget);

  void inject(AdjustManagerUtils adjustManagerUtils);

  void inject(MealTagsView mealTagsView);

  void inject(OrdersDetailsStatusView ordersDetailsStatusView);

  void inject(OrdersEditDeliveryDateDialogMessageView ordersEditDeliveryDateDialogMessageView);

  void inject(OrdersMenuView ordersMenuView);

  void inject(OrdersScheduleDeliveriesView ordersScheduleDeliveriesView);

  void inject(SpecialConfirmationDeliveryItem specialConfirmationDeliveryItem);

  void inject(RecipesDetailsIngredientsView recipesDetailsIngredientsView);

  void inject(SettingsDetailsConfigurationView settingsDetailsConfigurationView);

  void inject(SettingsGeneralView settingsGeneralView);

  // This is the only path that builds the component. GaldaRioModule has no no-argument
  // constructor, so the builder needs the module instance to be passed in, and build fails without
  // it.
  final class Initializer {
    /**
     * Builds a new component on each call and does not cache it, so callers keep the result
     * themselves, as DaggerInjector does in its static field.
     */
    public static GaldaRioComponent init(GaldaRioModule galdaRioModule) {
      // Only GaldaRioModule is handed to the builder; ApolloClientModule declares no constructor,
      // so Dagger creates its own instance of it while building the graph.
      return DaggerGaldaRioComponent.builder()
        .galdaRioModule(galdaRioModule)
        .build();
    }
  }
}
