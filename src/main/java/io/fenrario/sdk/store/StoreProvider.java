/*
 * One object through which callers reach each store and factory of this package: stats, positions,
 * entries, snapshots, text and blob data. Every getter returns non-null. It also declares
 * initialize and release, but defines no call order relative to the getters.
 */
package io.fenrario.sdk.store;

import org.jetbrains.annotations.NotNull;

/** Gives access to the stores and factories of the SDK. */
public interface StoreProvider {
    @NotNull
    StatStore getStatStore();
    @NotNull
    PositionHolder getPositionHolder();
    @NotNull
    PositionFactory getPositionFactory();
    @NotNull
    EntryFactory getEntryFactory();
    @NotNull
    SnapshotFactory getSnapshotFactory();
    @NotNull
    EntryStore getEntryStore();
    void release();
    @NotNull
    BlobEntryFactory getBlobEntryFactory();
    @NotNull
    TextEntryFactory getTextEntryFactory();
    @NotNull
    SnapshotStore getSnapshotStore();
    @NotNull
    TextEntryStore getTextEntryStore();
    @NotNull
    BlobStore getBlobStore();
    void initialize();
}
