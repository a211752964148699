package androidx.core

import android.content.Context
import android.widget.Toast
import com.meltenex.sheepmergefight.app.App

/** Short toasts, on the app context unless a context is given. */
object ToastUtils {
    fun show(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    fun show(message: String) = show(App.getInstance(), message)

    /** The Java callers' form: the message, four unused options, and Kotlin's default mask and marker. */
    @JvmStatic
    fun `show$default`(message: String, a: Any?, b: Any?, c: Any?, d: Any?, e: Boolean, mask: Int, marker: Any?) =
        show(message)
}

/** ToastUtils under its letter; c is the Java callers' form with a context. */
object pm1 {
    @JvmStatic
    fun d(message: String) = ToastUtils.show(message)

    @JvmStatic
    fun c(context: Context, message: String, a: Any?, b: Any?, c: Any?, d: Any?, e: Boolean, mask: Int, marker: Any?) =
        ToastUtils.show(context, message)
}
