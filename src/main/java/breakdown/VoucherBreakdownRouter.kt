package breakdown

import routing.Navigator

/** Where the voucher breakdown leads: back only (the app-wide [navigator]). */
class VoucherBreakdownRouter(private val navigator: Navigator)
