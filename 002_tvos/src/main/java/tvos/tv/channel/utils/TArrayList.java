/*
 * Lets the channel queries hand out a TListIterator from an ordinary ArrayList. listIterator()
 * wraps the list's own iterator and forwards each call to it unchanged, so cursor position,
 * removal, insertion and ArrayList's fail-fast checks all behave as in ArrayList.
 */
package tvos.tv.channel.utils;

import java.util.ArrayList;
import java.util.ListIterator;

/** An ArrayList whose listIterator() is a TListIterator. */
public class TArrayList<E> extends ArrayList<E> {

    @Override
    public TListIterator<E> listIterator() {
        // Only the no-argument listIterator() is wrapped; listIterator(int) is not overridden and
        // still returns a plain ListIterator.
        final ListIterator<E> it = super.listIterator();
        return new TListIterator<E>() {
            public boolean hasNext() {
                return it.hasNext();
            }

            public E next() {
                return it.next();
            }

            public boolean hasPrevious() {
                return it.hasPrevious();
            }

            public E previous() {
                return it.previous();
            }

            public int nextIndex() {
                return it.nextIndex();
            }

            public int previousIndex() {
                return it.previousIndex();
            }

            public void remove() {
                it.remove();
            }

            public void set(E e) {
                it.set(e);
            }

            public void add(E e) {
                it.add(e);
            }
        };
    }
}
