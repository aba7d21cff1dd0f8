/*
 * Declares a source of the Page list for a given FenrarioContext; the returned list is marked
 * non-null.
 */
package io.fenrario.sdk.provider;

import io.fenrario.sdk.FenrarioContext;
import io.fenrario.sdk.model.PageModel.Page;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PageProvider {
    @NotNull
    List<Page> getPages(@NotNull FenrarioContext context);
}
