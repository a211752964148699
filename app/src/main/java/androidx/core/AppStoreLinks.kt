package androidx.core

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens web pages and the app's own store page. */
object AppStoreLinks {
    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun open(context: Context, url: String) = openUrl(context, url)

    fun openStore(context: Context) =
        openUrl(context, "https://play.google.com/store/apps/details?id=${context.packageName}")
}

object oo {
    @JvmStatic
    fun f(context: Context, url: String) = AppStoreLinks.openUrl(context, url)

    @JvmStatic
    fun g(context: Context) = AppStoreLinks.openStore(context)
}
