/*
 * Flag set that also keeps two ints and a string list. The XOR of the two ints, shifted into the
 * high 32 bits, is passed as the base id; for 1 and 3 that id is 2L << 32.
 */
package com.selvarel.core.data.flags;

import java.util.ArrayList;
import java.util.List;

public final class ListedFlagSet extends BaseFlagSet {
    private final int first;
    private final int second;
    private final List<String> flags;

    public ListedFlagSet(final int firstValue, final int secondValue, final int flagSet) {
        super((long) (secondValue ^ firstValue) << 32, flagSet);
        first = firstValue;
        second = secondValue;
        flags = new ArrayList<>(0);
    }

    public ListedFlagSet(final int firstValue, final int secondValue, final int flagSet, final List<String> flagList) {
        super((long) (secondValue ^ firstValue) << 32, flagSet);
        first = firstValue;
        second = secondValue;
        // Keeps the caller's list itself, so later changes to it show through.
        flags = flagList;
    }
}
