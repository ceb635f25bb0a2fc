package com.galdario.domain.appSession

import country.CountryRepository

/** The member's app session: the country chosen, from [repository]. */
class AppSessionInteractor(val repository: CountryRepository)
