package com.brirato.evvania

import android.app.ActivityManager
import android.content.Context
import app.billing.BillingManager
import com.brirato.galberio.GalbeRioApp

/**
 * The app's Application: GalbeRioApp's missing-splits check runs first, then the figures that the effect code
 * reads are set (the device score picks bitmap, texture and save sizes; 2.0 and 5.0 are its steps) and billing
 * starts.
 */
class EvvaNiaApp : GalbeRioApp() {

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The score is the device memory in gigabytes.
        val memory = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memory)
        deviceScore = memory.totalMem / 1_000_000_000.0
        // reqGlEsVersion holds the major version in its upper 16 bits and the minor in its lower.
        val gles = activityManager.deviceConfigurationInfo.reqGlEsVersion
        glesVersion = (gles shr 16) + (gles and 0xffff) / 10.0
        BillingManager.instance = BillingManager(this)
    }

    companion object {
        lateinit var appContext: Context

        @JvmField
        var deviceScore = 0.0

        @JvmField
        var glesVersion = 0.0
    }
}
