/*
 * Declares a store of entries looked up by string id, with insertion returning a long, a nullable
 * find, existence checks, two delete forms and a count.
 */
package io.fenrario.sdk.core.database;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EntryStore {
  @NotNull
  List<String> names();

  boolean exists(@NotNull String id);

  long insert(@NotNull Entry entry);

  @Nullable
  Entry find(@NotNull String id);

  void delete(long scannedAt);

  void delete(@NotNull String id);

  int count();
}
