/*
 * Immutable string wrapper, where the no-argument constructor fills in "no" as the value.
 */
package com.k.basemanager.event;

public class Tag {

    public final String value;

    public Tag(){
        value = "no";
    }

    public Tag(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
