// Stand-in for Realm Java's io.realm.RealmSchema (see Realm.java): the stored classes by name.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    /** Null when the store has no class of that name. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) throw new IllegalArgumentException("Class already exists: " + className);
        RealmObjectSchema created = new RealmObjectSchema();
        classes.put(className, created);
        return created;
    }
}
