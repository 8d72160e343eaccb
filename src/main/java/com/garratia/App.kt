package com.garratia

import android.app.Application
import unnamed.AppContext

/**
 * Application: makes the app context reachable before any screen starts.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AppContext.init(this)
    }
}
