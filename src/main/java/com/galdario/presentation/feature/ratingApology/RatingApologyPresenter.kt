/*
 * Handles the rating apology actions: dismiss closes through the navigator, and a help click
 * collects help messages and shows each one as a DEFAULT message.
 */
package com.galdario.presentation.feature.ratingApology

import screensupport.CoroutineLaunchers
import ratingapology.RatingApologyPresenterContract
import ratingapology.RatingApologyView
import webviewfactory.WebViewFactory
import com.galdario.domain.web.WebRepository
import com.galdario.presentation.feature.core.BasePresenter
import helppagetype.MessageType
import kotlinx.coroutines.flow.debounce

class RatingApologyPresenter(
    private val webService: WebRepository,
    private val messageBuilder: WebViewFactory
) : BasePresenter<Any, RatingApologyView>(), RatingApologyPresenterContract {

    override fun dismiss() {
        navigator().close()
    }

    override fun onClickGetHelp() {
        // Each click launches a new collection. debounce(500) keeps a value only after 500 ms of
        // quiet, so for values at 0 and 200 ms only the second shows, near 700 ms.
        CoroutineLaunchers.launch(this) {
            webService.helpMessages
                .debounce(500)
                .collect {
                    navigator().showMessage(
                        messageBuilder.create(it, MessageType.DEFAULT)
                    )
                }
        }
    }
}
