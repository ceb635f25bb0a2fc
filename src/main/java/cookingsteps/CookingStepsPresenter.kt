package cookingsteps

import com.galdario.presentation.feature.core.BasePresenter

/** The steps page's navigation: the pages move inside the screen, so it leads nowhere itself. */
class CookingStepsNavigator

/** The presenter of the steps page, which pages through the recipe's steps on its own. */
abstract class CookingStepsPresenter : BasePresenter<Any, CookingStepsNavigator>()

class CookingStepsPresenterImpl : CookingStepsPresenter()
