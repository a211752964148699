package androidx.core

import com.google.gson.Gson

/** JSON through Gson: `c` reads a JSON text as a class, `f` writes an object as JSON. */
object i50 {
    @JvmField
    val a_4 = this

    private val gson = Gson()

    fun <T> c(json: String?, type: Class<T>): T = gson.fromJson(json, type)

    fun f(value: Any?): String = gson.toJson(value)
}
