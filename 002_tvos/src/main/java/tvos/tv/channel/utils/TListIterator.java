package tvos.tv.channel.utils;

import java.util.ListIterator;

/** The iterator that the channel queries hand out. */
public interface TListIterator<E> extends ListIterator<E> {
}
