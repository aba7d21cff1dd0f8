// Stand-in for Realm Java's io.realm.DynamicRealm (see Realm.java): the schema view that
// migrations work on.
package io.realm;

public class DynamicRealm {

    DynamicRealm() {
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        return new DynamicRealm();
    }

    public RealmSchema getSchema() {
        return Realm.schema;
    }
}
