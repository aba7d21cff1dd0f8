/*
 * Immutable wrapper around one string, readable by field or getter.
 */
package com.k.basemanager.event;

public class Label {

    public final String value;

    public Label(String value){
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
