package com.meltenex.sheepmergefight.base.activity

import android.os.Bundle
import androidx.activity.ComponentActivity

/**
 * Binds the app's buses to this activity first, then builds its content.
 */
abstract class BaseActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerBuses()
        init()
    }

    protected abstract fun registerBuses()

    protected abstract fun init()
}
