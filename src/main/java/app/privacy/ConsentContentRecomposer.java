/*
 * Draws one of two pieces of the consent screen, chosen by the constructor that built the lambda.
 * Kind 1 is a checkbox. Kind 0 is a centered column holding a full-width button with the shared
 * label and a formatted text below it. Both read sizes and colors from the stored WindowSizeClass,
 * and both skip to the group end when the change flags allow. The content field holds a
 * DispatchLambda for kind 0 and an mb.h_2 for kind 1, and invoke casts it back by kind.
 */
package app.privacy;

import androidx.compose.foundation.layout.FillElement;

import app.core.WindowSizeClass;
import app.dispatch.DispatchLambda;
import app.keyboard2.ButtonBackgrounds;
import app.search.ui.Keywords;
import app.search.ui.SearchUiUtils;
import app.widgets.ViewBindings;

import app.flow.Composer;
import app.flow.ComposerKt;
import compose.CompositionLocalMap;
import compose.SkippableUpdater;
import compose.groups.GroupHelpers;
import compose.ComposableLambda;
import compose.layout.Arrangement;
import compose.layout.ColumnKt;
import compose.layout.PaddingValues;
import compose.material.Button;
import compose.material.Device;
import compose.node.BuilderUtils;
import compose.node.ComposeNodeFactory;
import compose.node.ComposeNodeSetter;
import compose.node.ComposeNodeSetters;
import compose.shape.RoundedCornerShapes;
import compose.shape.Shape;
import compose.ui.Alignment;
import compose.ui.Modifier;
import compose.ui.layout.Materializer;
import compose.ui.layout.MeasurePolicy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;

public final class ConsentContentRecomposer extends Lambda implements Function2<Composer, Integer, Unit> {

  /**
   * Only the two constructors set this, to 0 or 1. The switch treats every value other than 1 as
   * the column with button and text.
   */
  public final int kind;
  public final WindowSizeClass modifier;
  public final Object content;
  public final boolean checked;

  public ConsentContentRecomposer(WindowSizeClass modifier, DispatchLambda content, boolean checked) {
    super(2);
    this.kind = 0;
    this.modifier = modifier;
    this.content = content;
    this.checked = checked;
  }

  public ConsentContentRecomposer(WindowSizeClass modifier, boolean checked, Function0 onCheckedChange) {
    super(2);
    this.kind = 1;
    this.modifier = modifier;
    this.checked = checked;
    // The callback must be an mb.h_2; any other Function0 throws ClassCastException here rather
    // than when drawing.
    this.content = (mb.h_2) onCheckedChange;
  }

  @Override public Unit invoke(Composer composer, Integer num) {
    Unit unit = Unit.INSTANCE;
    Object object = content;
    WindowSizeClass windowSizeClass = modifier;
    switch (kind) {
      case 1 -> {
        int intValue = num.intValue();
        // Draws unless the flags masked with 11 equal 2 while the composer is skipping. Flags 2
        // give 2 and can skip, while flags 3 give 3 and always draw.
        if ((intValue & 11) == 2 && composer.getSkipping()) {
          composer.skipToGroupEnd();
        } else {
          // Both dimension values in the checkbox modifier come from dimension 8 of the window
          // size class, passed through the b_2 helpers.
          float dimension = ButtonBackgrounds.dimension(windowSizeClass, 8);
          Modifier padding = androidx.compose.foundation.layout.b_2.g(
                  androidx.compose.foundation.layout.b_2.e(
                          Modifier.Companion,
                          0.0f,
                          dimension,
                          1),
                  0.0f,
                  0.0f,
                  ButtonBackgrounds.dimension(windowSizeClass, 8),
                  0.0f,
                  11);
          Device.Checkbox(
                  this.checked,
                  (Function0) ((mb.h_2) object),
                  padding,
                  false,
                  null,
                  null,
                  composer,
                  0);
        }
      }
      default -> {
        int intValue = num.intValue();
        if ((intValue & 11) == 2 && composer.getSkipping()) {
          composer.skipToGroupEnd();
        } else {
          // The same fill-width element feeds the column modifier and is later passed to the
          // button as well.
          FillElement fillWidth = androidx.compose.foundation.layout.c_2.a;
          float dimension = ButtonBackgrounds.dimension(windowSizeClass, 23);
          Modifier modifier2 = androidx.compose.foundation.layout.b_2.d(
                  fillWidth,
                  ButtonBackgrounds.dimension(windowSizeClass, 18),
                  dimension);
          DispatchLambda onClick = (DispatchLambda) object;

          Modifier modifier = modifier2;
          // Opens the groups and the layout node of a column with top arrangement and horizontal
          // centering. The button and text below are emitted inside it before the endGroup call at
          // the end of this branch, so the opening and closing calls must be changed together.
          composer.startReplaceableGroup(-483455358);
          MeasurePolicy nextMeasurePolicy = ColumnKt.columnMeasurePolicy(
                  Arrangement.Top,
                  Alignment.CenterHorizontally,
                  composer);
          composer.startReplaceableGroup(-1323940314);
          int compositeKeyHash = composer.compositeKeyHash;
          CompositionLocalMap currentCompositionLocalMap = composer.currentCompositionLocalScope();
          ComposeNodeFactory materializerHelper = ComposeNodeSetters.Constructor;
          ComposableLambda materializerOf = Materializer.materializerOf(modifier);
          composer.startNode();
          // The first composition creates the node from the constructor factory; later passes
          // reuse the existing node.
          if (composer.inserting) {
            composer.createNode(materializerHelper);
          } else {
            composer.useNode();
          }
          ComposerKt.current(
                  composer,
                  nextMeasurePolicy,
                  ComposeNodeSetters.SetMeasurePolicy);
          ComposerKt.current(
                  composer,
                  currentCompositionLocalMap,
                  ComposeNodeSetters.SetResolvedCompositionLocals);
          ComposeNodeSetter setCompositeKeyHash = ComposeNodeSetters.SetCompositeKeyHash;
          // The key hash is written only when inserting or when the remembered value differs, so a
          // recomposition with the same hash skips the update.
          if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
            BuilderUtils.updateCompositeKey(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
          }
          materializerOf.invoke(new SkippableUpdater(composer), composer, 0);
          composer.startReplaceableGroup(2058660585);
          Button.ensureDefaults(composer);
          Shape shape = RoundedCornerShapes.roundedCornerShape(
                  ButtonBackgrounds.dimension(windowSizeClass, 4));
          float dimension2 = ButtonBackgrounds.dimension(windowSizeClass, 18);
          // Padding is dimension 18 above and below and zero on both sides.
          float horizontalPadding = 0;
          PaddingValues paddingValues = new PaddingValues(horizontalPadding, dimension2, horizontalPadding, dimension2);
          // Read of the shared button label holder; it is passed to the button as its content.
          ComposableLambda buttonLabel = ConsentComposables.buttonLabelLambda;
          Button.Button(onClick, fillWidth, this.checked, shape, null, null, paddingValues, null, buttonLabel, composer, 805306416);
          float dimension3 = ButtonBackgrounds.dimension(windowSizeClass, 14);
          Modifier paddingTop = androidx.compose.foundation.layout.b_2.g(Modifier.Companion, 0.0f, dimension3, 0.0f, 0.0f, 13);
          Object[] linkLabels = {
                  SearchUiUtils.stringResource(2131952244, composer),
                  SearchUiUtils.stringResource(2131952248, composer)};
          // The two looked-up labels are copied into a two-element array and passed, in that
          // order, as format arguments of the third resource string.
          String string = Keywords.localContext(composer).getString(2131952236, Arrays.copyOf(linkLabels, 2));
          // The text takes its color from color 12 of the window size class and is placed with the
          // modifier built from dimension 14.
          ViewBindings.Text(
                  string,
                  paddingTop,
                  0L,
                  null,
                  null,
                  0L,
                  0L,
                  ButtonBackgrounds.color(windowSizeClass, 12),
                  null,
                  0L,
                  null,
                  0,
                  false,
                  0,
                  0,
                  null,
                  null,
                  0.0f,
                  composer,
                  0,
                  2097020);
          GroupHelpers.endGroup(composer, false, true, false, false);
        }
      }
    }
    return unit;
  }

}
