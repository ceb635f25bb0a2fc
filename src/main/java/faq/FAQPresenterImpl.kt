package faq

import com.galdario.presentation.feature.core.BasePresenter

/** The presenter of the recipe preferences FAQ, which has nothing to load or do. */
class FAQPresenterImpl : BasePresenter<Any, Any>(), FragmentState
