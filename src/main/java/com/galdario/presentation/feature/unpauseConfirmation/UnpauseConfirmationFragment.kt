/*
 * Shows a confirmation screen for resuming a paused membership. onAttach builds the presenter by
 * hand and gives it a navigator and a scheduler. onViewCreated connects the toolbar and the
 * confirm button to the presenter and asks it to load delivery info. The presenter then answers
 * through the view methods below, which toggle the progress indicator, the overlay, the delivery
 * block and messages. In the fragment lifecycle onAttach runs before onViewCreated, so the
 * presenter is already set when requirePresenter is called there.
 */
package com.galdario.presentation.feature.unpauseConfirmation

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.galdario.R
import com.galdario.databinding.FragmentUnpauseConfirmationBinding
import com.galdario.domain.user.ResumeMembershipInteractor
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.appComponent
import confirmation.UnpauseConfirmationArgs
import contract.UnpauseConfirmationContract.Presenter as UnpauseConfirmationContract
import confirmation.UnpauseConfirmationNavigator
import contract.UnpauseConfirmationContract.View as UnpauseConfirmationView
import uimodel.DeliveryInfoUiModel
import di.AppComponentImpl
import di.FragmentComponentImpl
import formatter.DeliveryInfoFormatter
import interactor.GetUserInteractor
import membership.MembershipRepository
import kotlinx.coroutines.Dispatchers
import scheduler.Scheduler
import ui.MessageUtils
import ui.hide
import ui.show

class UnpauseConfirmationFragment :
    BaseFragment<UnpauseConfirmationView, UnpauseConfirmationContract>(R.layout.fragment_unpause_confirmation),
    UnpauseConfirmationView {

    // region variables

    private val binding by viewBinding(FragmentUnpauseConfirmationBinding::bind)
    private val args: UnpauseConfirmationArgs by navArgs()

    // endregion

    // region overrides

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Builds the presenter from the fragment's dependency component
        val component = (appComponent as FragmentComponentImpl)
        val appModule = component.appComponent

        // The interactor and MembershipRepository each get a repository from their own call to
        // AppComponentImpl.userDataRepository(appModule). Both are given Dispatchers.IO, one
        // wrapped in a Scheduler.
        presenter = UnpauseConfirmationPresenter(
            resumeMembershipInteractor = ResumeMembershipInteractor(
                userRepository = AppComponentImpl.userDataRepository(appModule),
                userEventPublisher = appModule.membershipRepositoryProvider.get(),
                orderEventPublisher = appModule.productRepositoryProvider.get(),
                upcomingOrderEventPublisher = appModule.configStoreProvider.get(),
                scope = Scheduler(Dispatchers.IO)
            ),
            userRepository = MembershipRepository(
                userDataRepository = AppComponentImpl.userDataRepository(appModule),
                dispatcher = Dispatchers.IO
            ),
            deliveryInfoFormatter = DeliveryInfoFormatter(),
            resources = appModule.resources()
        ).apply {
            // navigator and scheduler are set inside apply, before the result is assigned to
            // presenter, so they are in place before any click or load can reach the presenter.
            navigator = UnpauseConfirmationNavigator(component.fragmentProvider.get())
            scheduler = component.scheduler()
        }
    }

    /**
     * Dialog creation is handed to createDialog with the same saved state.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        createDialog(savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setNavigationOnClickListener { requirePresenter().onBackClicked() }
            // args.origin is read when the button is clicked, and it carries the navigation
            // argument this fragment was opened with.
            buttonConfirm.setOnClickListener { requirePresenter().onConfirmClicked(args.origin) }
            // This runs on every view creation, so delivery info is requested again if the view is
            // recreated.
            requirePresenter().loadUserDeliveryInfo()
        }
    }

    override fun startLoading() {
        // progressDeactivate is the screen's loading indicator. The confirm button's own loading
        // state is switched separately by showOverlay and hideOverlay.
        binding.progressDeactivate.startLoading()
    }

    override fun stopLoading() {
        binding.progressDeactivate.stopLoading()
    }

    override fun showToast(message: String) {
        MessageUtils.showToast(requireActivity(), message)
    }

    override fun showDeliveryInfo(viewItem: DeliveryInfoUiModel) {
        with(binding) {
            deliveryInfo.show()
            // viewItem.date fills the format argument of the header string, and the note goes into
            // the body unchanged.
            layoutDeliveryHeader.text = getString(
                R.string.pause_confirmation_next_delivery_on_label,
                viewItem.date
            )
            layoutDeliveryBody.text = viewItem.note
        }
    }

    override fun hideDeliveryInfo() {
        binding.deliveryInfo.hide()
    }

    override fun showSnackbar(message: String) {
        MessageUtils.showSnackbar(requireActivity(), message)
    }

    /**
     * The overlay's visibility and the confirm button's loading state always change together, in
     * this method and in hideOverlay.
     */
    override fun showOverlay() {
        with(binding) {
            overlay.show()
            buttonConfirm.startLoading()
        }
    }

    override fun hideOverlay() {
        with(binding) {
            overlay.hide()
            buttonConfirm.stopLoading()
        }
    }

    // endregion
}
