/*
 * Builds one object graph with Dagger and hands its objects to activities, fragments, views,
 * adapters and a few helpers through member injection. A Builder collects five module instances,
 * and build() creates the component. initialize() then wires one DoubleCheck-wrapped Provider per
 * binding, passing each factory the providers it depends on. Nothing is constructed at that point:
 * the first get() on a provider builds that object, plus any dependencies not yet built, and every
 * later get() on the same component returns the cached instance. Most public inject overloads
 * forward to a private helper that fetches values from these providers and writes them into the
 * target through its MembersInjector calls. Activities served by
 * GaldaRioBasicActivity_MembersInjector receive its three fields before their own.
 */
package com.galdario.di;

import android.content.Context;

import com.apollographql.apollo.ApolloClient;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.GaldaRioApplication;
import com.galdario.GaldaRioApplication_MembersInjector;
import com.galdario.GaldaRioBasicActivity;
import com.galdario.GaldaRioBasicActivity_MembersInjector;
import com.galdario.activity.SplashActivity;
import com.galdario.activity.WebViewActivity;
import com.galdario.activity.configuration.ConfigurationActivity;
import com.galdario.activity.configuration.ConfigurationActivity_MembersInjector;
import com.galdario.activity.main.MainActivity;
import com.galdario.activity.main.MainActivity_MembersInjector;
import com.galdario.activity.main.orders.EditOrderDeliveriesActivity;
import com.galdario.activity.main.orders.EditOrderDeliveriesActivity_MembersInjector;
import com.galdario.activity.main.orders.OrderMenuActivity;
import com.galdario.activity.main.orders.OrderMenuActivity_MembersInjector;
import com.galdario.activity.main.orders.OrdersDetailsActivity;
import com.galdario.activity.main.orders.OrdersDetailsActivity_MembersInjector;
import com.galdario.activity.main.orders.OrdersEditActivity;
import com.galdario.activity.main.orders.OrdersEditActivity_MembersInjector;
import com.galdario.activity.main.orders.OrdersEditBoxActivity;
import com.galdario.activity.main.orders.OrdersEditBoxActivity_MembersInjector;
import com.galdario.activity.main.orders.OrdersScheduleDeliveriesActivity;
import com.galdario.activity.main.orders.OrdersScheduleDeliveriesActivity_MembersInjector;
import com.galdario.activity.main.orders.OrdersSpecialCheckoutActivity;
import com.galdario.activity.main.orders.OrdersSpecialCheckoutActivity_MembersInjector;
import com.galdario.activity.main.recipes.RecipesDetailsActivity;
import com.galdario.activity.main.recipes.RecipesDetailsActivity_MembersInjector;
import com.galdario.activity.main.settings.SettingsConfigurePlanActivity;
import com.galdario.activity.main.settings.SettingsConfigurePlanActivity_MembersInjector;
import com.galdario.activity.main.settings.SettingsDeliverySettingsActivity;
import com.galdario.activity.main.settings.SettingsDeliverySettingsActivity_MembersInjector;
import com.galdario.activity.main.settings.SettingsEditPasswordActivity;
import com.galdario.activity.main.settings.SettingsEditPasswordActivity_MembersInjector;
import com.galdario.activity.main.settings.SettingsShippingAddressActivity;
import com.galdario.activity.main.settings.SettingsShippingAddressActivity_MembersInjector;
import com.galdario.activity.main.settings.SettingsTastePreferencesActivity;
import com.galdario.activity.main.settings.SettingsTastePreferencesActivity_MembersInjector;
import com.galdario.activity.onboarding.OnboardingActivity;
import com.galdario.activity.onboarding.OnboardingActivity_MembersInjector;
import com.galdario.activity.welcome.LoginActivity;
import com.galdario.activity.welcome.LoginActivity_MembersInjector;
import com.galdario.activity.welcome.ResetPasswordActivity;
import com.galdario.activity.welcome.ResetPasswordActivity_MembersInjector;
import com.galdario.activity.welcome.SignupActivity;
import com.galdario.adapters.OnboardingViewPagerAdapter;
import com.galdario.adapters.OnboardingViewPagerAdapter_MembersInjector;
import com.galdario.adapters.OrdersRecyclerViewAdapter;
import com.galdario.adapters.OrdersRecyclerViewAdapter_MembersInjector;
import com.galdario.adapters.OrdersViewMenuRecyclerViewAdapter;
import com.galdario.adapters.OrdersViewMenuRecyclerViewAdapter_MembersInjector;
import com.galdario.controller.OrderUnskipController;
import com.galdario.controller.RecipeController;
import com.galdario.di.modules.ApolloClientModule;
import com.galdario.di.modules.ApolloClientModule_ProvideApolloClientFactory;
import com.galdario.di.modules.GaldaRioModule;
import com.galdario.di.modules.GaldaRioModule_ProvideAppContextFactory;
import com.galdario.di.modules.GaldaRioModule_ProvideDeepLinkHandlerFactory;
import com.galdario.di.modules.GaldaRioModule_ProvideFlavorConfigurationFactory;
import com.galdario.di.modules.GaldaRioModule_ProvideIterableUtilsFactory;
import com.galdario.di.modules.GaldaRioModule_ProvideOrderUnskipControllerFactory;
import com.galdario.di.modules.GaldaRioModule_ProvideRecipeControllerFactory;
import com.galdario.di.modules.OkHttpClientModule;
import com.galdario.di.modules.OkHttpClientModule_ProvideDefaultParamsInterceptorFactory;
import com.galdario.di.modules.OkHttpClientModule_ProvideFrescoCacheDirFactory;
import com.galdario.di.modules.OkHttpClientModule_ProvideFrescoOkHttpClientFactory;
import com.galdario.di.modules.OkHttpClientModule_ProvideHttpUrlFactory;
import com.galdario.di.modules.OkHttpClientModule_ProvideLoggingInterceptorFactory;
import com.galdario.di.modules.OkHttpClientModule_ProvideOkHttpClientFactory;
import com.galdario.di.modules.OkHttpClientModule_ProvidePipelineConfigFactory;
import com.galdario.di.modules.OkHttpClientModule_ProvideSecureRandomFactory;
import com.galdario.di.modules.OkHttpClientModule_ProvideSslContextFactory;
import com.galdario.di.modules.OkHttpClientModule_ProvideSslSocketFactoryFactory;
import com.galdario.di.modules.OkHttpClientModule_ProvideTrustManagerFactory;
import com.galdario.di.modules.OkHttpClientModule_ProvideTrustManagersFactory;
import com.galdario.di.modules.RetrofitModule;
import com.galdario.di.modules.RetrofitModule_ProvideBackendRetrofitFactory;
import com.galdario.di.modules.RetrofitModule_ProvideCallAdapterFactoryFactory;
import com.galdario.di.modules.RetrofitModule_ProvideConverterFactoryFactory;
import com.galdario.di.modules.RetrofitModule_ProvideGaldaRioBackendServiceFactory;
import com.galdario.di.modules.RetrofitModule_ProvideRetrofitBuilderFactory;
import com.galdario.di.modules.StorageModule;
import com.galdario.di.modules.StorageModule_ProvideConfigurationStorageFactory;
import com.galdario.di.modules.StorageModule_ProvideLocalStorageFactory;
import com.galdario.di.modules.StorageModule_ProvideObjectMapperFactory;
import com.galdario.di.modules.StorageModule_ProvideSharedManagerFactory;
import com.galdario.di.modules.StorageModule_ProvideTranslationsStorageFactory;
import com.galdario.fragment.OnboardingFragment;
import com.galdario.fragment.OnboardingFragment_MembersInjector;
import com.galdario.fragment.orders.EditBoxConfirmationFragment;
import com.galdario.fragment.orders.EditBoxConfirmationFragment_MembersInjector;
import com.galdario.fragment.orders.OrdersFragment;
import com.galdario.fragment.orders.OrdersFragment_MembersInjector;
import com.galdario.fragment.recipes.RecipesAllFragment;
import com.galdario.fragment.recipes.RecipesAllFragment_MembersInjector;
import com.galdario.fragment.recipes.RecipesFavoritesFragment;
import com.galdario.fragment.recipes.RecipesFavoritesFragment_MembersInjector;
import com.galdario.fragment.recipes.RecipesFilterFragment;
import com.galdario.fragment.recipes.RecipesFilterFragment_MembersInjector;
import com.galdario.fragment.recipes.RecipesFragment;
import com.galdario.fragment.recipes.RecipesFragment_MembersInjector;
import com.galdario.fragment.recipes.RecipesMyFragment;
import com.galdario.fragment.recipes.RecipesMyFragment_MembersInjector;
import com.galdario.fragment.recipes.RecipesSearchFragment;
import com.galdario.fragment.recipes.RecipesSearchFragment_MembersInjector;
import com.galdario.fragment.recipes.details.RecipesDetailsChefBiographyFragment;
import com.galdario.fragment.recipes.details.RecipesDetailsTitleFragment;
import com.galdario.fragment.recipes.details.RecipesDetailsTitleFragment_MembersInjector;
import com.galdario.fragment.recipes.details.RecipesStepsFragment;
import com.galdario.fragment.referrals.ReferralsFragment;
import com.galdario.fragment.referrals.ReferralsFragment_MembersInjector;
import com.galdario.fragment.settings.SettingsFragment;
import com.galdario.fragment.settings.SettingsFragment_MembersInjector;
import com.galdario.fragment.welcome.WelcomeCountrySelectorFragment;
import com.galdario.fragment.welcome.WelcomeCountrySelectorFragment_MembersInjector;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.apollo.MSApolloClient;
import com.galdario.network.apollo.MSApolloClient_MembersInjector;
import com.galdario.network.retrofit.DefaultParamsInterceptor;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.local.LocalStorage;
import com.galdario.storage.translations.TranslationsStorage;
import com.galdario.ui.DeliverySlotItemView;
import com.galdario.ui.DeliverySlotItemView_MembersInjector;
import com.galdario.ui.ReactivationWidget;
import com.galdario.ui.ReactivationWidget_MembersInjector;
import com.galdario.utils.AdjustManagerUtils;
import com.galdario.utils.AdjustManagerUtils_MembersInjector;
import com.galdario.utils.DeepLinkHandler;
import com.galdario.utils.FlavorConfiguration;
import com.galdario.utils.IterableUtils;
import com.galdario.utils.SharedManager;
import com.galdario.views.MealTagsView;
import com.galdario.views.MealTagsView_MembersInjector;
import com.galdario.views.orders.OrdersDetailsStatusView;
import com.galdario.views.orders.OrdersDetailsStatusView_MembersInjector;
import com.galdario.views.orders.OrdersEditDeliveryDateDialogMessageView;
import com.galdario.views.orders.OrdersEditDeliveryDateDialogMessageView_MembersInjector;
import com.galdario.views.orders.OrdersMenuView;
import com.galdario.views.orders.OrdersMenuView_MembersInjector;
import com.galdario.views.orders.OrdersScheduleDeliveriesView;
import com.galdario.views.orders.OrdersScheduleDeliveriesView_MembersInjector;
import com.galdario.views.orders.SpecialConfirmationDeliveryItem;
import com.galdario.views.orders.SpecialConfirmationDeliveryItem_MembersInjector;
import com.galdario.views.recipes.details.RecipesDetailsIngredientsView;
import com.galdario.views.recipes.details.RecipesDetailsIngredientsView_MembersInjector;
import com.galdario.views.settings.SettingsDetailsConfigurationView;
import com.galdario.views.settings.SettingsDetailsConfigurationView_MembersInjector;
import com.galdario.views.settings.SettingsGeneralView;
import com.galdario.views.settings.SettingsGeneralView_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.File;
import java.security.SecureRandom;

import javax.inject.Provider;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Holds one provider field per binding for as long as the component object lives. Objects are
 * shared only among targets injected by the same DaggerGaldaRioComponent instance; a second
 * component built from a Builder gets its own copies of everything.
 */
public final class DaggerGaldaRioComponent implements GaldaRioComponent {
  /**
   * Application Context. Most storage, utility and network factories below receive this provider,
   * so initialize assigns it before any of them.
   */
  private Provider<Context> provideAppContextProvider;

  /**
   * Cache directory for the image-loading HTTP client, derived from the context provider.
   */
  private Provider<File> provideFrescoCacheDirProvider;

  /**
   * One cached TrustManager array. Both the single X509TrustManager and the SSLContext are built
   * from this same array.
   */
  private Provider<TrustManager[]> provideTrustManagersProvider;

  /**
   * Derived from the TrustManager array. Within this class its only consumer is the image-loading
   * OkHttpClient.
   */
  private Provider<X509TrustManager> provideTrustManagerProvider;

  /**
   * SecureRandom handed to the SSLContext factory, and to nothing else here.
   */
  private Provider<SecureRandom> provideSecureRandomProvider;

  /**
   * SSLContext built from the shared trust managers and the SecureRandom. Its only consumer here
   * is the socket-factory provider.
   */
  private Provider<SSLContext> provideSslContextProvider;

  /**
   * Socket factory taken from the SSLContext. Only the image-loading OkHttpClient receives it.
   */
  private Provider<SSLSocketFactory> provideSslSocketFactoryProvider;

  /**
   * OkHttpClient for image loading, kept apart from provideOkHttpClientProvider. It receives the
   * cache directory, trust manager, socket factory and context, but none of the logging or
   * default-params interceptors.
   */
  private Provider<OkHttpClient> provideFrescoOkHttpClientProvider;

  /**
   * Wraps the image OkHttpClient. GaldaRioApplication is its only injection target, so the whole
   * TLS and image chain above is first built when the application is injected.
   */
  private Provider<ImagePipelineConfig> providePipelineConfigProvider;

  /**
   * One ObjectMapper per component. LocalStorage, TranslationsStorage, the Retrofit converter and
   * call-adapter factories, and every class given an ObjectMapper directly all share this
   * instance.
   */
  private Provider<ObjectMapper> provideObjectMapperProvider;

  /**
   * Built from the shared ObjectMapper and the context. Besides the many direct injections, it
   * also feeds the default-params interceptor and RecipeController.
   */
  private Provider<LocalStorage> provideLocalStorageProvider;

  /**
   * Built from GaldaRioModule with no provider dependencies, so fetching it never triggers any
   * other construction.
   */
  private Provider<FlavorConfiguration> provideFlavorConfigurationProvider;

  /**
   * Built from the context and the same cached FlavorConfiguration that targets receive directly.
   */
  private Provider<IterableUtils> provideIterableUtilsProvider;

  /**
   * Built from GaldaRioModule and the context only.
   */
  private Provider<DeepLinkHandler> provideDeepLinkHandlerProvider;

  /**
   * Built from the context. HttpUrl, the default-params interceptor, the backend Retrofit and the
   * ApolloClient all take this provider, so every network object reads the same storage instance.
   */
  private Provider<ConfigurationStorage> provideConfigurationStorageProvider;

  /**
   * No provider dependencies. The same instance goes to the default-params interceptor and to the
   * screens that ask for a SharedManager.
   */
  private Provider<SharedManager> provideSharedManagerProvider;

  /**
   * Cached Retrofit.Builder. The backend Retrofit factory is its only consumer here.
   */
  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  /**
   * Logging interceptor. Only the backend OkHttpClient receives it.
   */
  private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

  /**
   * Built from ConfigurationStorage on first request and then cached. If the stored configuration
   * changes later, this component does not rebuild the URL, the client or the Retrofit that depend
   * on it.
   */
  private Provider<HttpUrl> provideHttpUrlProvider;

  /**
   * Interceptor built from LocalStorage, ConfigurationStorage, SharedManager and
   * FlavorConfiguration, each being the cached instance that targets also receive.
   */
  private Provider<DefaultParamsInterceptor> provideDefaultParamsInterceptorProvider;

  /**
   * Backend OkHttpClient, assembled from the logging interceptor, HttpUrl and default-params
   * interceptor. The same instance goes to the backend Retrofit, the ApolloClient factory and
   * MSApolloClient.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Converter factory built from the shared ObjectMapper.
   */
  private Provider<Converter.Factory> provideConverterFactoryProvider;

  /**
   * Call-adapter factory, also built from the shared ObjectMapper.
   */
  private Provider<CallAdapter.Factory> provideCallAdapterFactoryProvider;

  /**
   * Combines the Retrofit.Builder, backend OkHttpClient, converter, call adapter and
   * ConfigurationStorage into one cached Retrofit.
   */
  private Provider<Retrofit> provideBackendRetrofitProvider;

  /**
   * Backend service created from the cached Retrofit. Every screen and controller that asks for
   * the service receives this one object.
   */
  private Provider<GaldaRioBackendService> provideGaldaRioBackendServiceProvider;

  /**
   * Built from the context and the shared ObjectMapper.
   */
  private Provider<TranslationsStorage> provideTranslationsStorageProvider;

  /**
   * Built from the context, LocalStorage and the backend service. The recipe fragments and
   * RecipesDetailsTitleFragment all share the one controller.
   */
  private Provider<RecipeController> provideRecipeControllerProvider;

  /**
   * Built from the backend service alone. OrdersFragment and OrderMenuActivity receive the same
   * controller.
   */
  private Provider<OrderUnskipController> provideOrderUnskipControllerProvider;

  /**
   * Built from ConfigurationStorage and the backend OkHttpClient provider. MSApolloClient is its
   * only injection target.
   */
  private Provider<ApolloClient> provideApolloClientProvider;

  /**
   * Private, so only Builder.build() reaches it, and build() has made all five module fields
   * non-null before initialize reads them.
   */
  private DaggerGaldaRioComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new, empty Builder on every call. No state is shared between builders.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns each provider field in dependency order. A factory keeps the Provider references
   * passed to create(), and a field not yet assigned is still null, so moving an assignment above
   * one it depends on would hand that factory null. Example: provideSslContextProvider is set only
   * after provideTrustManagersProvider and provideSecureRandomProvider exist. DoubleCheck.provider
   * makes each binding lazy and memoized for this component.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Assigned first because eleven later factories take this provider.
    this.provideAppContextProvider =
        DoubleCheck.provider(GaldaRioModule_ProvideAppContextFactory.create(builder.galdaRioModule));
    // Needs the context provider assigned just above.
    this.provideFrescoCacheDirProvider =
        DoubleCheck.provider(
            OkHttpClientModule_ProvideFrescoCacheDirFactory.create(
                builder.okHttpClientModule, provideAppContextProvider));
    // Depends only on the module, so it can come before everything else in the TLS chain.
    this.provideTrustManagersProvider =
        DoubleCheck.provider(OkHttpClientModule_ProvideTrustManagersFactory.create(builder.okHttpClientModule));
    // Takes the provider from the previous step. On first use both resolve, and the array is
    // cached once and shared with the SSLContext factory.
    this.provideTrustManagerProvider =
        DoubleCheck.provider(
            OkHttpClientModule_ProvideTrustManagerFactory.create(
                builder.okHttpClientModule, provideTrustManagersProvider));
    // Independent of the other providers, but it must be assigned before the SSLContext step that
    // consumes it.
    this.provideSecureRandomProvider =
        DoubleCheck.provider(OkHttpClientModule_ProvideSecureRandomFactory.create(builder.okHttpClientModule));
    // Example chain: the first get() on the socket factory calls this factory, which resolves the
    // trust managers and the SecureRandom. All three results then stay cached.
    this.provideSslContextProvider =
        DoubleCheck.provider(
            OkHttpClientModule_ProvideSslContextFactory.create(
                builder.okHttpClientModule, provideTrustManagersProvider, provideSecureRandomProvider));
    // Assigned after the SSLContext provider, its only input apart from the module.
    this.provideSslSocketFactoryProvider =
        DoubleCheck.provider(
            OkHttpClientModule_ProvideSslSocketFactoryFactory.create(
                builder.okHttpClientModule, provideSslContextProvider));
    // Five inputs, so it has to follow the cache-dir, trust-manager, socket-factory and context
    // assignments.
    this.provideFrescoOkHttpClientProvider =
        DoubleCheck.provider(
            OkHttpClientModule_ProvideFrescoOkHttpClientFactory.create(
                builder.okHttpClientModule,
                provideFrescoCacheDirProvider,
                provideTrustManagerProvider,
                provideSslSocketFactoryProvider,
                provideAppContextProvider));
    // Last link of the image chain. It wraps the image client and the context.
    this.providePipelineConfigProvider =
        DoubleCheck.provider(
            OkHttpClientModule_ProvidePipelineConfigFactory.create(
                builder.okHttpClientModule,
                provideFrescoOkHttpClientProvider,
                provideAppContextProvider));
    // Must come before LocalStorage, the converter, the call adapter and TranslationsStorage,
    // which all take this provider.
    this.provideObjectMapperProvider =
        DoubleCheck.provider(StorageModule_ProvideObjectMapperFactory.create(builder.storageModule));
    // Receives the ObjectMapper and context providers assigned earlier.
    this.provideLocalStorageProvider =
        DoubleCheck.provider(
            StorageModule_ProvideLocalStorageFactory.create(
                builder.storageModule, provideObjectMapperProvider, provideAppContextProvider));
    // Placed before IterableUtils and the default-params interceptor, which both depend on it.
    this.provideFlavorConfigurationProvider =
        DoubleCheck.provider(GaldaRioModule_ProvideFlavorConfigurationFactory.create(builder.galdaRioModule));
    // Context and FlavorConfiguration are both already assigned at this point.
    this.provideIterableUtilsProvider =
        DoubleCheck.provider(
            GaldaRioModule_ProvideIterableUtilsFactory.create(
                builder.galdaRioModule,
                provideAppContextProvider,
                provideFlavorConfigurationProvider));
    // Needs only the context.
    this.provideDeepLinkHandlerProvider =
        DoubleCheck.provider(
            GaldaRioModule_ProvideDeepLinkHandlerFactory.create(
                builder.galdaRioModule, provideAppContextProvider));
    // Assigned here so that HttpUrl, the interceptor, the backend Retrofit and the Apollo client,
    // all set later, can capture it.
    this.provideConfigurationStorageProvider =
        DoubleCheck.provider(
            StorageModule_ProvideConfigurationStorageFactory.create(
                builder.storageModule, provideAppContextProvider));
    // Needed later by the default-params interceptor.
    this.provideSharedManagerProvider =
        DoubleCheck.provider(StorageModule_ProvideSharedManagerFactory.create(builder.storageModule));
    // Module-only. It must precede the backend Retrofit step.
    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(RetrofitModule_ProvideRetrofitBuilderFactory.create(builder.retrofitModule));
    // Module-only. It must precede the backend OkHttpClient step.
    this.provideLoggingInterceptorProvider =
        DoubleCheck.provider(OkHttpClientModule_ProvideLoggingInterceptorFactory.create(builder.okHttpClientModule));
    // Captures the ConfigurationStorage provider assigned above.
    this.provideHttpUrlProvider =
        DoubleCheck.provider(
            OkHttpClientModule_ProvideHttpUrlFactory.create(
                builder.okHttpClientModule, provideConfigurationStorageProvider));
    // All four inputs are assigned by now. Reordering it above the LocalStorage or SharedManager
    // assignments would pass null.
    this.provideDefaultParamsInterceptorProvider =
        DoubleCheck.provider(
            OkHttpClientModule_ProvideDefaultParamsInterceptorFactory.create(
                builder.okHttpClientModule,
                provideLocalStorageProvider,
                provideConfigurationStorageProvider,
                provideSharedManagerProvider,
                provideFlavorConfigurationProvider));
    // Follows the logging interceptor, HttpUrl and default-params interceptor, which are its three
    // inputs.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            OkHttpClientModule_ProvideOkHttpClientFactory.create(
                builder.okHttpClientModule,
                provideLoggingInterceptorProvider,
                provideHttpUrlProvider,
                provideDefaultParamsInterceptorProvider));
    // The converter and call adapter both reuse the one ObjectMapper provider.
    this.provideConverterFactoryProvider =
        DoubleCheck.provider(
            RetrofitModule_ProvideConverterFactoryFactory.create(
                builder.retrofitModule, provideObjectMapperProvider));
    this.provideCallAdapterFactoryProvider =
        DoubleCheck.provider(
            RetrofitModule_ProvideCallAdapterFactoryFactory.create(
                builder.retrofitModule, provideObjectMapperProvider));
    // The widest dependency set in the network graph. Each of its five inputs is assigned above.
    this.provideBackendRetrofitProvider =
        DoubleCheck.provider(
            RetrofitModule_ProvideBackendRetrofitFactory.create(
                builder.retrofitModule,
                provideRetrofitBuilderProvider,
                provideOkHttpClientProvider,
                provideConverterFactoryProvider,
                provideCallAdapterFactoryProvider,
                provideConfigurationStorageProvider));
    // The backend service depends only on the cached Retrofit.
    this.provideGaldaRioBackendServiceProvider =
        DoubleCheck.provider(
            RetrofitModule_ProvideGaldaRioBackendServiceFactory.create(
                builder.retrofitModule, provideBackendRetrofitProvider));
    // Context and ObjectMapper are assigned much earlier, so this step could sit anywhere after
    // them.
    this.provideTranslationsStorageProvider =
        DoubleCheck.provider(
            StorageModule_ProvideTranslationsStorageFactory.create(
                builder.storageModule,
                provideAppContextProvider,
                provideObjectMapperProvider));
    // Has to follow the backend service, which it captures together with LocalStorage and the
    // context.
    this.provideRecipeControllerProvider =
        DoubleCheck.provider(
            GaldaRioModule_ProvideRecipeControllerFactory.create(
                builder.galdaRioModule,
                provideAppContextProvider,
                provideLocalStorageProvider,
                provideGaldaRioBackendServiceProvider));
    // Also follows the backend service, its only provider input.
    this.provideOrderUnskipControllerProvider =
        DoubleCheck.provider(
            GaldaRioModule_ProvideOrderUnskipControllerFactory.create(
                builder.galdaRioModule, provideGaldaRioBackendServiceProvider));
    // Assigned last. It reuses the ConfigurationStorage and backend OkHttpClient providers, so no
    // second client is created for it.
    this.provideApolloClientProvider =
        DoubleCheck.provider(
            ApolloClientModule_ProvideApolloClientFactory.create(
                builder.apolloClientModule,
                provideConfigurationStorageProvider,
                provideOkHttpClientProvider));
  }

  @Override
  public void inject(GaldaRioApplication application) {
    // The application uses its own MembersInjector, not GaldaRioBasicActivity's, and gets five
    // fields, including the image pipeline config that no other target receives.
    injectGaldaRioApplication(application);
  }

  @Override
  public void inject(ConfigurationActivity activity) {
    injectConfigurationActivity(activity);
  }

  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  @Override
  public void inject(OnboardingFragment onboardingFragment) {
    injectOnboardingFragment(onboardingFragment);
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(SignupActivity activity) {
    injectSignupActivity(activity);
  }

  @Override
  public void inject(ResetPasswordActivity activity) {
    injectResetPasswordActivity(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    // MainActivity receives the most fields among the activities here: the base three plus four of
    // its own.
    injectMainActivity(activity);
  }

  @Override
  public void inject(WebViewActivity activity) {
    injectWebViewActivity(activity);
  }

  @Override
  public void inject(DeliverySlotItemView deliverySlotItemView) {
    injectDeliverySlotItemView(deliverySlotItemView);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    injectSettingsFragment(settingsFragment);
  }

  @Override
  public void inject(
      SettingsDetailsConfigurationView settingsDetailsConfigurationView) {
    injectSettingsDetailsConfigurationView(settingsDetailsConfigurationView);
  }

  @Override
  public void inject(SettingsEditPasswordActivity activity) {
    injectSettingsEditPasswordActivity(activity);
  }

  @Override
  public void inject(SettingsShippingAddressActivity activity) {
    injectSettingsShippingAddressActivity(activity);
  }

  @Override
  public void inject(SettingsDeliverySettingsActivity activity) {
    injectSettingsDeliverySettingsActivity(activity);
  }

  @Override
  public void inject(SettingsTastePreferencesActivity activity) {
    injectSettingsTastePreferencesActivity(activity);
  }

  @Override
  public void inject(SettingsConfigurePlanActivity activity) {
    injectSettingsConfigurePlanActivity(activity);
  }

  @Override
  public void inject(SettingsGeneralView settingsGeneralView) {
    injectSettingsGeneralView(settingsGeneralView);
  }

  @Override
  public void inject(SpecialConfirmationDeliveryItem specialConfirmationDeliveryItem) {
    injectSpecialConfirmationDeliveryItem(specialConfirmationDeliveryItem);
  }

  @Override
  public void inject(RecipesAllFragment recipesAllFragment) {
    injectRecipesAllFragment(recipesAllFragment);
  }

  @Override
  public void inject(RecipesDetailsActivity activity) {
    injectRecipesDetailsActivity(activity);
  }

  @Override
  public void inject(RecipesDetailsTitleFragment recipesDetailsTitleFragment) {
    injectRecipesDetailsTitleFragment(recipesDetailsTitleFragment);
  }

  @Override
  public void inject(RecipesStepsFragment recipesStepsFragment) {}

  @Override
  public void inject(RecipesDetailsChefBiographyFragment recipesDetailsChefBiographyFragment) {}

  @Override
  public void inject(RecipesFragment recipesFragment) {
    injectRecipesFragment(recipesFragment);
  }

  @Override
  public void inject(RecipesMyFragment recipesMyFragment) {
    injectRecipesMyFragment(recipesMyFragment);
  }

  @Override
  public void inject(RecipesFavoritesFragment recipesFavoritesFragment) {
    injectRecipesFavoritesFragment(recipesFavoritesFragment);
  }

  @Override
  public void inject(RecipesFilterFragment recipesFilterFragment) {
    injectRecipesFilterFragment(recipesFilterFragment);
  }

  @Override
  public void inject(RecipesSearchFragment recipesSearchFragment) {
    injectRecipesSearchFragment(recipesSearchFragment);
  }

  @Override
  public void inject(ReferralsFragment referralsFragment) {
    injectReferralsFragment(referralsFragment);
  }

  @Override
  public void inject(OrdersFragment ordersFragment) {
    injectOrdersFragment(ordersFragment);
  }

  @Override
  public void inject(OrdersDetailsActivity activity) {
    injectOrdersDetailsActivity(activity);
  }

  @Override
  public void inject(OrdersScheduleDeliveriesActivity activity) {
    injectOrdersScheduleDeliveriesActivity(activity);
  }

  @Override
  public void inject(OrdersScheduleDeliveriesView ordersScheduleDeliveriesView) {
    injectOrdersScheduleDeliveriesView(ordersScheduleDeliveriesView);
  }

  @Override
  public void inject(OrdersDetailsStatusView ordersDetailsStatusView) {
    injectOrdersDetailsStatusView(ordersDetailsStatusView);
  }

  @Override
  public void inject(OrderMenuActivity orderMenuActivity) {
    injectOrderMenuActivity(orderMenuActivity);
  }

  @Override
  public void inject(OrdersMenuView ordersMenuView) {
    injectOrdersMenuView(ordersMenuView);
  }

  @Override
  public void inject(OrdersEditBoxActivity activity) {
    injectOrdersEditBoxActivity(activity);
  }

  @Override
  public void inject(
      OrdersEditDeliveryDateDialogMessageView ordersEditDeliveryDateDialogMessageView) {
    injectOrdersEditDeliveryDateDialogMessageView(ordersEditDeliveryDateDialogMessageView);
  }

  @Override
  public void inject(OrdersEditActivity ordersEditActivity) {
    injectOrdersEditActivity(ordersEditActivity);
  }

  @Override
  public void inject(OnboardingActivity onboardingActivity) {
    injectOnboardingActivity(onboardingActivity);
  }

  @Override
  public void inject(
      WelcomeCountrySelectorFragment welcomeCountrySelectorFragment) {
    injectWelcomeCountrySelectorFragment(welcomeCountrySelectorFragment);
  }

  @Override
  public void inject(OnboardingViewPagerAdapter onboardingViewPagerAdapter) {
    injectOnboardingViewPagerAdapter(onboardingViewPagerAdapter);
  }

  @Override
  public void inject(OrdersRecyclerViewAdapter ordersRecyclerViewAdapter) {
    injectOrdersRecyclerViewAdapter(ordersRecyclerViewAdapter);
  }

  /**
   * Chosen when the argument's static type is GaldaRioBasicActivity. A subclass passed through
   * this type receives only the three base fields, not its own.
   */
  @Override
  public void inject(GaldaRioBasicActivity galdaRioBasicActivity) {
    injectGaldaRioBasicActivity(galdaRioBasicActivity);
  }

  @Override
  public void inject(EditOrderDeliveriesActivity editOrderDeliveriesActivity) {
    injectEditOrderDeliveriesActivity(editOrderDeliveriesActivity);
  }

  @Override
  public void inject(OrdersViewMenuRecyclerViewAdapter adapter) {
    injectOrdersViewMenuRecyclerViewAdapter(adapter);
  }

  @Override
  public void inject(MealTagsView mealTagsView) {
    injectMealTagsView(mealTagsView);
  }

  @Override
  public void inject(MSApolloClient msApolloClient) {
    // The only overload that receives the ApolloClient.
    injectMSApolloClient(msApolloClient);
  }

  @Override
  public void inject(EditBoxConfirmationFragment editBoxConfirmationFragment) {
    injectEditBoxConfirmationFragment(editBoxConfirmationFragment);
  }

  @Override
  public void inject(RecipesDetailsIngredientsView recipesDetailsIngredientsView) {
    injectRecipesDetailsIngredientsView(recipesDetailsIngredientsView);
  }

  @Override
  public void inject(AdjustManagerUtils adjustManagerUtils) {
    injectAdjustManagerUtils(adjustManagerUtils);
  }

  @Override
  public void inject(ReactivationWidget reactivationWidget) {
    injectReactivationWidget(reactivationWidget);
  }

  @Override
  public void inject(OrdersSpecialCheckoutActivity ordersSpecialCheckoutActivity) {
    injectOrdersSpecialCheckoutActivity(ordersSpecialCheckoutActivity);
  }

  /**
   * Writes five fields through GaldaRioApplication_MembersInjector, in order. The first get() on
   * providePipelineConfigProvider builds the cache directory, trust managers, X509TrustManager,
   * SecureRandom, SSLContext, SSLSocketFactory, image OkHttpClient and ImagePipelineConfig, each
   * then cached. If a factory throws, the method stops with earlier fields written and later ones
   * left unset.
   */
  private GaldaRioApplication injectGaldaRioApplication(GaldaRioApplication instance) {
    GaldaRioApplication_MembersInjector.injectPipelineConfig(instance, providePipelineConfigProvider.get());
    // Building LocalStorage here also caches the ObjectMapper that later targets share.
    GaldaRioApplication_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    GaldaRioApplication_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    // IterableUtils is built from the context and the FlavorConfiguration fetched on the previous
    // line, so both refer to one object.
    GaldaRioApplication_MembersInjector.injectIterableUtils(instance, provideIterableUtilsProvider.get());
    GaldaRioApplication_MembersInjector.injectDeepLinkHandler(instance, provideDeepLinkHandlerProvider.get());
    return instance;
  }

  /**
   * Writes the three GaldaRioBasicActivity fields first, then three through
   * ConfigurationActivity_MembersInjector. FlavorConfiguration is requested for both sets, and
   * DoubleCheck returns the same cached object each time.
   */
  private ConfigurationActivity injectConfigurationActivity(ConfigurationActivity instance) {
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, provideConfigurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    ConfigurationActivity_MembersInjector.injectSharedManager(instance, provideSharedManagerProvider.get());
    ConfigurationActivity_MembersInjector.injectIterableUtils(instance, provideIterableUtilsProvider.get());
    ConfigurationActivity_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    return instance;
  }

  /**
   * Base fields only. None of them needs the backend service, so injecting this screen builds
   * ConfigurationStorage, LocalStorage with its ObjectMapper, and FlavorConfiguration, but no HTTP
   * client or Retrofit.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, provideConfigurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    return instance;
  }

  /**
   * As a fragment it bypasses the activity base injector and receives only ConfigurationStorage
   * and FlavorConfiguration through its own injector.
   */
  private OnboardingFragment injectOnboardingFragment(OnboardingFragment instance) {
    OnboardingFragment_MembersInjector.injectConfigurationStorage(instance, provideConfigurationStorageProvider.get());
    OnboardingFragment_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    return instance;
  }

  /**
   * On a first run in this component, the backend-service request is the heaviest step. It
   * resolves Retrofit.Builder, the backend OkHttpClient with its logging interceptor, HttpUrl and
   * default-params interceptor, the converter and call-adapter factories, and
   * ConfigurationStorage. Later targets reuse that service.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, provideConfigurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    LoginActivity_MembersInjector.injectBackendService(instance, provideGaldaRioBackendServiceProvider.get());
    LoginActivity_MembersInjector.injectSharedManager(instance, provideSharedManagerProvider.get());
    // Receives the same FlavorConfiguration instance as the base-class write above.
    LoginActivity_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    LoginActivity_MembersInjector.injectIterableUtils(instance, provideIterableUtilsProvider.get());
    // DeepLinkHandler is built from the context alone, so fetching it adds no network setup.
    LoginActivity_MembersInjector.injectDeepLinkHandler(instance, provideDeepLinkHandlerProvider.get());
    return instance;
  }

  /**
   * Same three writes as SplashActivity and WebViewActivity. Nothing specific to this class is
   * injected.
   */
  private SignupActivity injectSignupActivity(SignupActivity instance) {
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, provideConfigurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    return instance;
  }

  /**
   * LocalStorage and FlavorConfiguration each go to both the base injector and
   * ResetPasswordActivity_MembersInjector. Each pair receives one cached object.
   */
  private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, provideConfigurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    ResetPasswordActivity_MembersInjector.injectService(instance, provideGaldaRioBackendServiceProvider.get());
    ResetPasswordActivity_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    ResetPasswordActivity_MembersInjector.injectSharedManager(instance, provideSharedManagerProvider.get());
    ResetPasswordActivity_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    return instance;
  }

  /**
   * The base fields are followed by the backend service, TranslationsStorage, DeepLinkHandler and
   * IterableUtils. TranslationsStorage reuses the ObjectMapper already cached while LocalStorage
   * was built for the base fields.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, provideConfigurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    MainActivity_MembersInjector.injectBackendService(instance, provideGaldaRioBackendServiceProvider.get());
    MainActivity_MembersInjector.injectTranslationsStorage(instance, provideTranslationsStorageProvider.get());
    MainActivity_MembersInjector.injectDeepLinkHandler(instance, provideDeepLinkHandlerProvider.get());
    MainActivity_MembersInjector.injectIterableUtils(instance, provideIterableUtilsProvider.get());
    return instance;
  }

  /**
   * Base fields only, with no network objects built.
   */
  private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, provideConfigurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    return instance;
  }

  /**
   * A view that gets only FlavorConfiguration. That binding has no dependencies, so this never
   * triggers storage or network construction.
   */
  private DeliverySlotItemView injectDeliverySlotItemView(DeliverySlotItemView instance) {
    DeliverySlotItemView_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    return instance;
  }

  /**
   * All five fields go through the fragment's own injector. LocalStorage is fetched before the
   * service, so when the service's default-params interceptor is built it receives the
   * LocalStorage just cached.
   */
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    SettingsFragment_MembersInjector.injectTranslationsStorage(instance, provideTranslationsStorageProvider.get());
    SettingsFragment_MembersInjector.injectService(instance, provideGaldaRioBackendServiceProvider.get());
    SettingsFragment_MembersInjector.injectSharedManager(instance, provideSharedManagerProvider.get());
    SettingsFragment_MembersInjector.injectIterableUtils(instance, provideIterableUtilsProvider.get());
    return instance;
  }

  /**
   * A view that receives storage and the backend service but no FlavorConfiguration.
   */
  private SettingsDetailsConfigurationView injectSettingsDetailsConfigurationView(
      SettingsDetailsConfigurationView instance) {
    SettingsDetailsConfigurationView_MembersInjector.injectTranslationsStorage(instance, provideTranslationsStorageProvider.get());
    SettingsDetailsConfigurationView_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    SettingsDetailsConfigurationView_MembersInjector.injectService(instance, provideGaldaRioBackendServiceProvider.get());
    return instance;
  }

  /**
   * LocalStorage is written to both the base field and the subclass field, and both hold one
   * object.
   */
  private SettingsEditPasswordActivity injectSettingsEditPasswordActivity(
      SettingsEditPasswordActivity instance) {
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, provideConfigurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    SettingsEditPasswordActivity_MembersInjector.injectBackendService(instance, provideGaldaRioBackendServiceProvider.get());
    SettingsEditPasswordActivity_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    return instance;
  }

  /**
   * Base fields plus only the backend service.
   */
  private SettingsShippingAddressActivity injectSettingsShippingAddressActivity(
      SettingsShippingAddressActivity instance) {
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, provideConfigurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    SettingsShippingAddressActivity_MembersInjector.injectBackendService(instance, provideGaldaRioBackendServiceProvider.get());
    return instance;
  }

  /**
   * LocalStorage reaches both the base and the subclass injector, and the two writes hold the same
   * instance.
   */
  private SettingsDeliverySettingsActivity injectSettingsDeliverySettingsActivity(
      SettingsDeliverySettingsActivity instance) {
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, provideConfigurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    SettingsDeliverySettingsActivity_MembersInjector.injectBackendService(instance, provideGaldaRioBackendServiceProvider.get());
    SettingsDeliverySettingsActivity_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    return instance;
  }

  /**
   * Base fields, then the backend service and TranslationsStorage.
   */
  private SettingsTastePreferencesActivity injectSettingsTastePreferencesActivity(
      SettingsTastePreferencesActivity instance) {
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, provideConfigurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    SettingsTastePreferencesActivity_MembersInjector.injectBackendService(instance, provideGaldaRioBackendServiceProvider.get());
    SettingsTastePreferencesActivity_MembersInjector.injectTranslationsStorage(instance, provideTranslationsStorageProvider.get());
    return instance;
  }

  /**
   * Base fields plus the service, which this class's injector calls injectService.
   */
  private SettingsConfigurePlanActivity injectSettingsConfigurePlanActivity(
      SettingsConfigurePlanActivity instance) {
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, provideConfigurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    SettingsConfigurePlanActivity_MembersInjector.injectService(instance, provideGaldaRioBackendServiceProvider.get());
    return instance;
  }

  /**
   * Only FlavorConfiguration, which never triggers storage or network construction.
   */
  private SettingsGeneralView injectSettingsGeneralView(SettingsGeneralView instance) {
    SettingsGeneralView_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    return instance;
  }

  /**
   * Like the other delivery and order views, it receives only FlavorConfiguration.
   */
  private SpecialConfirmationDeliveryItem injectSpecialConfirmationDeliveryItem(
      SpecialConfirmationDeliveryItem instance) {
    SpecialConfirmationDeliveryItem_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    return instance;
  }

  /**
   * RecipeController is fetched last. The service and LocalStorage it depends on were cached by
   * the earlier lines, so its factory reuses those instead of building new ones.
   */
  private RecipesAllFragment injectRecipesAllFragment(RecipesAllFragment instance) {
    RecipesAllFragment_MembersInjector.injectService(instance, provideGaldaRioBackendServiceProvider.get());
    RecipesAllFragment_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    // The same ObjectMapper that backs LocalStorage and the Retrofit converter.
    RecipesAllFragment_MembersInjector.injectObjectMapper(instance, provideObjectMapperProvider.get());
    RecipesAllFragment_MembersInjector.injectConfigurationStorage(instance, provideConfigurationStorageProvider.get());
    RecipesAllFragment_MembersInjector.injectRecipeController(instance, provideRecipeControllerProvider.get());
    return instance;
  }

  /**
   * Base fields, then the service, ObjectMapper and TranslationsStorage. All three were already
   * cached if an earlier screen in this component requested them.
   */
  private RecipesDetailsActivity injectRecipesDetailsActivity(RecipesDetailsActivity instance) {
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, provideConfigurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    RecipesDetailsActivity_MembersInjector.injectService(instance, provideGaldaRioBackendServiceProvider.get());
    RecipesDetailsActivity_MembersInjector.injectObjectMapper(instance, provideObjectMapperProvider.get());
    RecipesDetailsActivity_MembersInjector.injectTranslationsStorage(instance, provideTranslationsStorageProvider.get());
    return instance;
  }

  /**
   * Here RecipeController is requested first. If nothing earlier built it, this get() also builds
   * LocalStorage and the backend service, and the next line then receives that cached
   * LocalStorage.
   */
  private RecipesDetailsTitleFragment injectRecipesDetailsTitleFragment(
      RecipesDetailsTitleFragment instance) {
    RecipesDetailsTitleFragment_MembersInjector.injectController(instance, provideRecipeControllerProvider.get());
    RecipesDetailsTitleFragment_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    return instance;
  }

  /**
   * Two fields: the shared RecipeController and LocalStorage.
   */
  private RecipesFragment injectRecipesFragment(RecipesFragment instance) {
    RecipesFragment_MembersInjector.injectRecipeController(instance, provideRecipeControllerProvider.get());
    RecipesFragment_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    return instance;
  }

  /**
   * Same five bindings as RecipesAllFragment, fetched in a different order. Each provider returns
   * its cached object whatever the order.
   */
  private RecipesMyFragment injectRecipesMyFragment(RecipesMyFragment instance) {
    RecipesMyFragment_MembersInjector.injectService(instance, provideGaldaRioBackendServiceProvider.get());
    RecipesMyFragment_MembersInjector.injectConfigurationStorage(instance, provideConfigurationStorageProvider.get());
    RecipesMyFragment_MembersInjector.injectObjectMapper(instance, provideObjectMapperProvider.get());
    RecipesMyFragment_MembersInjector.injectRecipeController(instance, provideRecipeControllerProvider.get());
    RecipesMyFragment_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    return instance;
  }

  /**
   * Same field set as RecipesAllFragment and RecipesMyFragment, so all three fragments share one
   * controller, service and mapper.
   */
  private RecipesFavoritesFragment injectRecipesFavoritesFragment(
      RecipesFavoritesFragment instance) {
    RecipesFavoritesFragment_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    RecipesFavoritesFragment_MembersInjector.injectService(instance, provideGaldaRioBackendServiceProvider.get());
    RecipesFavoritesFragment_MembersInjector.injectObjectMapper(instance, provideObjectMapperProvider.get());
    RecipesFavoritesFragment_MembersInjector.injectConfigurationStorage(instance, provideConfigurationStorageProvider.get());
    RecipesFavoritesFragment_MembersInjector.injectRecipeController(instance, provideRecipeControllerProvider.get());
    return instance;
  }

  /**
   * Receives translations and the service, but no RecipeController.
   */
  private RecipesFilterFragment injectRecipesFilterFragment(RecipesFilterFragment instance) {
    RecipesFilterFragment_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    RecipesFilterFragment_MembersInjector.injectTranslationsStorage(instance, provideTranslationsStorageProvider.get());
    RecipesFilterFragment_MembersInjector.injectService(instance, provideGaldaRioBackendServiceProvider.get());
    return instance;
  }

  /**
   * Also shares the single RecipeController with the other recipe fragments.
   */
  private RecipesSearchFragment injectRecipesSearchFragment(RecipesSearchFragment instance) {
    RecipesSearchFragment_MembersInjector.injectService(instance, provideGaldaRioBackendServiceProvider.get());
    RecipesSearchFragment_MembersInjector.injectConfigurationStorage(instance, provideConfigurationStorageProvider.get());
    RecipesSearchFragment_MembersInjector.injectObjectMapper(instance, provideObjectMapperProvider.get());
    RecipesSearchFragment_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    RecipesSearchFragment_MembersInjector.injectRecipeController(instance, provideRecipeControllerProvider.get());
    return instance;
  }

  /**
   * LocalStorage, the service and FlavorConfiguration, all through the fragment's own injector.
   */
  private ReferralsFragment injectReferralsFragment(ReferralsFragment instance) {
    ReferralsFragment_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    ReferralsFragment_MembersInjector.injectService(instance, provideGaldaRioBackendServiceProvider.get());
    ReferralsFragment_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    return instance;
  }

  /**
   * OrderUnskipController is built from the backend service fetched on the first line, so both
   * fields point to the same service object.
   */
  private OrdersFragment injectOrdersFragment(OrdersFragment instance) {
    OrdersFragment_MembersInjector.injectService(instance, provideGaldaRioBackendServiceProvider.get());
    OrdersFragment_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    OrdersFragment_MembersInjector.injectConfigurationStorage(instance, provideConfigurationStorageProvider.get());
    OrdersFragment_MembersInjector.injectObjectMapper(instance, provideObjectMapperProvider.get());
    OrdersFragment_MembersInjector.injectOrderUnskipController(instance, provideOrderUnskipControllerProvider.get());
    return instance;
  }

  /**
   * FlavorConfiguration is written twice, once by the base injector and once by
   * OrdersDetailsActivity_MembersInjector, and both receive the same instance.
   */
  private OrdersDetailsActivity injectOrdersDetailsActivity(OrdersDetailsActivity instance) {
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, provideConfigurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    OrdersDetailsActivity_MembersInjector.injectObjectMapper(instance, provideObjectMapperProvider.get());
    OrdersDetailsActivity_MembersInjector.injectService(instance, provideGaldaRioBackendServiceProvider.get());
    OrdersDetailsActivity_MembersInjector.injectTranslationsStorage(instance, provideTranslationsStorageProvider.get());
    OrdersDetailsActivity_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    return instance;
  }

  /**
   * Base fields plus the backend service.
   */
  private OrdersScheduleDeliveriesActivity injectOrdersScheduleDeliveriesActivity(
      OrdersScheduleDeliveriesActivity instance) {
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, provideConfigurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    OrdersScheduleDeliveriesActivity_MembersInjector.injectService(instance, provideGaldaRioBackendServiceProvider.get());
    return instance;
  }

  /**
   * A view receiving only FlavorConfiguration.
   */
  private OrdersScheduleDeliveriesView injectOrdersScheduleDeliveriesView(
      OrdersScheduleDeliveriesView instance) {
    OrdersScheduleDeliveriesView_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    return instance;
  }

  /**
   * Same single FlavorConfiguration write as the other order views.
   */
  private OrdersDetailsStatusView injectOrdersDetailsStatusView(OrdersDetailsStatusView instance) {
    OrdersDetailsStatusView_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    return instance;
  }

  /**
   * The unskip controller is the same instance that this component gives OrdersFragment, built on
   * the service injected one line earlier.
   */
  private OrderMenuActivity injectOrderMenuActivity(OrderMenuActivity instance) {
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, provideConfigurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    OrderMenuActivity_MembersInjector.injectService(instance, provideGaldaRioBackendServiceProvider.get());
    OrderMenuActivity_MembersInjector.injectUnSkipController(instance, provideOrderUnskipControllerProvider.get());
    // Same FlavorConfiguration object as the base write.
    OrderMenuActivity_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    return instance;
  }

  /**
   * Only FlavorConfiguration.
   */
  private OrdersMenuView injectOrdersMenuView(OrdersMenuView instance) {
    OrdersMenuView_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    return instance;
  }

  /**
   * Base fields, then ObjectMapper and TranslationsStorage, but no backend service, so no Retrofit
   * is built here.
   */
  private OrdersEditBoxActivity injectOrdersEditBoxActivity(OrdersEditBoxActivity instance) {
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, provideConfigurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    OrdersEditBoxActivity_MembersInjector.injectObjectMapper(instance, provideObjectMapperProvider.get());
    OrdersEditBoxActivity_MembersInjector.injectTranslationsStorage(instance, provideTranslationsStorageProvider.get());
    return instance;
  }

  /**
   * A dialog view that receives only FlavorConfiguration.
   */
  private OrdersEditDeliveryDateDialogMessageView injectOrdersEditDeliveryDateDialogMessageView(
      OrdersEditDeliveryDateDialogMessageView instance) {
    OrdersEditDeliveryDateDialogMessageView_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    return instance;
  }

  /**
   * FlavorConfiguration goes to both the base and the subclass injector, and both writes hold the
   * cached instance.
   */
  private OrdersEditActivity injectOrdersEditActivity(OrdersEditActivity instance) {
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, provideConfigurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    OrdersEditActivity_MembersInjector.injectObjectMapper(instance, provideObjectMapperProvider.get());
    OrdersEditActivity_MembersInjector.injectTranslationsStorage(instance, provideTranslationsStorageProvider.get());
    OrdersEditActivity_MembersInjector.injectService(instance, provideGaldaRioBackendServiceProvider.get());
    OrdersEditActivity_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    return instance;
  }

  /**
   * SharedManager has no dependencies. FlavorConfiguration is written to both the base field and
   * this class's field.
   */
  private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, provideConfigurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    OnboardingActivity_MembersInjector.injectSharedManager(instance, provideSharedManagerProvider.get());
    OnboardingActivity_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    return instance;
  }

  /**
   * As with OnboardingFragment, this fragment receives only ConfigurationStorage and
   * FlavorConfiguration.
   */
  private WelcomeCountrySelectorFragment injectWelcomeCountrySelectorFragment(
      WelcomeCountrySelectorFragment instance) {
    WelcomeCountrySelectorFragment_MembersInjector.injectConfigurationStorage(instance, provideConfigurationStorageProvider.get());
    WelcomeCountrySelectorFragment_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    return instance;
  }

  /**
   * An adapter that receives only ConfigurationStorage, which depends on nothing but the context.
   */
  private OnboardingViewPagerAdapter injectOnboardingViewPagerAdapter(
      OnboardingViewPagerAdapter instance) {
    OnboardingViewPagerAdapter_MembersInjector.injectConfigurationStorage(instance, provideConfigurationStorageProvider.get());
    return instance;
  }

  /**
   * An adapter given LocalStorage and FlavorConfiguration.
   */
  private OrdersRecyclerViewAdapter injectOrdersRecyclerViewAdapter(
      OrdersRecyclerViewAdapter instance) {
    OrdersRecyclerViewAdapter_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    OrdersRecyclerViewAdapter_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    return instance;
  }

  /**
   * The same three writes that open each activity helper above, with nothing added.
   */
  private GaldaRioBasicActivity injectGaldaRioBasicActivity(GaldaRioBasicActivity instance) {
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, provideConfigurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    return instance;
  }

  /**
   * Base fields plus the shared ObjectMapper.
   */
  private EditOrderDeliveriesActivity injectEditOrderDeliveriesActivity(
      EditOrderDeliveriesActivity instance) {
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, provideConfigurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    EditOrderDeliveriesActivity_MembersInjector.injectObjectMapper(instance, provideObjectMapperProvider.get());
    return instance;
  }

  /**
   * An adapter that receives only the shared ObjectMapper.
   */
  private OrdersViewMenuRecyclerViewAdapter injectOrdersViewMenuRecyclerViewAdapter(
      OrdersViewMenuRecyclerViewAdapter instance) {
    OrdersViewMenuRecyclerViewAdapter_MembersInjector.injectObjectMapper(instance, provideObjectMapperProvider.get());
    return instance;
  }

  /**
   * A view given TranslationsStorage, which is built from the context and ObjectMapper on first
   * use.
   */
  private MealTagsView injectMealTagsView(MealTagsView instance) {
    MealTagsView_MembersInjector.injectTranslationsStorage(instance, provideTranslationsStorageProvider.get());
    return instance;
  }

  /**
   * Fetching the ApolloClient resolves provideOkHttpClientProvider through its factory. The next
   * line therefore gets the cached client, so this OkHttpClient field holds the same instance that
   * backs the backend Retrofit.
   */
  private MSApolloClient injectMSApolloClient(MSApolloClient instance) {
    MSApolloClient_MembersInjector.injectApolloClient(instance, provideApolloClientProvider.get());
    MSApolloClient_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    return instance;
  }

  /**
   * A fragment that receives only the shared ObjectMapper.
   */
  private EditBoxConfirmationFragment injectEditBoxConfirmationFragment(
      EditBoxConfirmationFragment instance) {
    EditBoxConfirmationFragment_MembersInjector.injectObjectMapper(instance, provideObjectMapperProvider.get());
    return instance;
  }

  /**
   * Like MealTagsView, it receives only TranslationsStorage.
   */
  private RecipesDetailsIngredientsView injectRecipesDetailsIngredientsView(
      RecipesDetailsIngredientsView instance) {
    RecipesDetailsIngredientsView_MembersInjector.injectTranslationsStorage(instance, provideTranslationsStorageProvider.get());
    return instance;
  }

  /**
   * Receives only FlavorConfiguration.
   */
  private AdjustManagerUtils injectAdjustManagerUtils(AdjustManagerUtils instance) {
    AdjustManagerUtils_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    return instance;
  }

  /**
   * LocalStorage is fetched before the service, which matters only for which get() pays for
   * building it the first time.
   */
  private ReactivationWidget injectReactivationWidget(ReactivationWidget instance) {
    ReactivationWidget_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    ReactivationWidget_MembersInjector.injectService(instance, provideGaldaRioBackendServiceProvider.get());
    return instance;
  }

  /**
   * Base fields plus the shared ObjectMapper, with no backend service.
   */
  private OrdersSpecialCheckoutActivity injectOrdersSpecialCheckoutActivity(
      OrdersSpecialCheckoutActivity instance) {
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, provideConfigurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, provideFlavorConfigurationProvider.get());
    OrdersSpecialCheckoutActivity_MembersInjector.injectObjectMapper(instance, provideObjectMapperProvider.get());
    return instance;
  }

  /**
   * GaldaRioModule has no default and must be supplied. The other four modules fall back to
   * no-arg instances inside build(). Setters may be called in any order and more than once; the
   * last value wins.
   */
  public static final class Builder {
    /**
     * Read by initialize for the context, flavor, IterableUtils, deep-link handler and both
     * controller factories.
     */
    private GaldaRioModule galdaRioModule;

    /**
     * Used by the Retrofit.Builder, converter, call-adapter, backend Retrofit and backend service
     * factories.
     */
    private RetrofitModule retrofitModule;

    /**
     * Used by every TLS, image-client, pipeline, interceptor, HttpUrl and backend OkHttpClient
     * factory.
     */
    private OkHttpClientModule okHttpClientModule;

    /**
     * Used by the ObjectMapper, LocalStorage, ConfigurationStorage, SharedManager and
     * TranslationsStorage factories.
     */
    private StorageModule storageModule;

    /**
     * Used only by the ApolloClient factory.
     */
    private ApolloClientModule apolloClientModule;

    /**
     * Private, so builder() is the only way to obtain one.
     */
    private Builder() {
    }

    /**
     * Each call makes a new component with its own providers, so two calls give two sets of cached
     * objects. The module objects are shared, though, because both components read them from this
     * builder.
     */
    public GaldaRioComponent build() {
      // Defaulted before the GaldaRioModule check. If that check throws, this builder keeps the
      // default OkHttpClientModule.
      if (okHttpClientModule == null) {
        this.okHttpClientModule = new OkHttpClientModule();
      }
      if (galdaRioModule == null) {
        // Missing GaldaRioModule fails here with the class's canonical name in the message,
        // before any component is created.
        throw new IllegalStateException(GaldaRioModule.class.getCanonicalName() + " must be set");
      }
      // Reached only when GaldaRioModule is present. Defaults are stored in the builder, so a
      // later build() reuses the same default module objects.
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      if (retrofitModule == null) {
        this.retrofitModule = new RetrofitModule();
      }
      if (apolloClientModule == null) {
        this.apolloClientModule = new ApolloClientModule();
      }
      // Passes this builder to the component, whose initialize reads all five module fields, each
      // non-null at this point.
      return new DaggerGaldaRioComponent(this);
    }

    public Builder galdaRioModule(GaldaRioModule galdaRioModule) {
      // Null is rejected at once with a NullPointerException. GaldaRioModule can therefore only
      // be missing if this setter is never called.
      this.galdaRioModule = Preconditions.checkNotNull(galdaRioModule);
      return this;
    }

    /**
     * A null argument fails immediately. A supplied module replaces the default that build() would
     * otherwise create.
     */
    public Builder retrofitModule(RetrofitModule retrofitModule) {
      this.retrofitModule = Preconditions.checkNotNull(retrofitModule);
      return this;
    }

    /**
     * A module set here is the one every TLS, image and backend-client factory receives.
     */
    public Builder okHttpClientModule(OkHttpClientModule okHttpClientModule) {
      this.okHttpClientModule = Preconditions.checkNotNull(okHttpClientModule);
      return this;
    }

    /**
     * Rejects null. The last value set before build() is the one used.
     */
    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    /**
     * Rejects null. It matters only for the ApolloClient binding.
     */
    public Builder apolloClientModule(ApolloClientModule apolloClientModule) {
      this.apolloClientModule = Preconditions.checkNotNull(apolloClientModule);
      return this;
    }
  }
}
