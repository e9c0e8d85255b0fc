@file:JvmName("Geometry")

package shapes

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.dp

/**
 * A popup's arrow: a triangle [size] dp wide and half as high, pointing down, filled with [color]
 * (a Compose colour value, as Color(argb) gives it).
 */
@Composable
fun drawArrow(size: Float, color: Long) {
    Canvas(Modifier.size(size.dp, (size / 2).dp)) {
        val path = Path().apply {
            moveTo(0f, 0f)
            lineTo(this@Canvas.size.width, 0f)
            lineTo(this@Canvas.size.width / 2, this@Canvas.size.height)
            close()
        }
        drawPath(path, Color(color.toULong()))
    }
}
