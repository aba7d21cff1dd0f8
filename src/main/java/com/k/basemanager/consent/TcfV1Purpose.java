/*
 * TCF v1 purposes with 1-based ids. ConsentManager checks character id-1 of the parsed purpose
 * string. UNDEFINED carries -1.
 */
package com.k.basemanager.consent;

public enum TcfV1Purpose {
    STORAGE_AND_ACCESS(1),
    PERSONALIZATION(2),
    AD_SELECTION(3),
    CONTENT_DELIVERY(4),
    MEASUREMENT(5),
    UNDEFINED(-1);

    private final int purposeId;

    private TcfV1Purpose(int purposeId) {
        this.purposeId = purposeId;
    }

    public int getPurposeId() {
        return this.purposeId;
    }
}
