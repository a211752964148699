package androidx.core

/** The base of the request bodies (Param): what the server reads from every call is in Param itself. */
abstract class lc
