@file:JvmName("SelfieChooserScreen")

package app.selfie.ui

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController

// Kotlin form of SelfieChooserScreen.java (left in src/pending: compiled Compose with Column and
// Scaffold expanded inline). The lambdas of ButtonSingletons and FinishButtonContent stay Java and
// are run with the current composer.

/**
 * A top bar with the title and a close button that finishes the activity, and a body with a text and
 * two buttons that open RENDER_PREVIEW/0 and RENDER_PREVIEW/1. The modifier is not applied.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelfieChooserContent(navController: NavController, modifier: Modifier = Modifier) {
    // The context need not be an Activity. Then activity is null, and the finish button shows but
    // does nothing.
    val activity = LocalContext.current as? Activity
    Scaffold(
        topBar = {
            TopAppBar(
                title = { ButtonSingletons.chooseSelfieLabel.invoke(currentComposer, 0) },
                navigationIcon = { FinishButtonContent(activity).invoke(currentComposer, 0) },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                    titleContentColor = MaterialTheme.colorScheme.primary,
                ),
            )
        },
    ) { innerPadding ->
        // Children in this order: title text, then the Btn0 button, then the Btn1 button.
        Column(modifier = Modifier.padding(innerPadding)) {
            Text("SelfieChooser")
            Button(onClick = NavigatePreview0Action(navController)) {
                ButtonSingletons.firstButton.invoke(this, currentComposer, 0)
            }
            Button(onClick = NavigatePreview1Action(navController)) {
                ButtonSingletons.secondButton.invoke(this, currentComposer, 0)
            }
        }
    }
}
