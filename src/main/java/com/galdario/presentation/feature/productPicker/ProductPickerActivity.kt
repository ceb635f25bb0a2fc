/*
 * Runs the product picker screen. It pins the font scale, routes AppCompat delegation through one
 * cached wrapper per activity, and builds the checkout box interactor from the app component. It
 * then sets up the edge-to-edge layout and the navigation graph. IntentBuilder's extras become the
 * start destination's arguments, with the picker action carried as an Int.
 */
package com.galdario.presentation.feature.productPicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.PhraseAppCompatDelegate
import androidx.appcompat.app.PhraseBaseAppCompatDelegate
import com.galdario.R
import com.galdario.domain.checkout.SetCheckoutBoxInteractor
import com.galdario.domain.recipe.entity.UpsellingBannerMapper
import com.galdario.presentation.feature.productPicker.entity.ProductPickerAction
import util.ActivityExtensions
import common.ViewExtensions
import components.AppComponents
import preconditions.CoroutineLaunchers
import databinding.SkippedProductPickerBinding
import di.ActivityComponent
import di.AppComponent
import java.lang.ref.WeakReference
import kotlin.LazyThreadSafetyMode
import translations.ActivityDelegateCache
import repository.CheckoutBoxGateway
import appconfig.FontScale

class ProductPickerActivity : AppCompatActivity() {

    /**
     * Lazy NONE means no locking, so the binding must only be read from one thread; setContentView
     * in onCreate triggers the inflation.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SkippedProductPickerBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in onCreate before super.onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var setCheckoutBoxInteractor: SetCheckoutBoxInteractor

    override fun attachBaseContext(newBase: Context?) {
        // Copies the incoming configuration with font scale forced to FontScale.DEFAULT, so system
        // text size does not scale this screen. applyOverrideConfiguration must run before
        // super.attachBaseContext and before resources are read. A null context skips the
        // override.
        newBase?.resources?.configuration?.let { android.content.res.Configuration(it) }?.apply {
            this.fontScale = FontScale.DEFAULT
            applyOverrideConfiguration(this)
        }
        super.attachBaseContext(newBase)
    }

    override fun getDelegate(): AppCompatDelegate {
        val superDelegate = super.getDelegate()
        // Entries are weak references keyed by activity, so repeated getDelegate calls return the
        // same wrapper while it is reachable, and a collected one is rebuilt.
        val delegates = ActivityDelegateCache.delegates
        // One Phrase delegate per activity, held weakly
        var delegate = (delegates[this] as WeakReference<*>?)?.get() as PhraseBaseAppCompatDelegate?
        if (delegate == null) {
            delegate = PhraseAppCompatDelegate(superDelegate, this, com.phrase.android.sdk.b_2.b)
            delegates[this] = WeakReference(delegate)
        }
        return delegate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Build the interactor from the application component
        val appComponent = (ActivityExtensions.component(this) as ActivityComponent).appComponent
        val checkoutBoxStore = appComponent.checkoutBoxStoreProvider.get()
        val remoteDataSource = AppComponent.remoteDataSource(appComponent)
        val upsellingBannerMapper = UpsellingBannerMapper()
        val dispatcher = AppComponents.dispatcher
        CoroutineLaunchers.checkNotNull(dispatcher)
        val checkoutBoxGateway = CheckoutBoxGateway(remoteDataSource, upsellingBannerMapper, dispatcher)
        // Wired before super.onCreate, so the field is set when super.onCreate recreates any
        // restored fragments.
        setCheckoutBoxInteractor = SetCheckoutBoxInteractor(checkoutBoxStore, checkoutBoxGateway)

        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        ViewExtensions.applyEdgeToEdge(binding.navHost)
        ViewExtensions.applyInsetPadding(8, binding.navHost)

        // Publishes null on every creation, replacing whatever the store held before.
        checkoutBoxStore.publish(null)

        val navGraphBundle = intent.extras
        intent.extras?.apply {
            val productPickerAction = ProductPickerAction()
            productPickerAction.addAction(ProductPickerAction.ActionValue.OPEN_RECIPES)
            this.putInt(PICKER_ACTION, productPickerAction.totalValue())
        }
        // When navController returns null, no graph is set.
        ActivityExtensions.navController(this)?.setGraph(R.navigation.nav_home_picker, navGraphBundle)
    }

    object IntentBuilder {
        fun newIntent(
            context: Activity,
            orderNumber: String,
            orderOrdinal: Int,
            marketAvailable: Boolean,
            pickerAction: ProductPickerAction
        ): Intent {
            return Intent(context, ProductPickerActivity::class.java).apply {
                putExtra("orderNumber", orderNumber)
                putExtra("orderOrdinal", orderOrdinal)
                putExtra("marketAvailable", marketAvailable)
                // Same key as the constant onCreate writes, so both sides agree where the encoded
                // action lives.
                putExtra(PICKER_ACTION, pickerAction.totalValue())
            }
        }
    }

    companion object {
        private const val PICKER_ACTION = "pickerAction"
    }
}
