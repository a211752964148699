package androidx.core

import com.google.gson.Gson

/** JSON through Gson: `fromJson` reads a JSON text as a class, `toJson` writes an object as JSON. */
object GsonUtils {
    private val gson = Gson()

    fun <T> fromJson(json: String?, type: Class<T>): T = gson.fromJson(json, type)

    fun toJson(value: Any?): String = gson.toJson(value)
}
