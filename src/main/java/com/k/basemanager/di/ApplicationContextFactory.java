/*
 * Supplies the application Context held by an ApplicationModule, through either get() or the
 * static provideContext. Both throw NullPointerException with a fixed message when the module
 * returns a null context.
 */
package com.k.basemanager.di;

import android.content.Context;

import dagger.internal.Factory;

import java.util.Objects;

public final class ApplicationContextFactory implements Factory {
    private final ApplicationModule module;

    public ApplicationContextFactory(ApplicationModule module) {
        this.module = module;
    }

    public static Context provideContext(ApplicationModule module) {
        return Objects.requireNonNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return Objects.requireNonNull(this.module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
