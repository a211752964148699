package com.meltenex.sheepmergefight.ui.game.packed

import androidx.compose.ui.geometry.Offset as ComposeOffset

/**
 * Compose Offset's value-class helpers in a form Java can call (the real ones are name-mangled),
 * for Offsets packed into a long (x in the high 32 bits, y in the low).
 */
object Offset {
    @JvmStatic
    fun equals_impl0(a: Long, b: Long): Boolean = a == b

    @JvmStatic
    fun hashCode_impl(packed: Long): Int = packed.hashCode()

    @JvmStatic
    fun toString_impl(packed: Long): String =
        ComposeOffset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt())).toString()

    @JvmStatic
    fun getX_impl(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

    @JvmStatic
    fun getY_impl(packed: Long): Float = Float.fromBits(packed.toInt())
}
