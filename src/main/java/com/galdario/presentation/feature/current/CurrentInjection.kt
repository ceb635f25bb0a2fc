package com.galdario.presentation.feature.current

import addonmapper.AddOnMapper
import di.FragmentComponentImpl
import rating.RatingItemFactory
import recipemapping.ProductPickerMapper
import statusmapping.StatusMapper
import sessionconfig.SessionProvider
import webview.WebViewFactory

/**
 * Sets the current box tab's presenter, with its router, from this fragment component (kept with
 * the screen, so the graph's shared files name none of its classes).
 */
internal fun FragmentComponentImpl.inject(fragment: CurrentFragment) {
    val app = appComponent
    val recipeMapper = ProductPickerMapper()
    fragment.presenter = CurrentPresenter(
        orderRepository = app.currentOrderRepository(),
        statusMapper = StatusMapper(app.context(), recipeMapper, AddOnMapper()),
        baseUrlProvider = app.webRepository(),
        fetchUserInteractor = app.fetchUserInteractor(),
        webConfig = WebViewFactory(),
        ratingMapper = RatingItemFactory(),
        createBookmarkInteractor = app.createBookmarkRecipeInteractor(),
        deleteBookmarkInteractor = app.deleteBookmarkRecipeInteractor(),
        sessionProvider = SessionProvider(),
        appContext = app.context(),
        bookmarkChanges = app.bookmarkStateRepository(),
        recipeItemMapper = recipeMapper
    ).apply {
        router = CurrentNavigator(fragment)
        dependencies = activityComponent.presenterDependencies()
    }
}
