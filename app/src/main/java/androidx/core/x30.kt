package androidx.core

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.meltenex.sheepmergefight.global.AppAction
import com.meltenex.sheepmergefight.global.MGlobalViewModel

/**
 * Holder of the one MGlobalViewModel, the app-wide bus: `x30.b.a(action)` posts, `x30.b.b()` is the
 * view model, `x30.b.c().c(activity)` binds it to the activity's ViewModelStore.
 */
class x30 {
    private lateinit var model: MGlobalViewModel

    fun c(activity: ComponentActivity) {
        model = ViewModelProvider(activity)[MGlobalViewModel::class.java]
    }

    companion object b {
        private val holder = x30()

        fun a(action: AppAction) = holder.model.dispatch(action)

        fun b(): MGlobalViewModel = holder.model

        fun c(): x30 = holder

        fun dispatch(action: AppAction) = a(action)
    }
}
