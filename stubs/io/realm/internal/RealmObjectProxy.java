// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy (see ../Realm.java), the type of
// the proxies Realm's transformer generates; here no object is one, as nothing is generated.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
