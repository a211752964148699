/*
 * Gives typed get and put calls over the app's private "sheep_merge_fight" SharedPreferences. Each
 * call looks the preferences up again through App, so App must exist before the first call. Writes
 * go through apply, which queues the disk write and returns at once. Doubles are kept as raw long
 * bits.
 */
package androidx.core

import android.content.Context
import com.meltenex.sheepmergefight.app.App

/**
 * The key-value store behind AppSettings: the app's SharedPreferences. Doubles are kept as the
 * bits of a long.
 */
object Preference {

    private val prefs get() = App.getInstance().getSharedPreferences("sheep_merge_fight", Context.MODE_PRIVATE)

    fun getInt(key: String, def: Int): Int = prefs.getInt(key, def)

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getLong(key: String, def: Long): Long = prefs.getLong(key, def)

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    /**
     * The contains check matters: without it, a missing key would decode the bits of 0L, which is
     * 0.0, instead of returning def.
     */
    fun getDouble(key: String, def: Double): Double =
        if (prefs.contains(key)) java.lang.Double.longBitsToDouble(prefs.getLong(key, 0L)) else def

    fun putDouble(key: String, value: Double) =
        prefs.edit().putLong(key, java.lang.Double.doubleToRawLongBits(value)).apply()

    fun getBoolean(key: String, def: Boolean): Boolean = prefs.getBoolean(key, def)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    @JvmOverloads
    fun getString(key: String, def: String? = null): String? = prefs.getString(key, def)

    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun getAllKeys(): Array<String> = prefs.all.keys.toTypedArray()

    fun allKeys(): Array<String> = getAllKeys()

    /**
     * All keys are removed in one editor, so they are dropped by a single apply.
     */
    fun remove(vararg keys: String) = prefs.edit().apply { keys.forEach { remove(it) } }.apply()
}
