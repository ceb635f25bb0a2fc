/*
 * Shows the details of one add-on passed in the launch intent and draws each state the presenter
 * emits as Compose content. Launcher.newIntent stores the add-on and its origin as extras, which
 * addOn and viewOrigin read back lazily. onCreate builds the interactor and presenter by hand from
 * the injected component and assigns the presenter before calling super. It then passes both
 * extras to initialize, which drives later renderState calls.
 */
package com.galdario.presentation.feature.addOnDetails

import addondetails.AddOnDetailsPresenterContract
import addondetails.AddOnDetailsRouter
import addondetails.AddOnDetailsView
import presenter.AddOnDetailsComposePresenter as ComposePresenter
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.compose.AppTheme
import com.galdario.presentation.feature.addOnDetails.compose.AddOnDetailsComposeView
import com.galdario.presentation.feature.addOnDetails.entity.AddOnDetailsViewOrigin
import domain.AddOnDetailsInteractor
import domain.AddOnDetailsUiState
import di.ActivityComponent
import injection.Injector
import base.BaseActivity as PresenterActivity

class AddOnDetailsActivity : PresenterActivity<AddOnDetailsView, AddOnDetailsPresenterContract>(),
	AddOnDetailsView {

	object Launcher {

		fun newIntent(
			context: Activity,
			addon: AddOnItem,
			viewOrigin: AddOnDetailsViewOrigin
		): Intent = Intent(context, AddOnDetailsActivity::class.java).apply {
			// These keys must match the ones read by addOn and viewOrigin below; a mismatch makes
			// those getters return null.
			putExtra("addon", addon)
			putExtra("viewOrigin", viewOrigin)
		}
	}

	/**
	 * Null when there are no extras or the "addon" entry is not an AddOnItem; the presenter closes
	 * the screen on a null add-on. API 33 and above use the typed getter, and older versions use
	 * the untyped one with a safe cast.
	 */
	private val addOn by lazy {
		intent.extras?.let {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				it.getParcelable("addon", AddOnItem::class.java)
			} else {
				@Suppress("DEPRECATION")
				it.getParcelable("addon") as? AddOnItem
			}
		}
	}

	/**
	 * May be null on the same terms as addOn, and it is passed on to the presenter as is.
	 */
	private val viewOrigin by lazy {
		intent.extras?.let {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				it.getSerializable("viewOrigin", AddOnDetailsViewOrigin::class.java)
			} else {
				@Suppress("DEPRECATION")
				it.getSerializable("viewOrigin") as? AddOnDetailsViewOrigin
			}
		}
	}

	/**
	 * Each call replaces the whole Compose content; Loaded and Loading show the details view, and
	 * any other state leaves the screen empty.
	 */
	override fun renderState(state: AddOnDetailsUiState) {
		setContent {
			AppTheme {
				when (state) {
					is AddOnDetailsUiState.Loaded, is AddOnDetailsUiState.Loading -> AddOnDetailsComposeView(
						state,
						presenter as ComposePresenter
					)
					else -> {}
				}
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// Wire up the presenter before the base class's onCreate
		val component = Injector.component(this) as ActivityComponent
		val addOnDetailsInteractor = AddOnDetailsInteractor(
			component.appComponent.addOnRepository()
		)

		val addOnDetailsPresenter = AddOnDetailsPresenter(addOnDetailsInteractor)
		addOnDetailsPresenter.navigator = AddOnDetailsRouter(component.navigatorProvider.get())
		addOnDetailsPresenter.tracker = component.tracker()
		presenter = addOnDetailsPresenter

		super.onCreate(savedInstanceState)

		// Lets content draw behind the system bars, then hands both extras to the presenter.
		WindowCompat.setDecorFitsSystemWindows(window, false)
		(presenter as AddOnDetailsPresenterContract).initialize(addOn, viewOrigin)
	}
}
