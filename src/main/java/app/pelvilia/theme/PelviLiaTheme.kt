package app.pelvilia.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Kotlin form of PelviLiaTheme.java (left in src/pending: compiled Compose whose calls Java cannot name).
object PelviLiaTheme {

    // Palette entries 1 to 3 over the dark defaults; primary also fills the surface tint.
    val darkColors = darkColorScheme(
        primary = Color(SelfieColors.paletteColor1.toULong()),
        secondary = Color(SelfieColors.paletteColor2.toULong()),
        tertiary = Color(SelfieColors.paletteColor3.toULong()),
    )

    // The light scheme is built only from palette entries 4 to 6.
    val lightColors = lightColorScheme(
        primary = Color(SelfieColors.paletteColor4.toULong()),
        secondary = Color(SelfieColors.paletteColor5.toULong()),
        tertiary = Color(SelfieColors.paletteColor6.toULong()),
    )

    @Composable
    fun ThemeContent(
        darkTheme: Boolean = false,
        content: @Composable () -> Unit,
    ) {
        MaterialTheme(
            colorScheme = if (darkTheme) darkColors else lightColors,
            typography = SelfieTypography.typography,
            content = content,
        )
    }
}
