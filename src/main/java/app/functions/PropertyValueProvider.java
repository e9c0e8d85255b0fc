package app.functions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import variants.TestVariant;

/**
 * Supplies a property value later: kind 1 gives a TestVariant's name, any other kind the held
 * value as text.
 */
public final class PropertyValueProvider extends Lambda<String> implements Function0<String> {
  public final int kind;
  public final Object value;

  public PropertyValueProvider(int kind, Object value) {
    super(0);
    this.kind = kind;
    this.value = value;
  }

  @Override
  public String invoke() {
    if (kind == 1) {
      return ((TestVariant) value).getName();
    }
    return String.valueOf(value);
  }
}
