/*
 * Saves the board without blocking callers: each method launches a coroutine on Dispatchers.IO in
 * the given scope, and eq forwards to the same methods.
 */
package androidx.core

import kotlinx.coroutines.Dispatchers
import com.meltenex.sheepmergefight.app.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Writes the board to the Room save on IO, off the caller's scope. */
object MergeItemStore {
    private val dao get() = App.instance().database().gameDao()

    @JvmStatic
    fun deleteAll(scope: CoroutineScope) {
        // Separate launches on the IO pool are not ordered, so a deleteAll and a later saveAll may
        // run in either order.
        scope.launch(Dispatchers.IO) { dao.deleteAll() }
    }

    @JvmStatic
    fun saveAll(list: List<*>, scope: CoroutineScope) {
        // Casting before launch makes a non-Building element throw on the caller's thread.
        val items = list.map { it as Building }
        scope.launch(Dispatchers.IO) { dao.insertAll(items) }
    }

    @JvmStatic
    fun save(item: MergeItem, scope: CoroutineScope) {
        scope.launch(Dispatchers.IO) { dao.insert(item as Building) }
    }
}

/** MergeItemStore under its letter name. */
object eq {
    fun a(scope: CoroutineScope) = MergeItemStore.deleteAll(scope)
    fun b(list: List<Building>, scope: CoroutineScope) = MergeItemStore.saveAll(list, scope)

    @JvmStatic
    fun playMergeAnimation(item: Building, scope: CoroutineScope) = MergeItemStore.save(item, scope)
}
