package com.galdario.presentation.feature.productPicker

import checkoutbox.CheckoutBoxEventPublisher
import com.apollographql.apollo3.ApolloClient
import di.AppComponent
import di.AppComponentImpl
import javax.inject.Provider

/** Where the picker's checkout box is kept: the store the checkout reads it from. */
val AppComponentImpl.checkoutBoxStoreProvider: Provider<CheckoutBoxEventPublisher>
    get() = Provider { CheckoutBoxEventPublisher() }

/** The back-end the picker's checkout box requests go to. */
fun AppComponent.Companion.remoteDataSource(component: AppComponentImpl): ApolloClient = component.apolloClient()
