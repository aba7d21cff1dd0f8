// Stand-in for Realm Java (io.realm:realm-android-library), whose native store and bytecode
// transformer can't run here: one in-memory store per process, with primary-key upserts, queries,
// write transactions and change listeners. Only the members the app calls.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

public class Realm implements java.io.Closeable {

    private static RealmConfiguration defaultConfiguration;
    /** The stored (managed) objects of each model class, in insertion order. */
    private static final Map<Class<?>, List<RealmObject>> store = new HashMap<>();
    private static final ReentrantLock writeLock = new ReentrantLock();
    /** Bumped on every change, so live results know when to run their query again. */
    static long changes;
    private static long schemaVersion = -1;
    static final RealmSchema schema = new RealmSchema();
    private static final List<Object[]> listeners = new ArrayList<>();
    private static final Map<Class<?>, List<Field>> fieldsByClass = new HashMap<>();

    private boolean closed;

    public static synchronized void init(Context context) {
        if (defaultConfiguration == null) defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /** Opens the store; a store left at an older schema version goes through the migration first. */
    public static synchronized Realm getDefaultInstance() {
        RealmConfiguration config = defaultConfiguration;
        if (config == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        if (schemaVersion > config.schemaVersion) throw new IllegalArgumentException("Provided schema version is less than last set version.");
        if (schemaVersion >= 0 && schemaVersion < config.schemaVersion) {
            if (config.migration == null) throw new IllegalStateException("Migration is required due to schema version change.");
            config.migration.migrate(new DynamicRealm(), schemaVersion, config.schemaVersion);
        }
        schemaVersion = config.schemaVersion;
        return new Realm();
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    public void beginTransaction() {
        checkOpen();
        if (writeLock.isHeldByCurrentThread()) throw new IllegalStateException("The Realm is already in a write transaction.");
        writeLock.lock();
    }

    /** Ends the write and tells every listener, on the thread that registered it. */
    public void commitTransaction() {
        checkInTransaction();
        List<Object[]> toNotify;
        synchronized (Realm.class) {
            changes++;
            toNotify = new ArrayList<>(listeners);
        }
        writeLock.unlock();
        for (Object[] l : toNotify) {
            @SuppressWarnings("unchecked") RealmChangeListener<Object> listener = (RealmChangeListener<Object>) l[1];
            ((Handler) l[2]).post(() -> listener.onChange(l[0]));
        }
    }

    /** Inserts the object, or updates the stored one with the same primary key; returns the stored one. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        if (primaryKey(object.getClass()) == null)
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        return upsert(object);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E o : objects) stored.add(copyToRealmOrUpdate(o));
        return stored;
    }

    /** A detached deep copy of a stored object: later changes on either side don't reach the other. */
    public <E extends RealmModel> E copyFromRealm(E object) {
        checkOpen();
        if (!((RealmObject) object).managed || !((RealmObject) object).isValid())
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        return copy(object);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        for (RealmObject o : new ArrayList<>(stored(clazz))) remove(o);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(clazz);
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed.");
    }

    static void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread())
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    static synchronized List<RealmObject> stored(Class<?> clazz) {
        return store.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    /** Deletes a stored object; links to it become null and lists drop it. */
    static synchronized void remove(RealmObject object) {
        stored(object.getClass()).remove(object);
        object.deleted = true;
        changes++;
        for (List<RealmObject> objects : store.values()) {
            for (RealmObject o : objects) {
                for (Field f : fields(o.getClass())) {
                    Object value = read(f, o);
                    if (value == object) write(f, o, null);
                    else if (value instanceof RealmList) ((RealmList<?>) value).remove(object);
                }
            }
        }
    }

    static synchronized void addListener(Object results, RealmChangeListener<?> listener) {
        Looper looper = Looper.myLooper();
        if (looper == null) throw new IllegalStateException("Change listeners can only be added on a Looper thread.");
        listeners.add(new Object[]{results, listener, new Handler(looper)});
    }

    static synchronized void removeListener(Object results, RealmChangeListener<?> listener) {
        listeners.removeIf(l -> l[0] == results && l[1] == listener);
    }

    @SuppressWarnings("unchecked")
    private static synchronized <E> E upsert(E object) {
        RealmObject source = (RealmObject) object;
        if (source.managed) {
            // Objects set on a stored one's fields are stored with it.
            copyFields(source, source, true);
            return object;
        }
        Field key = primaryKey(source.getClass());
        RealmObject target = null;
        if (key != null) {
            Object id = read(key, source);
            for (RealmObject o : stored(source.getClass())) if (Objects.equals(read(key, o), id)) target = o;
        }
        if (target == null) {
            target = newInstance(source.getClass());
            target.managed = true;
            stored(source.getClass()).add(target);
        }
        copyFields(source, target, true);
        changes++;
        return (E) target;
    }

    private static <E> E copy(E object) {
        RealmObject copy = newInstance(((RealmObject) object).getClass());
        copyFields((RealmObject) object, copy, false);
        @SuppressWarnings("unchecked") E result = (E) copy;
        return result;
    }

    /** Copies every stored field; linked objects and lists are copied (or upserted) in depth. */
    private static void copyFields(RealmObject from, RealmObject to, boolean managed) {
        for (Field f : fields(from.getClass())) {
            Object value = read(f, from);
            if (value instanceof RealmObject) {
                value = managed ? upsert(value) : copy(value);
            } else if (value instanceof RealmList) {
                @SuppressWarnings("unchecked") RealmList<Object> items = (RealmList<Object>) value;
                RealmList<Object> list = from == to ? items : new RealmList<>();
                for (int i = 0; i < items.size(); i++) {
                    Object e = items.get(i);
                    Object c = e instanceof RealmObject ? (managed ? upsert(e) : copy(e)) : e;
                    if (list == items) list.set(i, c); else list.add(c);
                }
                value = list;
            } else if (value instanceof Date) {
                value = new Date(((Date) value).getTime());
            }
            write(f, to, value);
        }
    }

    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> cached = fieldsByClass.get(clazz);
        if (cached != null) return cached;
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || f.isSynthetic()) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        fieldsByClass.put(clazz, fields);
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) if (f.getName().equals(name)) return f;
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in " + clazz.getSimpleName());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        return null;
    }

    private static void write(Field f, Object o, Object value) {
        try {
            f.set(o, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object read(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RealmObject newInstance(Class<?> clazz) {
        try {
            java.lang.reflect.Constructor<?> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return (RealmObject) c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("A RealmObject needs a no-argument constructor: " + clazz, e);
        }
    }
}
