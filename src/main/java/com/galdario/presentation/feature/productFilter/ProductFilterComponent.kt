package com.galdario.presentation.feature.productFilter

import di.FragmentComponentImpl
import productfilter.ProductFilterPresenter
import productfilter.ProductFilterStore

/** The filter dialog's presenter, on the filter categories of the picker's menu. */
fun FragmentComponentImpl.productFilterPresenter(): ProductFilterPresenter {
    val presenterDependencies = dependencies()
    return ProductFilterPresenter(ProductFilterStore).apply { dependencies = presenterDependencies }
}
