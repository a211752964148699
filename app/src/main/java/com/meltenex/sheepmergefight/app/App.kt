package com.meltenex.sheepmergefight.app

import android.app.Application
import android.content.Context
import dagger.hilt.android.HiltAndroidApp

/**
 * The application. Files reach its one instance and context under several spellings: Kotlin as
 * `App.instance`, `App.instance()`, `App.getInstance()`, `App.getLazyInstance()`, `App.appContext()`
 * and `App.context()`; Java as `App.Companion.getInstance()` and `App.provider.getContext()`.
 */
@HiltAndroidApp(Application::class)
class App : Hilt_App() {

    override fun onCreate() {
        super.onCreate()
        app = this
    }

    fun context(): Context = this

    fun database(): androidx.core.GameDatabase = androidx.core.GameDatabase.get(this)

    class Provider {
        fun getContext(): Context = app
    }

    companion object {
        private lateinit var app: App

        @JvmField
        val provider = Provider()

        @get:JvmName("instanceValue")
        val instance: App get() = app

        fun instance(): App = app

        fun getInstance(): App = app

        fun getLazyInstance(): App = app

        fun appContext(): Context = app

        fun context(): Context = app

        fun getContext(): Context = app
    }
}
