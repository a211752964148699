/*
 * Opens links with ACTION_VIEW intents and reads string resources through the app instance.
 * openUrl does the work; open, openStore and the forwarding objects oo and UrlOpener only route to
 * it or to getString.
 */
package androidx.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.meltenex.sheepmergefight.app.App

/** Opens web pages and the app's own store page. */
object AppStoreLinks {
    /**
     * Starts whichever activity handles the URI. If none does, startActivity throws
     * ActivityNotFoundException, and it is not caught here.
     */
    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * A null url does nothing, so callers can pass an optional link straight in.
     */
    fun open(context: Context, url: String?) {
        if (url != null) openUrl(context, url)
    }

    /**
     * Builds the Google Play details page from the running package name.
     */
    fun openStore(context: Context) =
        openUrl(context, "https://play.google.com/store/apps/details?id=${context.packageName}")

    /** A string resource read through the app context. */
    fun getString(resId: Int): String = App.getInstance().getString(resId)
}

object oo {
    @JvmStatic
    fun f(context: Context, url: String) = AppStoreLinks.openUrl(context, url)

    @JvmStatic
    fun g(context: Context) = AppStoreLinks.openStore(context)

    @JvmStatic
    fun d(resId: Int) = AppStoreLinks.getString(resId)

    @JvmStatic
    fun getString(resId: Int) = AppStoreLinks.getString(resId)
}

object UrlOpener {
    @JvmStatic
    fun getString(resId: Int) = AppStoreLinks.getString(resId)
}
