package productvariants

/** Where the variants dialog leads: the app-wide [router] (the dialog itself only closes). */
class ProductVariantsNavigator(val router: routing.Navigator)
