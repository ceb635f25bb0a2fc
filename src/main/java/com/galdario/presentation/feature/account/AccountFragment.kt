/*
 * Builds its presenter by hand in onAttach, then in onViewCreated connects three lists and five
 * buttons to it and starts the account load. From then on the presenter drives the screen through
 * the AccountView callbacks below. Order matters: presenter must exist before onViewCreated runs,
 * and the lateinit adapters must be set before any list-rendering callback arrives. Active and
 * paused headers use the same item type but sit in separate lists, and filling one list empties
 * the other.
 */
package com.galdario.presentation.feature.account

import adapter.AccountAdapter
import adapter.AccountHeaderAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import base.BaseFragment2
import com.galdario.R
import com.galdario.databinding.FragmentAccountBinding
import com.galdario.presentation.feature.account.entity.AccountHeaderViewItem
import com.galdario.presentation.feature.main.MainActivity
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.deepLinkUri
import com.galdario.presentation.util.extension.fragmentComponent
import sessionconfig.RemoteConfig
import contract.AccountNavigator
import contract.AccountPresenterContract
import contract.AccountView
import decoration.SpacingItemDecoration
import deeplink.DeepLinkTracker
import di.FragmentComponentImpl
import kotlinx.coroutines.Dispatchers
import mapper.AccountItemMapper
import mapper.AccountHeaderItemMapper
import mapper.AccountHeaderMapper
import provider.AccountItemsProvider
import subscription.SubscriptionsRepository
import text.SpannableTextBuilder
import views.applyWindowInsetsPadding
import ui.hide
import viewutil.setVisible
import ui.show
import viewstate.AccountViewState

class AccountFragment : BaseFragment2<AccountView, AccountPresenterContract>(R.layout.fragment_account),
    AccountView {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Builds the presenter and its dependencies from the fragment component
        val component = fragmentComponent<FragmentComponentImpl>()
        // A single IO dispatcher instance is passed to the items provider, the remote config and
        // the subscriptions repository.
        val ioDispatcher = Dispatchers.IO
        // Dagger's checkNotNullFromProvides throws a NullPointerException on null and otherwise
        // returns the value, which is ignored here.
        dagger.internal.Preconditions.checkNotNullFromProvides(ioDispatcher)
        val accountItemsProvider = AccountItemsProvider(ioDispatcher)
        val logoutUserInteractor = component.logoutUserInteractor()
        val appComponent = component.appComponent
        val headerItemMapper = AccountHeaderItemMapper(component.webViewFactory(), appComponent.resources())
        val headerMapper = AccountHeaderMapper(headerItemMapper, component.webViewFactory(), appComponent.resources())
        val fetchUserInteractor = component.fetchUserInteractor()
        val detailsMapper = AccountItemMapper(component.webViewFactory(), appComponent.resources())
        val webRepository = component.webRepository()
        val userDataRepository = appComponent.userDataRepository()
        dagger.internal.Preconditions.checkNotNullFromProvides(ioDispatcher)
        val remoteConfig = RemoteConfig(userDataRepository, ioDispatcher)
        val deepLinkTracker = DeepLinkTracker(appComponent.tracker())
        val accountPresenter = AccountPresenter(
            accountItemsProvider,
            logoutUserInteractor,
            detailsMapper,
            fetchUserInteractor,
            headerMapper,
            webRepository,
            SubscriptionsRepository(di.AppComponentImpl.getUserDataRepository(appComponent), ioDispatcher),
            remoteConfig
        )
        // The navigator and logger are set as properties after construction, so the presenter is
        // fully set up before it is assigned to presenter below.
        accountPresenter.navigator = AccountNavigator(
            component.activityProvider.get(),
            component.fragmentProvider.get()
        )
        accountPresenter.logger = component.activityComponent.errorHandler()
        // Assigned in onAttach so that onViewCreated and every click listener, all of which
        // dereference presenter, find it already set.
        presenter = accountPresenter
    }

    private val binding by viewBinding(FragmentAccountBinding::bind)

    private lateinit var adapter: AccountAdapter

    private lateinit var headerAdapter: AccountHeaderAdapter

    private lateinit var pausedHeaderAdapter: AccountHeaderAdapter

    /**
     * Last unpause-header visibility requested through setHeaderUnpause. showLoading hides the
     * header without changing this flag, so showContent can restore it.
     */
    private var headerUnpauseVisible = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.scroll.applyWindowInsetsPadding()

        headerAdapter = AccountHeaderAdapter { item ->
            presenter.onHeaderItemClicked(item)
        }

        binding.headerItemList.apply {
            adapter = headerAdapter

            addItemDecoration(
                SpacingItemDecoration(
                    spacingVertical = resources.getDimensionPixelSize(R.dimen.space_xl),
                    applyPaddingBetweenOnly = true
                )
            )
        }

        // A separate adapter for the paused state, which sends clicks to onPausedHeaderItemClicked
        // instead of onHeaderItemClicked.
        pausedHeaderAdapter = AccountHeaderAdapter { item ->
            presenter.onPausedHeaderItemClicked(item)
        }

        binding.pausedItemList.apply {
            adapter = pausedHeaderAdapter

            // Unlike the active header list, spacing here is set on both axes and
            // applyPaddingBetweenOnly is false.
            addItemDecoration(
                SpacingItemDecoration(
                    spacingVertical = resources.getDimensionPixelSize(R.dimen.space_xl),
                    spacingHorizontal = resources.getDimensionPixelSize(R.dimen.space_xl),
                    applyPaddingBetweenOnly = false
                )
            )
        }

        adapter = AccountAdapter { item ->
            presenter.onItemClicked(item)
        }

        binding.activeItemList.adapter = adapter

        binding.apply {
            navigateUpButton.setOnClickListener {
                presenter.onNavigateUpClicked()
            }

            backButton.setOnClickListener {
                presenter.onBackClicked()
            }

            clearButton.setOnClickListener {
                presenter.onClearClicked()
            }

            manageButton.setOnClickListener {
                presenter.onManageClicked()
            }

            reactivateButton.setOnClickListener {
                presenter.onReactivateClicked()
            }
        }

        // The URI reaches the presenter before the argument bundle is emptied on the next line,
        // and later reads of arguments find no entries.
        presenter.setDeepLinkUri(deepLinkUri())

        arguments?.clear()

        // Loading starts last, once every adapter and listener is in place for the callbacks it
        // triggers.
        presenter.getUserAccountDetailsData()
    }

    override fun showLoading() = with(binding) {
        loader.binding.root.show()

        loader.binding.errorText.hide()
        loader.binding.loader.startLoading()

        headerUnpause.hide()
    }

    override fun showContent() = with(binding) {
        loader.binding.root.hide()
        loader.binding.errorText.show()

        loader.binding.loader.stopLoading()
        // Restores the value last given to setHeaderUnpause. For example, if true was set before a
        // reload, the header comes back once content is shown.
        headerUnpause.setVisible(headerUnpauseVisible)
    }

    /**
     * The loader root stays visible and only its animation stops, so the loader view remains on
     * screen with the error text shown.
     */
    override fun showError() = with(binding) {
        loader.binding.loader.stopLoading()

        loader.binding.errorText.show()
    }

    @SuppressLint("SetTextI18n")
    override fun showViewState(viewItem: AccountViewState) {
        binding.title.text = viewItem.title

        adapter.submitList(viewItem.productFilters)

        binding.loader.setOnRetryClickListener {
            presenter.onRetryClicked()
        }
    }

    override fun setPausedMessage(email: String) = with(binding) {
        val text = resources.getString(R.string.account_paused_message, email)

        val start = text.indexOf(email)
        val builder = SpannableTextBuilder(requireContext())
        val end = start + email.length
        val styles = arrayOf<SpannableTextBuilder.Style>(
            SpannableTextBuilder.Style.FontStyle(R.font.poppins_regular),
            SpannableTextBuilder.Style.ColorStyle(R.color.dark_grey)
        )
        // Both styles span the email inside the message
        for (style in styles) {
            builder.spans.addLast(SpannableTextBuilder.Span(start, end, style))
        }
        builder.content.append(text)
        pausedMessage.text = builder.build()
    }

    override fun setHeaderItemListVisible(visible: Boolean) = with(binding) {
        headerItemList.setVisible(visible)
    }

    override fun setHeaderUnpause(isVisible: Boolean) {
        headerUnpauseVisible = isVisible
        binding.headerUnpause.setVisible(isVisible)
    }

    override fun setHeaderReactivation(isVisible: Boolean) {
        binding.headerReactivation.setVisible(isVisible)
    }

    override fun setManageItemsVisible(visible: Boolean) = with(binding) {
        manageItemsLayout.setVisible(visible)
    }

    /**
     * Filling one header list always empties the other, so active and paused details are not
     * listed together after either call.
     */
    override fun showActiveAccountDetails(accountDetails: List<AccountHeaderViewItem>) {
        headerAdapter.submitList(accountDetails)
        pausedHeaderAdapter.submitList(emptyList())
    }

    override fun showPausedAccountDetails(accountDetails: List<AccountHeaderViewItem>) {
        pausedHeaderAdapter.submitList(accountDetails)
        headerAdapter.submitList(emptyList())
    }

    override fun hideAccountBadge() {
        // The as? cast gives null when the fragment is detached or the host is not MainActivity,
        // and in that case nothing happens.
        val activity = activity as? MainActivity

        if (activity != null) {
            // getOrCreateBadge creates the account tab's badge if it does not exist yet. Its count
            // is set to 1 before it is hidden.
            activity.binding.bottomNavigation.getOrCreateBadge(R.id.accountFragment).apply {
                number = 1
                isVisible = false
            }
        }
    }
}
