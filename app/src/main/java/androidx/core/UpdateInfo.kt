package androidx.core

/** An app update the login answer offers: forced or not, and where to get it. */
data class UpdateInfo(val force: Boolean, val updateUrl: String?)
