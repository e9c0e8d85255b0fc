/*
 * Draws the consent button's label: a shared singleton takes a RowScope, the composer and change
 * flags, and shows one text read from a string resource, or skips its group.
 */
package app.privacy;

import app.search.ui.SearchUiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.flow.Composer;
import compose.layout.RowScope;
import compose.material.TextComposables;

public final class ButtonLabelComposable extends Lambda implements Function3<RowScope, Composer, Integer, Unit> {

  public static final ButtonLabelComposable INSTANCE = new ButtonLabelComposable(3);

  public ButtonLabelComposable(int arity) {
    super(arity);
  }

  @Override // kotlin.jvm.functions.Function3
  public final Unit invoke(RowScope rowScope, Composer composer, Integer num) {
    RowScope rowScope2 = rowScope;
    Composer composer3 = composer;
    int intValue2 = num.intValue();
    Intrinsics.checkNotNullParameter(rowScope2, "$this$Button");
    // Skips only when the flags masked with 81 equal 16 and the composer is skipping. For example,
    // flags 16 give 16 and may skip, while flags 0 give 0 and always draw.
    if ((intValue2 & 81) != 16 || !composer3.getSkipping()) {
      TextComposables.Text(SearchUiUtils.stringResource(2131952242, composer3), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 131070);
    } else {
      composer3.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
