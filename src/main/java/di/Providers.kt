package di

import dagger.internal.DoubleCheck
import javax.inject.Provider

/** A binding the graph keeps one instance of, created on first get(), as Dagger's @Singleton. */
internal fun <T> singleton(create: () -> T): Provider<T> = DoubleCheck.provider(Provider<T> { create() })

/** An unscoped binding: every get() creates a new instance. */
internal fun <T> factory(create: () -> T): Provider<T> = Provider<T> { create() }
