package androidx.appcompat.app

import android.content.Context
import com.phrase.android.sdk.b_2
import translations.ActivityDelegateCache

/**
 * The activity's delegate with the over-the-air translations: the context it attaches has its
 * strings looked up in the app's translations ([ActivityDelegateCache]) first. [sdk] is the
 * translations SDK's instance the activity hands over; [context] the activity.
 */
class PhraseAppCompatDelegate(
    baseDelegate: AppCompatDelegate,
    val context: Context,
    val sdk: b_2
) : PhraseBaseAppCompatDelegate(baseDelegate) {

    override fun attachBaseContext2(context: Context): Context =
        ActivityDelegateCache.wrap(super.attachBaseContext2(context))
}
