/*
 * Shows a Compose screen. onCreate wraps Content in PelviLiaTheme.ThemeContent. Content creates
 * one navigation controller and passes it to DispersionNavHost inside a full-screen surface
 * painted with the theme's background colour.
 */
package com.brirato.evvania.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import app.pelvilia.theme.PelviLiaTheme
import dispersion.navigation.DispersionNavigationKt

class ActivityNewFramework : ComponentActivity() {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // setContent runs after super.onCreate, so the activity is already set up when the
        // composition is attached as its view.
        setContent {
            PelviLiaTheme.ThemeContent {
                Content()
            }
        }
    }
    
    @Composable
    fun Content(
        modifier: Modifier = Modifier,
    ) {
        
        // rememberNavController returns the same controller on every recomposition, so the back
        // stack that DispersionNavHost keeps is not reset when Content redraws.
        val moduleFragment = rememberNavController()
        
        // The modifier parameter is not applied; the surface always fills the screen
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background
        ) {
            // DispersionNavHost is compiled Java: defaults 1 | 4 leave out the modifier and start route.
            DispersionNavigationKt.DispersionNavHost(null, moduleFragment, null, currentComposer, 0, 5)
        }

    }

}
