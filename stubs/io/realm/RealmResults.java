// Stand-in for Realm Java's io.realm.RealmResults (see Realm.java): live query results, run again
// after each change of the store.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private List<E> rows;
    private long seen = -1;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    private List<E> rows() {
        if (seen != Realm.changes) {
            seen = Realm.changes;
            rows = query.run();
        }
        return rows;
    }

    @Override public E get(int index) { return rows().get(index); }
    @Override public int size() { return rows().size(); }
    /** Iterates over a snapshot, so deleting while iterating skips nothing. */
    @Override public Iterator<E> iterator() { return new ArrayList<>(rows()).iterator(); }

    /** The listener is called after each commit, on the thread that added it. */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        Realm.addListener(this, listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        Realm.removeListener(this, listener);
    }
}
