package app.pelvilia.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Kotlin form of SelfieTypography.java (left in src/pending: Java cannot build these styles).
object SelfieTypography {

    // Only the body style is given here; with a size of 16 and a line height of 24, the line
    // height is 1.5 times the font size.
    val typography = Typography(
        bodyLarge = TextStyle(
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.5.sp,
        )
    )
}
