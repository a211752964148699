package androidx.core

/** An app update the login answer offers: forced or not, and where to get it. */
data class bq1(val force: Boolean, val updateUrl: String?)
