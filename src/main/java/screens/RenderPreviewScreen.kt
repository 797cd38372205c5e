@file:JvmName("RenderPreviewScreen")

package screens

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.selfie.ui.NavBarContent

/**
 * The RENDER_PREVIEW/{fxType} screen: a top bar titled "Render Preview" and the effect type, with a
 * back button that returns to the chooser. Its parts are the Java lambdas of app.selfie.ui.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RenderPreviewContent(nav: NavController, modifier: Modifier = Modifier, fxType: Int) {
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { app.selfie.ui.RenderPreviewContent(fxType).invoke(currentComposer, 0) },
                navigationIcon = { NavBarContent(nav).invoke(currentComposer, 0) },
            )
        },
    ) { }
}
