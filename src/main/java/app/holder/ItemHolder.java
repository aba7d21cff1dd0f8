/*
 * Holds a public ParentCache reference and an untyped Object array, both mutable.
 */
package app.holder;

import g7.ParentCache;

public class ItemHolder implements ItemSource {
    public ParentCache parent;

    public Object[] items;
}
