package com.lorveria.iab.models;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

/**
 * One publisher restriction: a purpose id, a restriction type, and a label string whose '1'
 * characters mark the vendors it covers, read 1-based by isConsentBitSet.
 */
public class PublisherRestriction {

    @Keep
    public enum PublisherRestrictionType {
        Restriction_NotAllowedByPublisher(0),
        Restriction_RequireConsent(1),
        Restriction_RequireLegitimateInterest(2),
        Restriction_Undefined(3);
        /**
         * Reverse lookup from numeric code to constant, filled once from values(). Codes must stay
         * unique or later constants overwrite earlier ones.
         */
        private static Map<Integer, PublisherRestrictionType> map = new HashMap<Integer, PublisherRestrictionType>();

        static {
            for (PublisherRestrictionType legEnum : PublisherRestrictionType.values()) {
                map.put(legEnum.value, legEnum);
            }
        }

        private int value;

        PublisherRestrictionType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Returns null for any code outside 0..3.
         */
        public static PublisherRestrictionType valueOf(int pageType) {
            return map.get(pageType);
        }
    }

    private int purposeId;
    private PublisherRestrictionType restrictionType;
    private String restrictionLabel;

    public void setPurposeId(int purposeId) {
        this.purposeId = purposeId;
    }

    public int getPurposeId() {
        return purposeId;
    }

    public PublisherRestrictionType getRestrictionType() {
        return restrictionType;
    }

    public String getRestrictionLabel() {
        return restrictionLabel;
    }

    /**
     * An unknown code is stored as a null type.
     */
    public void setRestrictionType(int restrictionType) {
        this.restrictionType = PublisherRestrictionType.valueOf(restrictionType);
    }

    public void setRestrictionLabel(String restrictionLabel) {
        this.restrictionLabel = restrictionLabel;
    }
}
