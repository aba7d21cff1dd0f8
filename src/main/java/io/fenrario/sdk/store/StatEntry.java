/*
 * A counter record with an int key, a long count, and long createdAt and updatedAt values.
 */
package io.fenrario.sdk.store;

public interface StatEntry {
    int getKey();
    long getCount();
    long getCreatedAt();
    long getUpdatedAt();
}
