package checkoutbanner

import android.content.Context
import android.content.res.Resources

/** What the checkout's banners are written with. */
class BannerDependencies(val context: Context, val resources: Resources)
