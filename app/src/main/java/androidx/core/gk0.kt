package androidx.core

import com.meltenex.sheepmergefight.app.App

/** A setting that ships with the app: the string resource named by the key (null when the app has none). */
class gk0 {
    fun a(key: String): String? = App.instance.run {
        resources.getIdentifier(key, "string", packageName).takeIf { it != 0 }?.let { getString(it) }
    }

    companion object {
        @JvmField
        val a = gk0()
    }
}
