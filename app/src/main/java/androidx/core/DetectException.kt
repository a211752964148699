package androidx.core

/** The code of a detected environment problem (see DetectExceptionUtils and the VPN gate). */
data class DetectException(val code: Int)
