// Stand-in for Realm Java's io.realm.RealmObject (see Realm.java): base of the stored models.
package io.realm;

public abstract class RealmObject implements RealmModel {

    /** Set on the copies the store keeps; objects built by the app stay unmanaged. */
    transient boolean managed;
    transient boolean deleted;

    /** Unmanaged objects are always valid; a stored one stops being valid once deleted. */
    public final boolean isValid() {
        return !deleted;
    }

    public final void deleteFromRealm() {
        if (!managed) throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        if (deleted) throw new IllegalStateException("Object is no longer valid to operate on.");
        Realm.checkInTransaction();
        Realm.remove(this);
    }
}
