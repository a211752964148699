package androidx.core

import android.content.Context
import android.content.res.Configuration
import com.meltenex.sheepmergefight.app.App
import java.util.Locale

/** The app's language: the locale of its resources, and setting it for a context and the app. */
object LanguageUtils {
    fun currentLocale(): Locale = App.appContext().resources.configuration.locales[0]

    fun setLocale(context: Context, locale: Locale) = listOf(context, App.appContext()).forEach {
        val config = Configuration(it.resources.configuration).apply { setLocale(locale) }
        it.resources.updateConfiguration(config, it.resources.displayMetrics)
    }
}
