/*
 * Shows the subscription management screen as Compose content inside a view-based fragment. The
 * pause flag and current order frequency are read lazily from the arguments. onAttach builds the
 * presenter by hand from the fragment's component. onViewCreated then hands both values to the
 * presenter and renders the presenter's state. Visibility flags in that state decide which option
 * rows appear and which variant each row takes, and every row, plus a bottom button, forwards its
 * click to one presenter method. onAttach must run before onViewCreated, since the presenter it
 * assigns is what requirePresenter returns later.
 */
package com.galdario.presentation.feature.manageSubscription

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import base.BaseFragment
import com.galdario.R
import com.galdario.domain.order.entity.OrderFrequencyEnum
import com.galdario.presentation.compose.AppTheme
import com.galdario.presentation.util.binding.autoViewBinding
import com.galdario.presentation.util.extension.appComponent
import com.galdario.presentation.util.extension.requestFocus
import components.AppComponents
import preconditions.CoroutineLaunchers
import databinding.FragmentManageSubscriptionBinding
import di.AppComponentImpl
import di.FragmentComponent
import manage.FragmentNavigator
import manage.ManageSubscriptionView
import repository.SubscriptionRepository
import theme.AppColors
import theme.AppTypography

/**
 * The fragment is its own ManageSubscriptionView, so it fills the view type parameter of
 * BaseFragment along with the listener type.
 */
class ManageSubscriptionFragment : BaseFragment<ManageSubscriptionView, ManageSubscriptionListener>(
    R.layout.fragment_manage_subscription
), ManageSubscriptionView {

    /**
     * Binds the layout passed to the BaseFragment constructor; only onViewCreated uses it, to wire
     * the toolbar and the compose view.
     */
    private val binding by autoViewBinding { view ->
        FragmentManageSubscriptionBinding.bind(view)
    }

    /**
     * Read once, on first access. Missing arguments or a missing key both give false, since
     * getBoolean also defaults to false.
     */
    private val isPaused by lazy {
        arguments?.getBoolean("isPaused") ?: false
    }

    /**
     * On API 33 and above the typed getSerializable is used. Below that, the untyped call plus a
     * safe cast turns a value of any other type into null. Missing arguments, a missing key or a
     * wrong type all end in WEEKLY.
     */
    private val currentOrderFrequency by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(
                    "currentOrderFrequency",
                    OrderFrequencyEnum::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("currentOrderFrequency") as? OrderFrequencyEnum
            }
        } ?: OrderFrequencyEnum.WEEKLY
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter is assembled by hand from the fragment's component
        val component = appComponent() as FragmentComponent
        // The web repository, analytics tracker, error handler and providers come from the
        // component. The subscription repository is built here from a data source and the shared
        // dispatcher.
        val webRepository = component.webRepository()
        val subscriptionDataSource = AppComponentImpl.subscriptionDataSource(component.appComponent)
        val dispatcher = AppComponents.dispatcher
        CoroutineLaunchers.checkNotNull(dispatcher)
        val subscriptionRepository = SubscriptionRepository(subscriptionDataSource, dispatcher)
        val analyticsTracker = component.analyticsTracker()
        val manageSubscriptionPresenter =
            ManageSubscriptionPresenter(webRepository, subscriptionRepository, analyticsTracker)
        val fragment = component.fragmentProvider.get()
        val activity = component.activityProvider.get()
        // The navigator gets the activity and fragment supplied by the component's providers, not
        // this fragment reference directly.
        manageSubscriptionPresenter.navigator = FragmentNavigator(activity, fragment)
        manageSubscriptionPresenter.errorHandler = component.errorHandler()
        // Stored only after navigator and errorHandler are set, so the presenter reachable through
        // requirePresenter is already fully wired.
        presenter = manageSubscriptionPresenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a view rebuilt after returning from the back stack
        // pushes the argument values to the presenter again. It is called before the composition
        // is set up.
        requirePresenter().onOrderFrequencyLoaded(isPaused, currentOrderFrequency)
        with(binding) {
            toolbar.setNavigationOnClickListener {
                // Going through the back-pressed dispatcher lets any registered back callbacks
                // handle the toolbar arrow the same way as the system back action.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            composeView.apply {
                // Disposes the composition when the view tree's lifecycle owner is destroyed,
                // which ties it to the fragment's view lifetime rather than to window detachment.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    // The presenter's state is read inside the composition and passed down as the
                    // only input that decides which rows are shown.
                    SetupComposeView(requirePresenter().state)
                }
            }
        }
    }

    /**
     * A full-width bordered row with an icon, a title and a detail line. Ripple indication is
     * switched off, so the only press feedback is the border. It grows from 1.5dp to 2.5dp and
     * switches to the pressed color while a press is held.
     */
    @Composable
    fun ManageSubscriptionItem(
        modifier: Modifier = Modifier,
        icon: Painter,
        title: String,
        detail: String,
        onClick: () -> Unit
    ) {
        // Remembered so the same source, and with it the pressed state, survives recomposition. A
        // new source each pass would reset isPressed.
        val interactionSource = remember { MutableInteractionSource() }
        val isPressed by interactionSource.collectIsPressedAsState()

        // Modifier order matters here. Clickable and border wrap the whole width, and the 16dp
        // padding comes last, so the icon and text are inset inside the border instead of the
        // border being inset.
        Row(
            modifier = modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick
                )
                .border(
                    width = if (isPressed) {
                        dimensionResource(R.dimen.default_2_5_dp)
                    } else {
                        dimensionResource(R.dimen.default_1_5_dp)
                    },
                    color = if (isPressed) AppColors.borderPressed else AppColors.borderDefault,
                    shape = RoundedCornerShape(dimensionResource(R.dimen.default_8_dp))
                )
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.default_16_dp)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has no content description because the title text next to it carries the
            // meaning.
            Image(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(
                    dimensionResource(R.dimen.default_24_dp)
                )
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.default_16_dp)))
            Column(
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = title,
                    color = AppColors.textPrimary,
                    style = AppTypography.itemTitle()
                )
                Text(
                    text = detail,
                    color = AppColors.textSecondary,
                    style = AppTypography.itemDetail()
                )
            }
        }
    }

    /**
     * Everything sits in AppTheme inside one Box. The Box stacks the option list, a bottom-aligned
     * skip button and, last, the loading overlay, so later children draw on top of earlier ones.
     */
    @Composable
    private fun SetupComposeView(
        state: ManageSubscriptionPresenter.State
    ) = AppTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = dimensionResource(id = R.dimen.default_12_dp))
        ) {
            Column(
                modifier = Modifier
                    .padding(bottom = dimensionResource(R.dimen.default_20_dp)),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = stringResource(R.string.manage_my_subscription_title),
                    color = AppColors.titleText,
                    style = AppTypography.screenTitle()
                )
                Text(
                    text = stringResource(R.string.manage_my_subscription_subtitle),
                    color = AppColors.textSecondary,
                    style = AppTypography.screenSubtitle()
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.default_20_dp)))
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(
                        space = dimensionResource(R.dimen.default_14_dp),
                        alignment = Alignment.Top
                    )
                ) {
                    // Rows are chosen by flags. If isOrderFrequencyMenuVisible is false, no
                    // frequency row appears. If it is true, isOrderFrequencyChanged picks the
                    // delivery-frequency row (true) or the order-frequency row (false), each
                    // calling a different presenter method.
                    if (state.isOrderFrequencyMenuVisible) {
                        if (state.isOrderFrequencyChanged) {
                            ManageSubscriptionItem(
                                icon = painterResource(R.drawable.ic_calendar),
                                title = stringResource(R.string.change_delivery_frequency_title),
                                detail = stringResource(R.string.change_delivery_frequency_detail),
                                onClick = {
                                    requirePresenter().onChangeDeliveryFrequencyClicked()
                                }
                            )
                        } else {
                            ManageSubscriptionItem(
                                icon = painterResource(R.drawable.ic_calendar),
                                title = stringResource(R.string.change_order_frequency_title),
                                detail = stringResource(R.string.change_order_frequency_detail),
                                onClick = {
                                    requirePresenter().onChangeOrderFrequencyClicked()
                                }
                            )
                        }
                    }
                    if (state.isPauseMenuVisible) {
                        ManageSubscriptionItem(
                            icon = painterResource(R.drawable.ic_pause_active),
                            title = stringResource(R.string.pause_my_subscription_title),
                            detail = stringResource(R.string.pause_my_subscription_detail),
                            onClick = {
                                requirePresenter().onPauseSubscriptionClicked()
                            }
                        )
                    }
                    if (state.isContactUsMenuVisible) {
                        // The condition is negated. When the callback feature is unavailable, the
                        // chat row calling onContactSupportChatClicked is shown. When it is
                        // available, the general support row calling onContactSupportClicked is
                        // shown.
                        if (!state.isCallbackFeatureAvailable) {
                            ManageSubscriptionItem(
                                icon = painterResource(R.drawable.ic_chat),
                                title = stringResource(R.string.contact_support_chat_title),
                                detail = stringResource(R.string.contact_support_chat_detail),
                                onClick = {
                                    requirePresenter().onContactSupportChatClicked()
                                }
                            )
                        } else {
                            ManageSubscriptionItem(
                                icon = painterResource(R.drawable.ic_chat),
                                title = stringResource(R.string.contact_support_title),
                                detail = stringResource(R.string.contact_support_detail),
                                onClick = {
                                    requirePresenter().onContactSupportClicked()
                                }
                            )
                        }
                    }
                    // The cancel row has no visibility flag, so it appears in every state.
                    ManageSubscriptionItem(
                        icon = painterResource(R.drawable.ic_cancellation),
                        title = stringResource(R.string.cancel_my_subscription_title),
                        detail = stringResource(R.string.cancel_my_subscription_detail),
                        onClick = {
                            requirePresenter().onCancelSubscriptionClicked()
                        }
                    )
                }
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.default_16_dp)))
            }

            // The button is placed by Box alignment at the bottom center with 30dp bottom padding,
            // independent of the column above. Like the cancel row, it is shown whatever the
            // state.
            Button(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = dimensionResource(R.dimen.default_30_dp)),
                onClick = {
                    requirePresenter().onSkipNextDeliveryClicked()
                },
                shape = ButtonDefaults.filledTonalShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.buttonContainer,
                    contentColor = AppColors.buttonContent
                ),
                content = {
                    Text(
                        text = stringResource(id = R.string.skip_my_next_delivery_title)
                    )
                }
            )

            // As the last child, this full-size tinted box is drawn over the list and the button
            // while isLoading is true, and disappears when it turns false.
            if (state.isLoading) {
                Box(
                    modifier = Modifier
                        .requestFocus()
                        .fillMaxSize()
                        .background(AppColors.loadingOverlay)
                )
            }
        }
    }
}
