package com.brirato.evvania

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brirato.galberio.R

/**
 * The main screen: hosts the navigation graph of home, the selfie chooser and the modules.
 */
class ActivityMain : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
