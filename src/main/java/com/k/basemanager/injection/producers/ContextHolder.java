/*
 * Public mutable holder for an Android Context, read directly by ResourceProducer.
 */
package com.k.basemanager.injection.producers;

import android.content.Context;

public class ContextHolder {

    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
