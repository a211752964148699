package androidx.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** kotlinx Dispatchers under its letter name: b() IO (database, environment check), c() Main. */
object et {
    fun b(): CoroutineDispatcher = Dispatchers.IO
    fun c(): CoroutineDispatcher = Dispatchers.Main
}
