/*
 * Three composables draw the upgrade sheet's pieces with the Material theme. Each is static so
 * Java code can call it, and each takes its modifier from the caller, so the sheet that places
 * them decides their size and position.
 */
package widgets

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

/** The upgrade sheet's pieces: its image (0: ads shown, else: ad-free), its title and its text. */
object UpgradeWidgets {
    @JvmStatic
    @Composable
    fun image(modifier: Modifier, style: Int) {
        // Style 0 picks the lock icon, and any other value, such as 1 or -1, picks the check
        // circle. The null content description marks the icon as decorative for accessibility
        // services.
        Icon(if (style == 0) Icons.Filled.Lock else Icons.Filled.CheckCircle, null, modifier, MaterialTheme.colors.primary)
    }

    @JvmStatic
    @Composable
    fun primaryText(modifier: Modifier, text: String) {
        Text(text, modifier, style = MaterialTheme.typography.h6, textAlign = TextAlign.Center)
    }

    @JvmStatic
    @Composable
    fun secondaryText(modifier: Modifier, text: String) {
        Text(text, modifier, style = MaterialTheme.typography.body2, textAlign = TextAlign.Center)
    }
}
