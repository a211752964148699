// Stand-in for the Google Sign-In client (sign-in services are not rebuilt): its sign-in intent asks for an account.
package androidx.core

import android.content.Context
import android.content.Intent

/** The sign-in client of a context: `q()` is the intent that starts the sign-in. */
class xh0(private val context: Context) {
    fun q(): Intent = Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(context.packageName)

    companion object {
        fun a(context: Context) = xh0(context)
    }
}
