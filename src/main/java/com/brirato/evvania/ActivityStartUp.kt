package com.brirato.evvania

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ads.AdManager
import ads.ConsentGatheringListener
import ads.ConsentManager
import ads.StartUpFactory
import startup.ConsentCompleteHandler

/**
 * The launcher: gathers consent, starts the ads where consent allows them, then opens the main screen.
 */
class ActivityStartUp : AppCompatActivity(), ConsentCompleteHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val consentManager = ConsentManager.instance ?: synchronized(ConsentManager.lock) {
            ConsentManager.instance ?: ConsentManager(this).also { ConsentManager.instance = it }
        }
        // A failed update ends the gathering too, so the app still opens.
        consentManager.consentInformation.requestConsentInfoUpdate(
            this, StartUpFactory(this, this), ConsentGatheringListener(this)
        )
    }

    override fun onConsentGatheringComplete() {
        if (ConsentManager.instance!!.consentInformation.canRequestAds()) {
            val adManager = AdManager.instance ?: AdManager(applicationContext).also { AdManager.instance = it }
            adManager.initializeMobileAds()
        }
        startActivity(Intent(this, ActivityMain::class.java))
        finish()
    }
}
