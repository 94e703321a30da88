package tvos.tv.channel.utils;

import java.util.ListIterator;

/** A list iterator that also tells how many elements the list holds. */
public interface TListIterator<E> extends ListIterator<E> {
    int getCount();
}
