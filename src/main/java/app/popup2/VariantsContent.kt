package app.popup2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * The skin-tone popup's content (EmojiScreenView's long press): the emoji's variants in a row,
 * [padding] px around each; a tap on one hands it to [onPick].
 */
class VariantsContent(
    private val controller: PopupController,
    private val variants: List<String>,
    private val padding: Int,
    private val onPick: Function1<String, *>,
) : Function2<Composer, Int, Unit> {
    private val content: @Composable () -> Unit = {
        val gap = with(LocalDensity.current) { padding.toDp() }
        Row(Modifier.padding(gap / 2)) {
            variants.forEach { variant ->
                BasicText(variant, Modifier.clickable { onPick.invoke(variant) }.padding(gap / 2), style = TextStyle(fontSize = 28.sp))
            }
        }
    }

    /** Composes the row: the compiled form of a composable lambda takes the composer and its change flags. */
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
}
