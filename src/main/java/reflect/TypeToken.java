package reflect;

import java.lang.reflect.Type;
import java.util.Objects;

import types.TypeHelper;

/**
 * Holds a type in canonical form together with its raw class and a hash code computed once.
 */
public final class TypeToken {

  public final Type type;
  public final Class rawType;
  public final int hash;

  public TypeToken(Type type) {
    // A null type throws here; rawType, hash and equals all work on the canonical form, so equal
    // tokens hash alike.
    this.type = TypeHelper.canonicalize(Objects.requireNonNull(type));
    this.rawType = TypeHelper.rawType(this.type);
    hash = this.type.hashCode();
  }

  @Override public final boolean equals(Object o) {
    if (o instanceof TypeToken) {
      Type t = ((TypeToken) o).type;
      // Only another TypeToken can be equal.
      return TypeHelper.equal(type, t);
    }
    return false;
  }

  @Override public final int hashCode() {
    return hash;
  }

  @Override public final String toString() {
    return TypeHelper.typeToString(type);
  }

}
