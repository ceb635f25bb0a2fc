/*
 * Creates a view by class name through a LayoutInflater with a caller-chosen context, and returns
 * null if anything throws. On API 29+ it calls the createView overload that takes a context. Below
 * that, it writes the context into the inflater's hidden constructor-argument array and then calls
 * the older overload.
 */
package androidx.appcompat.app

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import java.lang.reflect.Field

/**
 *  Reflective access to the inflater's constructor arguments, used below API 29
 */
private val constructorArgsField: Lazy<Field> = lazy(::ReflectiveFieldLookup)

/**
 * The field is looked up once, on first use, and made accessible so later reads and writes pass
 * access checks.
 */
@SuppressLint("DiscouragedPrivateApi")
private fun ReflectiveFieldLookup() =
    LayoutInflater::class.java.getDeclaredField("mConstructorArgs").apply {
        isAccessible = true
    }

fun LayoutInflater.createViewCompat(
    context: Context,
    name: String?,
    attrs: AttributeSet?,
): View? = runCatching {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Use the default one on API 29+
        ApiLevel29ViewCreator(context, name, attrs)
    } else { // Wrap the context otherwise
        (constructorArgsField.value.get(this) as Array<Any?>)
            .apply { this[0] = context }
            .also {
                // The array keeps this context after the view has been created.
                constructorArgsField.value.set(this, it)
            }

        createView(name, null, attrs)
    }
}.getOrNull()

private fun LayoutInflater.ApiLevel29ViewCreator(
    context: Context,
    name: String?,
    attrs: AttributeSet?,
) = createView(
    context,
    name,
    null,
    attrs,
)
