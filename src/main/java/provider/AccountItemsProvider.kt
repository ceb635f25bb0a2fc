package provider

import kotlinx.coroutines.CoroutineDispatcher

/** The dispatcher on which the account tab's rows are put together. */
class AccountItemsProvider(val dispatcher: CoroutineDispatcher)
