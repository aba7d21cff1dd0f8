/*
 * Holds the Application and hands out its application-wide Context, fetched anew on each
 * getContext call.
 */
package com.k.basemanager.di;

import android.app.Application;
import android.content.Context;

public class ApplicationModule {

    private Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    public Context getContext() {
        return this.application.getApplicationContext();
    }
}
