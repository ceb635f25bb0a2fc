package com.galdario.presentation.di

import android.content.SharedPreferences
import android.content.res.Resources
import com.galdario.domain.web.WebRepository
import com.galdario.presentation.feature.reactivation.ReactivationNavigator
import com.galdario.presentation.util.WebViewFactory
import javax.inject.Provider

/** What the reactivation screens take from their fragment's component. */
interface AppComponent {
    val webRepository: WebRepository
    val webViewFactory: WebViewFactory
    val appResources: Provider<Resources>
    val cache: Provider<SharedPreferences>

    /** The navigation of the reactivation screen asking for it. */
    val navigator: ReactivationNavigator
}
