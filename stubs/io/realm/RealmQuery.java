// Stand-in for Realm Java's io.realm.RealmQuery (see Realm.java): conditions are ANDed, or()
// starts a new group, and an object matches when one group matches.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {

    private final Class<E> clazz;
    private final List<List<Object[]>> groups = new ArrayList<>();
    private Field sortField;
    private Sort sortOrder = Sort.ASCENDING;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
        groups.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return condition(fieldName, value, false);
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        sortField = Realm.field(clazz, fieldName);
        this.sortOrder = sortOrder;
        return this;
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    private RealmQuery<E> condition(String fieldName, Object value, boolean equal) {
        groups.get(groups.size() - 1).add(new Object[]{Realm.field(clazz, fieldName), value, equal});
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    List<E> run() {
        List<E> found = new ArrayList<>();
        synchronized (Realm.class) {
            for (RealmObject o : Realm.stored(clazz)) if (matches(o)) found.add((E) o);
        }
        if (sortField != null) {
            Comparator<E> order = Comparator.comparing(o -> (Comparable) Realm.read(sortField, o), Comparator.nullsFirst(Comparator.naturalOrder()));
            found.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        }
        return found;
    }

    private boolean matches(Object o) {
        for (List<Object[]> group : groups) {
            boolean all = true;
            for (Object[] c : group) all &= Objects.equals(Realm.read((Field) c[0], o), c[1]) == (Boolean) c[2];
            if (all) return true;
        }
        return false;
    }
}
