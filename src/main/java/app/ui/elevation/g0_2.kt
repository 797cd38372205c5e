package app.ui.elevation

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Material3 Icon under its shrunk name, with a plain compiled name for its Java callers (see b1_2).
 */
object g0_2 {

    @JvmStatic
    @JvmName("b")
    @Composable
    fun b(
        imageVector: ImageVector,
        contentDescription: String?,
        modifier: Modifier = Modifier,
        tint: Color = LocalContentColor.current,
    ) = Icon(imageVector, contentDescription, modifier, tint)
}
