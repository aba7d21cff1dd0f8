/*
 * Holds a heartbeat whose only fixed value is a second-resolution timestamp, plus many nullable
 * String, Integer and Boolean fields that start null and change only through their setters. Every
 * method except the constructor reads one of two static ints shared by all instances. It adds a
 * constant to that int through bitwise identities, stores the residue mod 128 into one or both
 * ints, and uses the parity of a sum to choose a branch. Field values pass through untouched:
 * getters return the field as read, and setters assign before any branch. equals, hashCode and
 * toString depend on the timestamp alone.
 */
package io.fenrario.sdk.core.actions.model;

import androidx.appcompat.widget.IntArithmetic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Heartbeat action identified by its timestamp in seconds.
 * The static counters are only shuffled by opaque arithmetic on every access and carry no data.
 */
public final class SdkHeartBeat {
    /**
     * Static, so one value is shared by every instance; methods that start from counter write
     * their sums here, and methods that start from cursor read it. Each inline update stores a sum
     * reduced mod 128.
     */
    private static int cursor;
    /**
     * Starts at 1 while cursor starts at 0, so these fix the first parities; for example, a first
     * getKey call computes 1 + 67 = 68.
     */
    private static int counter = 1;
    /**
     * Each nullable field from here on starts null and is written only by its own setter; none of
     * them takes part in equals, hashCode or toString.
     */
    @Nullable
    private String label;
    @Nullable
    private Boolean enabled;
    @Nullable
    private Integer count;
    @Nullable
    private Boolean dynamic;
    @Nullable
    private String tagA;
    @Nullable
    private String tagB;
    @Nullable
    private String tagC;
    @Nullable
    private String tagD;
    @Nullable
    private Integer level;
    @Nullable
    private String name;
    @Nullable
    private String note;
    @Nullable
    private String key;
    @Nullable
    private Integer weight;
    @Nullable
    private Integer score;
    @Nullable
    private Integer rank;
    @Nullable
    private Integer index;
    @Nullable
    private Boolean active;
    @Nullable
    private String detail;
    @Nullable
    private String summary;
    @Nullable
    private Boolean ready;
    @Nullable
    private String title;
    @Nullable
    private String subtitle;
    @Nullable
    private Boolean visible;
    @Nullable
    private Boolean locked;
    @Nullable
    private String description;
    @Nullable
    private Integer amount;
    @Nullable
    private Boolean deleted;
    @Nullable
    private String owner;
    @Nullable
    private String source;
    @Nullable
    private Boolean hidden;
    /**
     * Set once in the constructor and never reassigned; it is the sole input to equals, hashCode
     * and toString.
     */
    private final long timestampSec;

    /**
     * Leaves both statics untouched; every other field stays null until its setter runs.
     */
    public SdkHeartBeat(long timestampSec) {
        this.timestampSec = timestampSec;
    }

    @Nullable
    public final Boolean getActive() {
        int cursorValue = cursor;
        // (c & 0x3d) + (c | 0x3d) equals c + 0x3d, because AND and OR together count each set bit
        // of both operands once; from cursor 0, counter becomes 61.
        int i = (cursorValue & 0x3d) + (cursorValue | 0x3d);
        counter = i % 128;
        int i1 = i % 2;
        Boolean active = this.active;
        int i2 = cursorValue ^ 0xb;
        int i3 = (cursorValue & 0xb) << 1;
        // i2 + i3 is (c ^ 11) plus twice (c & 11), which again sums to c + 11, so counter ends at
        // (cursor + 11) % 128 whatever the first store held; active is returned unchanged.
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        counter = i4 % 128;
        int i5 = i4 % 2;
        return active;
    }

    @Nullable
    public final String getTagC() {
        int counterValue = counter;
        int i = (counterValue ^ 0x2d | counterValue & 0x2d) << 1;
        int i1 = -(counterValue & ~0x2d | ~counterValue & 0x2d);
        // i is twice (c | 0x2d) and i1 is minus (c ^ 0x2d), so their sum is counter + 45; with
        // counter 1, cursor becomes 46.
        int i2 = (i ^ i1) + ((i & i1) << 1);
        cursor = i2 % 128;
        int i3 = i2 % 2;
        String tagC = this.tagC;
        int i4 = counterValue & 0x71;
        // ~-(-x) is the complement of x, that is -x - 1, so i5 reduces to (c & 0x71) + (c | 0x71)
        // = counter + 113; with counter 1 that gives 114, an even value that takes the plain
        // return of tagC.
        int i5 = i4 - ~-(-(counterValue ^ 0x71 | i4)) - 1;
        cursor = i5 % 128;
        if ((i5 % 2 != 0 ? 1 : 0) != 1) {
            return tagC;
        }
        try {
            int i6 = 83 / 0;
            return tagC;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Nullable
    public final String getDescription() {
        int cursorValue = cursor;
        int i = (cursorValue ^ 0x13) + ((cursorValue & 0x13) << 1);
        counter = i % 128;
        int i1 = i % 2;
        String description = this.description;
        // counter receives cursor + 19 and then cursor + 17, and description is read between the
        // two stores; from cursor 0, i2 = 17 is odd, so description is returned.
        int i2 = cursorValue + 18 - 1;
        counter = i2 % 128;
        if ((i2 % 2 == 0 ? 51 : 40) == 40) {
            return description;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Nullable
    public final String getKey() {
        int i = counter + 67;
        int i1 = cursor = i % 128;
        int i2 = i % 2;
        String key = this.key;
        int i3 = i1 + 30;
        // (x & ~0) + (x | -1) is x - 1, so i4 is the new cursor + 29; from counter 1, cursor
        // becomes 68 and counter 97, which is odd, so key is returned.
        int i4 = (i3 & ~0) + (i3 | 0xffffffff);
        counter = i4 % 128;
        if ((i4 % 2 == 0 ? 0 : 1) != 0) {
            return key;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Nullable
    public final String getSummary() {
        int cursorValue = cursor;
        // (c & 0x6c) + (c | 0x6c) - 1 is cursor + 107.
        int i = (cursorValue & 0x6c) + (cursorValue | 0x6c) - 1;
        counter = i % 128;
        int i1 = i % 2;
        String summary = this.summary;
        // ~-y is y - 1, so i2 collapses to twice (c | 0x1b) minus (c ^ 0x1b), i.e. cursor + 27;
        // this getter has no parity branch and always returns summary.
        int i2 = ((cursorValue ^ 0x1b | cursorValue & 0x1b) << 1)
                - ~-(~cursorValue & 0x1b | cursorValue & ~0x1b) - 1;
        counter = i2 % 128;
        int i3 = i2 % 2;
        return summary;
    }

    @Nullable
    public final Integer getCount() {
        int counterValue = counter;
        int i = counterValue ^ 0x2f;
        int i1 = 1;
        int i2 = (counterValue & 0x2f | i) << 1;
        int i3 = -i;
        // i4 is twice (c | 0x2f) minus (c ^ 0x2f), i.e. counter + 47, and its residue becomes
        // cursor.
        int i4 = ((i2 | i3) << 1) - (i2 ^ i3);
        int i5 = i4 % 128;
        cursor = i5;
        // The outer test needs an even i4; i9 is then cursor + 17, and since a residue mod 128
        // keeps parity, i9 is odd and count is returned. From counter 1: cursor 48, counter 65.
        if ((i4 % 2 != 0 ? 67 : 71) != 67) {
            Integer count = this.count;
            int i6 = i5 & 0x11;
            int i7 = (i5 | 0x11) & ~i6;
            int i8 = -(-(i6 << 1));
            int i9 = (i7 & i8) + (i7 | i8);
            counter = i9 % 128;
            if ((i9 % 2 == 0 ? 0 : i1) != 0) {
                return count;
            }
            try {
                int i10 = 83 / 0;
                return count;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Nullable
    public final Boolean getEnabled() {
        int counterValue = counter;
        int i = counterValue + 104 - 1;
        cursor = i % 128;
        int i1 = i % 2;
        Boolean enabled = this.enabled;
        int i2 = counterValue + 107 - 1;
        // ((x | -1) << 1) - ~x is x - 1, so cursor receives counter + 103 and then counter + 105;
        // there is no branch, and enabled is returned.
        int i3 = ((i2 | 0xffffffff) << 1) - ~i2;
        cursor = i3 % 128;
        int i4 = i3 % 2;
        return enabled;
    }

    @Nullable
    public final String getSubtitle() {
        int cursorValue = cursor;
        int i = cursorValue + 49 - 1;
        int i1 = ((i | 0xffffffff) << 1) - ~i;
        counter = i1 % 128;
        int i2 = i1 % 2;
        String subtitle = this.subtitle;
        int i3 = cursorValue & ~0x6f | ~cursorValue & 0x6f;
        int i4 = -(-((cursorValue & 0x6f) << 1));
        // i1 is cursor + 47; i3 plus i4 is (c ^ 0x6f) + 2(c & 0x6f) = cursor + 111, and subtitle
        // returns on an odd i5, i.e. an even cursor. From cursor 0, counter becomes 111.
        int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
        counter = i5 % 128;
        if ((i5 % 2 == 0 ? 0 : 1) != 0) {
            return subtitle;
        }
        try {
            int i6 = 71 / 0;
            return subtitle;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Nullable
    public final Integer getLevel() {
        int cursorValue = cursor;
        int i = cursorValue | 0x31;
        int i1 = i << 1;
        int i2 = -(~(cursorValue & 0x31) & i);
        // i2 is minus (c ^ 0x31), so i3 = 2(c | 0x31) - (c ^ 0x31) = cursor + 49; that residue
        // feeds cursor = (counter + 53) % 128. From cursor 0: counter 49, cursor 102.
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        int i4 = counter = i3 % 128;
        int i5 = i3 % 2;
        Integer level = this.level;
        int i6 = i4 + 54;
        int i7 = (i6 & ~0) + (i6 | 0xffffffff);
        cursor = i7 % 128;
        int i8 = i7 % 2;
        return level;
    }

    @Nullable
    public final String getNote() {
        int cursorValue = cursor;
        int i = cursorValue ^ 0xf;
        // i1 reduces to cursor + 15; note is read in both arms, and an odd i1 takes the arm
        // without the division. From cursor 0, counter becomes 15, which is odd.
        int i1 = ((cursorValue & 0xf | i) << 1) - ~-i - 1;
        counter = i1 % 128;
        String note;
        if ((i1 % 2 == 0 ? 45 : 46) != 46) {
            note = this.note;
            try {
                int i2 = 69 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            note = this.note;
        }
        return note;
    }

    @Nullable
    public final String getName() {
        int cursorValue = cursor;
        int i = cursorValue & 3;
        // (c & 3) + (c | 3) is cursor + 3; an odd sum selects 76 and the direct read.
        int i1 = i + (cursorValue ^ 3 | i);
        counter = i1 % 128;
        int i2 = i1 % 2 == 0 ? 12 : 76;
        int i3 = 0;
        String name;
        if (i2 != 76) {
            name = this.name;
            try {
                int i4 = 17 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            name = this.name;
        }
        // counter is rewritten to cursor + 49 from the saved cursor, not from the first store.
        // name is returned when that sum is odd, which agrees with the first test because 3 and 49
        // are both odd.
        int i4 = (cursorValue & 0x31) + (cursorValue | 0x31);
        counter = i4 % 128;
        if ((i4 % 2 == 0 ? 1 : i3) != 1) {
            return name;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Nullable
    public final Integer getScore() {
        int cursorValue = cursor;
        // cursor + 1 with an odd result takes the direct read.
        int i = (cursorValue ^ 1) + ((cursorValue & 1) << 1);
        counter = i % 128;
        Integer score;
        if ((i % 2 == 0 ? 0 : 1) != 1) {
            score = this.score;
            try {
                int i1 = 77 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            score = this.score;
        }
        int i1 = cursorValue ^ 0x3b;
        // counter = (cursor + 59) % 128 by the doubled-OR form; from cursor 0, counter goes 1 then
        // 59.
        int i2 = ((cursorValue & 0x3b | i1) << 1) - ~-i1 - 1;
        counter = i2 % 128;
        int i3 = i2 % 2;
        return score;
    }

    @Nullable
    public final Integer getIndex() {
        int cursorValue = cursor;
        int i = cursorValue & 0x2f;
        // i1 is 2(c | 0x2f) - (c ^ 0x2f) = cursor + 47; here the odd result is the arm that reads
        // index directly.
        int i1 = ((cursorValue ^ 0x2f | i) << 1) - (~i & (cursorValue | 0x2f));
        counter = i1 % 128;
        Integer index;
        if ((i1 % 2 == 0 ? 0 : 1) != 0) {
            index = this.index;
        } else {
            index = this.index;
            try {
                int i2 = 77 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        // counter is rewritten to cursor + 35, with no further branch.
        int i2 = ((cursorValue | 0x23) << 1) - (cursorValue ^ 0x23);
        counter = i2 % 128;
        int i3 = i2 % 2;
        return index;
    }

    @Nullable
    public final String getTagB() {
        int counterValue = counter;
        // i is counter + 27, and tagB is read only when that is even; i3 then becomes cursor + 79
        // - 1 - 1 = cursor + 77. From counter 1: cursor 28, counter 105.
        int i = ((counterValue | 0x1b) << 1) - (counterValue ^ 0x1b);
        int i1 = i % 128;
        cursor = i1;
        if ((i % 2 != 0 ? 13 : 21) != 13) {
            String tagB = this.tagB;
            i1 += 79;
            int i2 = i1 - 1;
            int i3 = ~i2 + ((i2 & ~0) << 1);
            counter = i3 % 128;
            int i4 = i3 % 2;
            return tagB;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Nullable
    public final Integer getWeight() {
        int counterValue = counter;
        int i = (counterValue ^ 0x44) + ((counterValue & 0x44) << 1);
        // i is counter + 68, and i1 is one less, since ~x + 2x is x - 1.
        int i1 = ~i + ((i & ~0) << 1);
        cursor = i1 % 128;
        int i2 = i1 % 2;
        Integer weight = this.weight;
        int i3 = counterValue ^ 0x73;
        int i4 = -(-((counterValue & 0x73) << 1));
        // i5 adds (c ^ 0x73) and twice (c & 0x73), giving counter + 115; weight returns when this
        // is even, so an odd counter is needed, e.g. counter 1 gives 116.
        int i5 = (i3 & i4) + (i4 | i3);
        cursor = i5 % 128;
        if ((i5 % 2 != 0 ? 10 : 95) == 95) {
            return weight;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Nullable
    public final String getLabel() {
        int cursorValue = cursor;
        // counter receives cursor + 107 and then cursor + 43; label returns when cursor + 43 is
        // odd, e.g. from cursor 0.
        int i = cursorValue + 108 - 1;
        counter = i % 128;
        int i1 = i % 2;
        String label = this.label;
        int i2 = cursorValue & 0x2b;
        int i3 = i2 + (cursorValue ^ 0x2b | i2);
        counter = i3 % 128;
        if ((i3 % 2 == 0 ? 15 : 77) != 15) {
            return label;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Nullable
    public final String getTagD() {
        int counterValue = counter;
        int i = counterValue & 0x59;
        int i1 = -(-(counterValue ^ 0x59 | i));
        // i2 = counter + 89; cursor is then overwritten with counter + 125 from the same saved
        // counter, and tagD is returned with no branch.
        int i2 = (i & i1) + (i | i1);
        cursor = i2 % 128;
        int i3 = i2 % 2;
        String tagD = this.tagD;
        int i4 = counterValue + 125;
        cursor = i4 % 128;
        int i5 = i4 % 2;
        return tagD;
    }

    @Nullable
    public final String getTagA() {
        int cursorValue = cursor;
        // i is cursor + 0x32 - 1 = cursor + 49; counter is then overwritten with cursor + 105, and
        // there is no branch.
        int i = ((cursorValue | 0x32) << 1) - (cursorValue ^ 0x32) - 1;
        counter = i % 128;
        int i1 = i % 2;
        String tagA = this.tagA;
        int i2 = (cursorValue & 0x6a) + (cursorValue | 0x6a) - 1;
        counter = i2 % 128;
        int i3 = i2 % 2;
        return tagA;
    }

    @Nullable
    public final Integer getAmount() {
        int counterValue = counter;
        int i = counterValue & 0x51;
        int i1 = (counterValue ^ 0x51 | i) << 1;
        int i2 = -((counterValue | 0x51) & ~i);
        // i3 sums 2(counter | 0x51) and minus (counter ^ 0x51), i.e. counter + 81; amount is read
        // on both arms, and the even sum is the arm without the division. From counter 1, cursor
        // becomes 82.
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        cursor = i3 % 128;
        Integer amount;
        if ((i3 % 2 != 0 ? 17 : 10) != 10) {
            amount = this.amount;
            try {
                int i4 = 85 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            amount = this.amount;
        }
        return amount;
    }

    public final long getTimestampSec() {
        int cursorValue = cursor;
        // counter receives cursor + 87; the next step builds on that residue, cursor = (counter +
        // 103) % 128. From cursor 0: counter 87, i3 190, which is even, so the final line returns
        // timestampSec.
        int i = ((cursorValue | 0x58) << 1) - (cursorValue ^ 0x58) - 1;
        int i1 = i % 128;
        counter = i1;
        int i2 = i % 2;
        long timestampSec = this.timestampSec;
        int i3 = (i1 ^ 0x67) + ((i1 & 0x67) << 1);
        cursor = i3 % 128;
        if ((i3 % 2 != 0 ? 0 : 1) != 1) {
            try {
                int i4 = 59 / 0;
                return timestampSec;
            } catch (Throwable e) {
                throw e;
            }
        }
        return timestampSec;
    }

    @Nullable
    public final Integer getRank() {
        int i = counter + 120;
        // i1 is counter + 119; from counter 1 it is 120, which is even, so rank is read on the
        // plain arm.
        int i1 = ~i + ((i & ~0) << 1);
        cursor = i1 % 128;
        Integer rank;
        if ((i1 % 2 != 0 ? 38 : 53) != 53) {
            rank = this.rank;
            try {
                int i2 = 5 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            rank = this.rank;
        }
        return rank;
    }

    @Nullable
    public final String getDetail() {
        int counterValue = counter;
        int i = counterValue & 0x13;
        // (c & 0x13) + (c | 0x13) gives counter + 19; detail is read in both arms, and an even sum
        // avoids the division.
        int i1 = i + (counterValue ^ 0x13 | i);
        cursor = i1 % 128;
        String detail;
        if ((i1 % 2 != 0 ? 8 : 58) != 58) {
            detail = this.detail;
            try {
                int i2 = 52 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            detail = this.detail;
        }
        return detail;
    }

    @Nullable
    public final Boolean getDynamic() {
        int cursorValue = cursor;
        int i = cursorValue & 0x69;
        int i1 = (cursorValue ^ 0x69 | i) << 1;
        int i2 = -((cursorValue | 0x69) & ~i);
        // i3 is cursor + 105 (twice the OR minus the XOR); dynamic is returned when that is odd,
        // i.e. when cursor is even.
        int i3 = (i1 & i2) + (i2 | i1);
        counter = i3 % 128;
        if ((i3 % 2 != 0 ? 0 : 1) == 0) {
            return dynamic;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Nullable
    public final Boolean getVisible() {
        int cursorValue = cursor;
        int i = ((cursorValue | 2) << 1) - (cursorValue ^ 2);
        // i = cursor + 2 and i1 = cursor + 1; an odd i1 selects 76 and the plain read.
        int i1 = (i & ~0) + (i | 0xffffffff);
        counter = i1 % 128;
        Boolean visible;
        if ((i1 % 2 == 0 ? 13 : 76) != 76) {
            visible = this.visible;
            try {
                int i2 = 93 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            visible = this.visible;
        }
        return visible;
    }

    @Nullable
    public final String getSource() {
        int counterValue = counter;
        int i = 0x23 & ~counterValue | counterValue & ~0x23;
        int i1 = -(-((counterValue & 0x23) << 1));
        // i is counter ^ 0x23 and i1 is twice (counter & 0x23), so i2 = counter + 35.
        int i2 = (i & i1) + (i | i1);
        cursor = i2 % 128;
        if ((i2 % 2 != 0 ? 0 : 1) == 1) {
            String source = this.source;
            int i3 = counterValue & 0x7b;
            // i4 = counter + 123, built as in getTagC; because 35 and 123 are both odd, i2 and i4
            // share parity, so an even i2 leads on to the return of source.
            int i4 = i3 - ~-(-(counterValue ^ 0x7b | i3)) - 1;
            cursor = i4 % 128;
            if ((i4 % 2 != 0 ? 24 : 10) == 10) {
                return source;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Nullable
    public final String getOwner() {
        int counterValue = counter;
        int i = counterValue & 5;
        // i1 reduces to (counter & 5) + (counter | 5) = counter + 5; owner is returned when that
        // is even.
        int i1 = i - ~-(-(counterValue ^ 5 | i)) - 1;
        cursor = i1 % 128;
        if ((i1 % 2 != 0 ? 0 : 1) == 1) {
            return owner;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Nullable
    public final String getTitle() {
        int counterValue = counter;
        int i = (counterValue ^ 0x50) + ((counterValue & 0x50) << 1);
        // i1 = counter + 80 - 1 = counter + 79 becomes cursor; i6 = cursor + 5, and title returns
        // when that is odd. From counter 1: cursor 80, counter 85.
        int i1 = ((i | 0xffffffff) << 1) - ~i;
        int i2 = i1 % 128;
        cursor = i2;
        int i3 = i1 % 2;
        String title = this.title;
        int i4 = i2 & 5;
        int i5 = i2 ^ 5 | i4;
        int i6 = (i4 & i5) + (i5 | i4);
        counter = i6 % 128;
        if ((i6 % 2 == 0 ? 0 : 1) == 1) {
            return title;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Nullable
    public final Boolean getLocked() {
        int cursorValue = cursor;
        int i = cursorValue + 64 - 1;
        counter = i % 128;
        int i1 = i % 2;
        Boolean locked = this.locked;
        // counter receives cursor + 63 and then cursor + 51; locked returns when the second sum is
        // odd.
        int i2 = (cursorValue ^ 0x33) + ((cursorValue & 0x33) << 1);
        counter = i2 % 128;
        if ((i2 % 2 == 0 ? 1 : 0) != 1) {
            return locked;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setTitle(@Nullable String title) {
        int counterValue = counter;
        int i = counterValue ^ 0x6d;
        int i1 = (counterValue & 0x6d | i) << 1;
        int i2 = -i;
        // i3 = 2(counter | 0x6d) - (counter ^ 0x6d) = counter + 109.
        int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
        int i4 = i3 % 128;
        cursor = i4;
        int i5 = i3 % 2 != 0 ? 0 : 1;
        // title is stored before any parity test, so every exit after this point leaves the new
        // value in place.
        this.title = title;
        if (i5 == 1) {
            // (x & 0x63) - ~(x | 0x63) - 1 equals x + 0x63; an even i4 plus 99 is odd, so the
            // return is taken. From counter 1: cursor 110, counter 81.
            int i6 = (i4 & 0x63) - ~(i4 | 0x63) - 1;
            counter = i6 % 128;
            if ((i6 % 2 == 0 ? 83 : 20) != 83) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Nullable
    public final Boolean getDeleted() {
        int cursorValue = cursor;
        int i = ((cursorValue | 0x14) << 1) - (cursorValue ^ 0x14);
        // i1 = cursor + 19; an odd result selects the plain read.
        int i1 = ((i | 0xffffffff) << 1) - ~i;
        counter = i1 % 128;
        Boolean deleted;
        if ((i1 % 2 == 0 ? 73 : 82) != 82) {
            deleted = this.deleted;
            try {
                int i2 = 29 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            deleted = this.deleted;
        }
        // cursorValue is a local copy; after += 6 and - 1, counter becomes cursor + 5, and deleted
        // returns when that is odd.
        cursorValue += 6;
        int i2 = cursorValue - 1;
        counter = i2 % 128;
        if ((i2 % 2 == 0 ? 12 : 43) != 12) {
            return deleted;
        }
        try {
            int i3 = 32 / 0;
            return deleted;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Nullable
    public final Boolean getHidden() {
        int cursorValue = cursor;
        int i = cursorValue & 0x7b;
        int i1 = cursorValue ^ 0x7b | i;
        // i | i1 is cursor | 0x7b and i1 ^ i is cursor ^ 0x7b, so i2 = cursor + 123; hidden
        // returns when that is odd.
        int i2 = ((i | i1) << 1) - (i1 ^ i);
        counter = i2 % 128;
        if ((i2 % 2 == 0 ? 78 : 46) != 78) {
            return hidden;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setTagA(@Nullable String tagA) {
        int counterValue = counter;
        int i = counterValue & 0x47;
        int i1 = 1;
        // -~y is y + 1, so i2 = (counter & 0x47) + (counter | 0x47) = counter + 71.
        int i2 = i - ~(counterValue ^ 0x47 | i) - 1;
        cursor = i2 % 128;
        int i3 = i2 % 2 != 0 ? 69 : 25;
        this.tagA = tagA;
        if (i3 == 25) {
            int i4 = counterValue | 0x7b;
            int i5 = i4 << 1;
            int i6 = -(i4 & ~(counterValue & 0x7b));
            // i7 = counter + 123 from the saved counter; with i2 even, counter is odd and i7 is
            // even, so the method returns.
            int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
            cursor = i7 % 128;
            if ((i7 % 2 != 0 ? 0 : i1) != 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setKey(@Nullable String key) {
        int counterValue = counter;
        // cursor receives counter + 17; an even sum returns after key has been stored.
        int i = (counterValue ^ 0x11) + ((counterValue & 0x11) << 1);
        cursor = i % 128;
        int i1 = i % 2 != 0 ? 1 : 0;
        this.key = key;
        if (i1 != 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setDescription(@Nullable String description) {
        int cursorValue = cursor;
        // step comes only from IntArithmetic.combine; it alone sets counter here and picks the
        // branch below, after description has been stored.
        int step = IntArithmetic.combine(cursorValue & 0x2a, cursorValue | 0x2a, 0, 1);
        counter = step % 128;
        int i = step % 2 == 0 ? 0 : 1;
        this.description = description;
        if (i != 1) {
            try {
                int i1 = 17 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i1 = cursorValue & 0x5d;
        // i2 = (cursor ^ 0x5d) + 2(cursor & 0x5d) = cursor + 93 from the saved cursor, so the
        // final counter does not depend on step.
        int i2 = ((cursorValue | 0x5d) & ~i1) - ~(i1 << 1) - 1;
        counter = i2 % 128;
        int i3 = i2 % 2;
    }

    public final void setTagB(@Nullable String tagB) {
        int counterValue = counter;
        // cursor = (counter + 59) % 128; an even sum takes the return.
        int i = (counterValue ^ 0x3b) + ((counterValue & 0x3b) << 1);
        cursor = i % 128;
        int i1 = i % 2 != 0 ? 0 : 1;
        this.tagB = tagB;
        if (i1 == 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setAmount(@Nullable Integer amount) {
        int cursorValue = cursor;
        // counter = (cursor + 95) % 128; an odd sum selects 68 and the return.
        int i = (cursorValue & 0x5f) + (cursorValue | 0x5f);
        counter = i % 128;
        int i1 = i % 2 == 0 ? 41 : 68;
        this.amount = amount;
        if (i1 == 68) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setOwner(@Nullable String owner) {
        int cursorValue = cursor;
        int i = cursorValue & 0x15;
        // i1 = cursor + 21, then cursor = (counter + 21) % 128, chaining the two stores with no
        // branch; from cursor 0: counter 21, cursor 42.
        int i1 = ((cursorValue | 0x15) & ~i) - ~(i << 1) - 1;
        int i2 = i1 % 128;
        counter = i2;
        int i3 = i1 % 2;
        this.owner = owner;
        int i4 = i2 & 0x15;
        int i5 = i4 + (i2 ^ 0x15 | i4);
        cursor = i5 % 128;
        int i6 = i5 % 2;
    }

    public final void setSummary(@Nullable String summary) {
        int cursorValue = cursor;
        int i = cursorValue & 0x7d;
        // i1 = (cursor & 0x7d) + (cursor | 0x7d) = cursor + 125; i6 = counter + 105 from the new
        // counter, and an even i6 returns.
        int i1 = i - ~(cursorValue ^ 0x7d | i) - 1;
        int i2 = i1 % 128;
        counter = i2;
        int i3 = i1 % 2;
        this.summary = summary;
        int i4 = i2 & 0x69;
        int i5 = -(-(i2 ^ 0x69 | i4));
        int i6 = (i4 ^ i5) + ((i4 & i5) << 1);
        cursor = i6 % 128;
        if ((i6 % 2 != 0 ? 0 : 1) == 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setLabel(@Nullable String label) {
        int cursorValue = cursor;
        int i = cursorValue ^ 0xf;
        int i1 = (cursorValue & 0xf) << 1;
        // i2 = cursor + 15, then counter is overwritten with cursor + 27; there is no branch.
        int i2 = (i & i1) + (i | i1);
        counter = i2 % 128;
        int i3 = i2 % 2;
        this.label = label;
        int i4 = ((cursorValue | 0x1b) << 1) - (cursorValue ^ 0x1b);
        counter = i4 % 128;
        int i5 = i4 % 2;
    }

    public final void setSubtitle(@Nullable String subtitle) {
        int cursorValue = cursor;
        // counter is set to cursor + 81, then to cursor + 117 (XOR plus twice AND).
        int i = cursorValue + 82 - 1;
        counter = i % 128;
        int i1 = i % 2;
        this.subtitle = subtitle;
        int i2 = (cursorValue & ~0x75 | ~cursorValue & 0x75) + ((0x75 & cursorValue) << 1);
        counter = i2 % 128;
        int i3 = i2 % 2;
    }

    public final void setDeleted(@Nullable Boolean deleted) {
        int counterValue = counter;
        int i = counterValue & 0x65;
        int i1 = -(-(counterValue ^ 0x65 | i));
        // cursor receives counter + 101, then counter + 65 from the saved counter.
        int i2 = (i & i1) + (i | i1);
        cursor = i2 % 128;
        int i3 = i2 % 2;
        this.deleted = deleted;
        int i4 = (counterValue ^ 0x41 | counterValue & 0x41) << 1;
        int i5 = -(~counterValue & 0x41 | counterValue & ~0x41);
        int i6 = (i4 ^ i5) + ((i4 & i5) << 1);
        cursor = i6 % 128;
        int i7 = i6 % 2;
    }

    public final void setHidden(@Nullable Boolean hidden) {
        int cursorValue = cursor;
        // counter = cursor + 121, then cursor + 84 - 1 = cursor + 83; hidden is already stored,
        // and an odd final sum returns.
        int i = (cursorValue & ~0x79 | ~cursorValue & 0x79) + ((cursorValue & 0x79) << 1);
        counter = i % 128;
        int i1 = i % 2;
        this.hidden = hidden;
        int i2 = ((cursorValue | 0x54) << 1) - (cursorValue ^ 0x54);
        int i3 = (i2 & ~0) + (i2 | 0xffffffff);
        counter = i3 % 128;
        if ((i3 % 2 == 0 ? 0 : 1) == 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setTagC(@Nullable String tagC) {
        int cursorValue = cursor;
        // counter = cursor + 27; an odd sum skips the division block.
        int i = cursorValue + 27;
        counter = i % 128;
        int i1 = i % 2 == 0 ? 0 : 1;
        this.tagC = tagC;
        if (i1 != 1) {
            try {
                int i2 = 55 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        cursorValue += 68;
        // cursorValue + 68, then ~x + 2x = x - 1, gives cursor + 67; an odd result falls through
        // to the end. Both sums are cursor plus an odd number, so they share parity.
        int i2 = ~cursorValue + ((cursorValue & ~0) << 1);
        counter = i2 % 128;
        if ((i2 % 2 == 0 ? 22 : 63) != 63) {
            try {
                int i3 = 7 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Nullable
    public final Boolean getReady() {
        int counterValue = counter;
        int i = counterValue & 0x47;
        // cursor = counter + 71, then counter + 41; ready is returned when counter + 41 is even.
        int i1 = i + (counterValue ^ 0x47 | i);
        cursor = i1 % 128;
        int i2 = i1 % 2;
        Boolean ready = this.ready;
        int i3 = counterValue + 41;
        cursor = i3 % 128;
        if ((i3 % 2 != 0 ? 0 : 1) != 0) {
            return ready;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setTagD(@Nullable String tagD) {
        int cursorValue = cursor;
        // counter = cursor + 89; an even sum selects 51 and the division block.
        int i = (cursorValue & 0x59) + (cursorValue | 0x59);
        counter = i % 128;
        int i1 = i % 2 == 0 ? 51 : 57;
        int i2 = 0;
        this.tagD = tagD;
        if (i1 == 51) {
            try {
                int i3 = 24 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i3 = cursorValue & 0x77;
        // i4 = cursor + 119; the method returns when that is odd, where the ternary yields i2,
        // which is 0.
        int i4 = ((cursorValue | 0x77) & ~i3) + (i3 << 1);
        counter = i4 % 128;
        if ((i4 % 2 == 0 ? 8 : i2) == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setDetail(@Nullable String detail) {
        // counter = (cursor + 61) % 128; an odd sum selects 58 and the return.
        int i = cursor + 61;
        counter = i % 128;
        int i1 = i % 2 == 0 ? 49 : 58;
        this.detail = detail;
        if (i1 == 58) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setReady(@Nullable Boolean ready) {
        int counterValue = counter;
        int i = counterValue & ~0x3f | ~counterValue & 0x3f;
        int i1 = -(-((counterValue & 0x3f) << 1));
        // i2 = counter + 63 (XOR plus twice AND); an even sum selects 6 and the return.
        int i2 = (i & i1) + (i1 | i);
        cursor = i2 % 128;
        int i3 = i2 % 2 != 0 ? 22 : 6;
        this.ready = ready;
        if (i3 == 6) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setVisible(@Nullable Boolean visible) {
        int cursorValue = cursor;
        // counter = cursor + 17, then cursor = counter + 91 from the new counter; from cursor 0
        // the values are 17, then 108.
        int i = ((cursorValue | 0x11) << 1) - (cursorValue ^ 0x11);
        int i1 = i % 128;
        counter = i1;
        int i2 = i % 2;
        this.visible = visible;
        int i3 = (i1 ^ 0x5b | i1 & 0x5b) << 1;
        int i4 = -(0x5b & ~i1 | i1 & ~0x5b);
        int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
        cursor = i5 % 128;
        int i6 = i5 % 2;
    }

    public final void setDynamic(@Nullable Boolean dynamic) {
        // cursor + 93 - 1 - 0 - 1 is cursor + 91; an odd sum returns.
        int i = cursor + 93 - 1 - 0 - 1;
        counter = i % 128;
        int i1 = i % 2 != 0 ? 1 : 0;
        this.dynamic = dynamic;
        if (i1 == 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setCount(@Nullable Integer count) {
        int cursorValue = cursor;
        int i = cursorValue & 0x5d;
        // i1 = cursor + 93; counter is then overwritten with cursor + 27, and an odd result
        // selects 59 and the return.
        int i1 = (~i & (cursorValue | 0x5d)) + (i << 1);
        counter = i1 % 128;
        int i2 = i1 % 2;
        this.count = count;
        int i3 = cursorValue + 27;
        counter = i3 % 128;
        if ((i3 % 2 == 0 ? 69 : 59) == 59) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setNote(@Nullable String note) {
        int cursorValue = cursor;
        int i = cursorValue & 0x47;
        int i1 = -(-(cursorValue ^ 0x47 | i));
        // i2 = cursor + 71 becomes counter; i8 = counter + 17 becomes cursor, and the method
        // returns when i8 is even.
        int i2 = ((i | i1) << 1) - (i1 ^ i);
        int i3 = i2 % 128;
        counter = i3;
        int i4 = i2 % 2;
        this.note = note;
        int i5 = i3 ^ 0x11;
        int i6 = (i3 & 0x11 | i5) << 1;
        int i7 = -i5;
        int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
        cursor = i8 % 128;
        if ((i8 % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setName(@Nullable String name) {
        int counterValue = counter;
        int i = (counterValue ^ 0x7d | counterValue & 0x7d) << 1;
        int i1 = -(0x7d & ~counterValue | counterValue & ~0x7d);
        // i2 = 2(counter | 0x7d) - (counter ^ 0x7d) = counter + 125; cursor is then overwritten
        // with counter + 81.
        int i2 = (i & i1) + (i1 | i);
        cursor = i2 % 128;
        int i3 = i2 % 2;
        this.name = name;
        int i4 = (counterValue ^ 0x52) + ((counterValue & 0x52) << 1);
        int i5 = ((i4 | 0xffffffff) << 1) - ~i4;
        cursor = i5 % 128;
        int i6 = i5 % 2;
    }

    public final void setLocked(@Nullable Boolean locked) {
        int cursorValue = cursor;
        int i = cursorValue & ~0x71 | ~cursorValue & 0x71;
        int i1 = (cursorValue & 0x71) << 1;
        // i2 = cursor + 113; an even sum selects 80 and the division block.
        int i2 = (i & i1) + (i1 | i);
        int i3 = i2 % 128;
        counter = i3;
        int i4 = i2 % 2 == 0 ? 80 : 52;
        this.locked = locked;
        if (i4 == 80) {
            try {
                int i5 = 95 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        // i5 = counter + 87 from the new counter; an even result selects 67 and returns.
        int i5 = (i3 & 0x58) + (i3 | 0x58) - 1;
        cursor = i5 % 128;
        if ((i5 % 2 != 0 ? 22 : 67) != 22) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setActive(@Nullable Boolean active) {
        int cursorValue = cursor;
        int i = cursorValue & 9;
        int i1 = (cursorValue ^ 9 | i) << 1;
        int i2 = -(~i & (cursorValue | 9));
        // i3 = cursor + 9; an odd sum selects 98, and counter is then overwritten with cursor + 97
        // before the return.
        int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
        counter = i3 % 128;
        int i4 = i3 % 2 == 0 ? 56 : 98;
        this.active = active;
        if (i4 == 98) {
            int i5 = ((cursorValue | 0x62) << 1) - (cursorValue ^ 0x62) - 1;
            counter = i5 % 128;
            int i6 = i5 % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setEnabled(@Nullable Boolean enabled) {
        int i = cursor + 31 - 1;
        // cursor + 30 minus 1 gives counter = cursor + 29; then cursor = counter + 77.
        int i1 = ~i + ((i & ~0) << 1);
        int i2 = i1 % 128;
        counter = i2;
        int i3 = i1 % 2;
        this.enabled = enabled;
        int i4 = i2 ^ 0x4d;
        int i5 = (i2 & 0x4d) << 1;
        int i6 = (i4 & i5) + (i4 | i5);
        cursor = i6 % 128;
        int i7 = i6 % 2;
    }

    public final void setSource(@Nullable String source) {
        int counterValue = counter;
        int i = counterValue + 88;
        // cursor = counter + 87, then counter + 103, since the doubled-OR form of AND and OR is
        // their sum.
        int i1 = ~i + ((i & ~0) << 1);
        cursor = i1 % 128;
        int i2 = i1 % 2;
        this.source = source;
        int i3 = counterValue & 0x67;
        int i4 = counterValue | 0x67;
        int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
        cursor = i5 % 128;
        int i6 = i5 % 2;
    }

    public final void setLevel(@Nullable Integer level) {
        int counterValue = counter;
        // cursor = counter + 113; an even sum leads to cursor = counter + 11 and the return.
        int i = (counterValue ^ 0x71) + ((counterValue & 0x71) << 1);
        cursor = i % 128;
        int i1 = i % 2 != 0 ? 1 : 0;
        this.level = level;
        if (i1 != 1) {
            int i2 = ((counterValue | 0xb) << 1) - (counterValue ^ 0xb);
            cursor = i2 % 128;
            int i3 = i2 % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setWeight(@Nullable Integer weight) {
        int counterValue = counter;
        int i = counterValue & 0x17;
        // cursor = counter + 23; an even sum selects 12 and returns.
        int i1 = ((counterValue | 0x17) & ~i) + (i << 1);
        cursor = i1 % 128;
        int i2 = i1 % 2 != 0 ? 47 : 12;
        this.weight = weight;
        if (i2 != 47) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setIndex(@Nullable Integer index) {
        int cursorValue = cursor;
        int i = cursorValue & 0x75;
        int i1 = (cursorValue | 0x75) & ~i;
        int i2 = 1;
        int i3 = i << 1;
        // i4 = (cursor ^ 0x75) + 2(cursor & 0x75) = cursor + 117, stored as counter.
        int i4 = (i1 & i3) + (i1 | i3);
        int i5 = i4 % 128;
        counter = i5;
        int i6 = i4 % 2 == 0 ? 54 : 16;
        this.index = index;
        if (i6 == 16) {
            int i7 = i5 & 0x5b;
            // i8 = counter + 91; with i4 odd, counter is odd and i8 even, which takes the return.
            int i8 = i7 - ~(i5 ^ 0x5b | i7) - 1;
            cursor = i8 % 128;
            if ((i8 % 2 == 0 ? 0 : i2) == 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setScore(@Nullable Integer score) {
        int cursorValue = cursor;
        int i = cursorValue & ~0x77 | ~cursorValue & 0x77;
        int i1 = -(-((cursorValue & 0x77) << 1));
        // counter = cursor + 119; an odd sum skips the division block.
        int i2 = (i & i1) + (i1 | i);
        counter = i2 % 128;
        int i3 = i2 % 2 == 0 ? 0 : 1;
        this.score = score;
        if (i3 != 1) {
            try {
                int i4 = 62 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public final void setRank(@Nullable Integer rank) {
        int counterValue = counter;
        // cursor = counter + 107, then counter + 115, both from the saved counter.
        int i = (counterValue & 0x6b) + (counterValue | 0x6b);
        cursor = i % 128;
        int i1 = i % 2;
        this.rank = rank;
        int i2 = (counterValue & 0x73) + (counterValue | 0x73);
        cursor = i2 % 128;
        int i3 = i2 % 2;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        int counterValue = counter;
        // cursor = counter + 99; this i1 is the base for every later branch.
        int i = (counterValue & 0x64) + (counterValue | 0x64) - 1;
        int i1 = i % 128;
        cursor = i1;
        int i2 = i % 2;
        int i3 = 0;
        if ((this == o ? 0 : 1) != 0) {
            // A null or non-SdkHeartBeat o yields 32 and the false branch, because instanceof is
            // false for null.
            if ((!(o instanceof SdkHeartBeat) ? 32 : 2) != 2) {
                int i4 = (i1 & 0x1d) + (i1 | 0x1d);
                counter = i4 % 128;
                int i5 = i4 % 2;
                // i6 = i1 + 33; false is returned when that is odd.
                int i6 = (i1 & 0x21) + (i1 | 0x21);
                counter = i6 % 128;
                if ((i6 % 2 == 0 ? 1 : 0) != 1) {
                    return false;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            SdkHeartBeat other = (SdkHeartBeat) o;
            if ((timestampSec != other.timestampSec ? 1 : 0) != 0) {
                // For differing timestamps, counter ends at i1 + 9 (i1 + 11 - 1 - 1), and false
                // returns with no parity test.
                int i4 = ((i1 | 0x13) << 1) - (i1 ^ 0x13);
                counter = i4 % 128;
                int i5 = i4 % 2;
                i1 += 11;
                int i6 = i1 - 1 - 1;
                counter = i6 % 128;
                int i7 = i6 % 2;
                return false;
            }
            // For equal timestamps, i4 = i1 + 103, and true returns when that is odd.
            int i4 = (i1 & 0x67) + (i1 | 0x67);
            counter = i4 % 128;
            if ((i4 % 2 == 0 ? 1 : i3) != 1) {
                return true;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        // For the same reference, counter = i1 + 117 and cursor = counter + 59; true returns when
        // i7 is even.
        int i4 = (i1 ^ 0x75) + ((i1 & 0x75) << 1);
        int i5 = i4 % 128;
        counter = i5;
        int i6 = i4 % 2;
        int i7 = ((i5 | 0x3b) << 1) - (i5 ^ 0x3b);
        cursor = i7 % 128;
        if ((i7 % 2 != 0 ? 1 : i3) == 0) {
            return true;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final int hashCode() {
        int counterValue = counter;
        int i = counterValue & 0x61;
        int i1 = counterValue ^ 0x61 | i;
        // i2 = (counter & 0x61) + (counter | 0x61) = counter + 97; the hash is computed when that
        // is even.
        int i2 = (i & i1) + (i1 | i);
        int i3 = i2 % 128;
        cursor = i3;
        if ((i2 % 2 != 0 ? 0 : 1) != 0) {
            long timestampSec = this.timestampSec;
            int i4 = (i3 ^ 0x2d | i3 & 0x2d) << 1;
            int i5 = -(~i3 & 0x2d | i3 & ~0x2d);
            int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
            counter = i6 % 128;
            int i7 = i6 % 2;
            // XORs the high and low 32 bits of timestampSec, the same result as Long.hashCode
            // gives; 5 hashes to 5, and 0x100000002 to 2 ^ 1 = 3. It uses only the field equals
            // compares.
            return (int) (timestampSec ^ timestampSec >>> 32);
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    @NotNull
    public final String toString() {
        // The string holds only timestampSec, e.g. 42 gives SdkHeartBeat(timestampSec=42), and it
        // is built before the statics are touched.
        String s = new StringBuilder("SdkHeartBeat(timestampSec=").append(timestampSec).append(')').toString();
        int cursorValue = cursor;
        int i = cursorValue & 0x35;
        // counter = cursor + 53; s is returned when that is odd.
        int i1 = i + (cursorValue ^ 0x35 | i);
        counter = i1 % 128;
        if ((i1 % 2 == 0 ? 1 : 0) == 0) {
            return s;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
