package androidx.core

/** A value stored under a key in the app's preferences (null when none is stored). */
class gk0 {
    fun a(key: String): String? = Preference.getString(key, null)

    companion object {
        @JvmField
        val a = gk0()
    }
}
