package androidx.core

import android.content.Context
import coil.request.ImageRequest

/** Coil's ImageRequest under its letter: l90.a(context).b(data).a() = ImageRequest.Builder(context).data(data).build(). */
object l90 {
    class a(context: Context) {
        private val builder = ImageRequest.Builder(context)

        fun b(data: Any?) = apply { builder.data(data) }

        fun a(): ImageRequest = builder.build()
    }
}
