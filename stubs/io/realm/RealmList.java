// Stand-in for Realm Java's io.realm.RealmList (see Realm.java): a list field of a model.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {

    private final List<E> items = new ArrayList<>();

    @Override public E get(int index) { return items.get(index); }
    @Override public int size() { return items.size(); }
    @Override public E set(int index, E element) { return items.set(index, element); }
    @Override public void add(int index, E element) { items.add(index, element); }
    @Override public E remove(int index) { return items.remove(index); }

    /** Deletes the stored objects of this list from the store and empties it. */
    public boolean deleteAllFromRealm() {
        if (items.isEmpty()) return false;
        for (E e : new ArrayList<>(items)) ((RealmObject) e).deleteFromRealm();
        items.clear();
        return true;
    }
}
