// Stand-in for the Kotlin stdlib's sequence over an iterator (Iterator.asSequence's inner sequence).
package stdlib.sequences;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class IteratorSequence<T> implements Sequence<T> {
    private final Iterator<? extends T> iterator;

    public IteratorSequence(Iterator<? extends T> iterator) {
        this.iterator = iterator;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Iterator<T> iterator() {
        return (Iterator<T>) iterator;
    }
}
