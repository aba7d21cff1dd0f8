package com.lorveria.iab.models;

import java.util.ArrayList;
import java.util.Date;

/**
 * Decoded consent fields. Consent and interest fields are strings of '0'/'1' where the character
 * at position id-1 belongs to id.
 */
public class IabConsentData {
    private Date creationDate;
    private Date updateDate;
    private int tcfPolicyVersion;
    private int cmpId;
    private int cmpVersion;
    private int consentScreen;
    private String consentLanguage;
    private String publisherCountryCode;
    private int vendorListVersion;
    private String purposeConsents;
    private String vendorConsents;
    private String vendorLegitimateInterests;
    private String purposeLegitimateInterests;
    private String specialFeatureOptIns;
    private String tcString;
    private boolean subjectToGdpr;
    private boolean useNonStandardStacks;
    private boolean purposeOneTreatment;
    private int vendorCount;
    private String allowedVendors;
    /**
     * May be null. isAllowedByRestriction then returns false for every vendor and purpose.
     */
    private ArrayList<PublisherRestriction> publisherRestrictions;
    private String publisherConsents;
    private String publisherLegitimateInterests;
    private String disclosedVendors;
    private String publisherPurposes;

    public boolean isSubjectToGdpr() {
        return subjectToGdpr;
    }

    public boolean hasVendorConsent(int vendorId) {
        return isConsentBitSet(vendorConsents, vendorId);
    }

    public boolean hasPurposeConsent(int purposeId) {
        return isConsentBitSet(purposeConsents, purposeId);
    }

    public boolean hasSpecialFeatureOptIn(int specialFeatureId) {
        return isConsentBitSet(specialFeatureOptIns, specialFeatureId);
    }

    public boolean hasVendorLegitimateInterest(int vendorId) {
        return isConsentBitSet(vendorLegitimateInterests, vendorId);
    }

    public boolean hasPurposeLegitimateInterest(int purposeId) {
        return isConsentBitSet(purposeLegitimateInterests, purposeId);
    }

    /**
     * index is 1-based and must be at least 1. A null or too-short value counts as not set.
     * Example with "0101": index 2 is true, index 3 is false, index 5 is false.
     */
    public static boolean isConsentBitSet(String value, int index) {
        if (value == null || value.length() < index)
            return false;
        return value.charAt(index - 1) == '1';
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public int getTcfPolicyVersion() {
        return tcfPolicyVersion;
    }

    public int getCmpId() {
        return cmpId;
    }

    public int getCmpVersion() {
        return cmpVersion;
    }

    public int getConsentScreen() {
        return consentScreen;
    }

    public String getConsentLanguage() {
        return consentLanguage;
    }

    public String getPublisherCountryCode() {
        return publisherCountryCode;
    }

    public int getVendorListVersion() {
        return vendorListVersion;
    }

    public String getPurposeConsents() {
        return purposeConsents;
    }

    public String getVendorConsents() {
        return vendorConsents;
    }

    public String getVendorLegitimateInterests() {
        return vendorLegitimateInterests;
    }

    public String getPurposeLegitimateInterests() {
        return purposeLegitimateInterests;
    }

    public String getSpecialFeatureOptIns() {
        return specialFeatureOptIns;
    }

    public String getTcString() {
        return tcString;
    }

    /**
     * Reads the same field as isSubjectToGdpr.
     */
    public boolean isGdprEnabled() {
        return subjectToGdpr;
    }

    /**
     * Reads the same field as isUseNonStandardStacks.
     */
    public boolean isNonStandardStacksEnabled() {
        return useNonStandardStacks;
    }

    public int getVendorCount() {
        return vendorCount;
    }

    public String getAllowedVendors() {
        return allowedVendors;
    }

    public ArrayList<PublisherRestriction> getPublisherRestrictions() {
        return publisherRestrictions;
    }

    public String getPublisherConsentsList() {
        return publisherConsents;
    }

    public String getPublisherLegitimateInterests() {
        return publisherLegitimateInterests;
    }

    public String getDisclosedVendors() {
        return disclosedVendors;
    }

    public String getPublisherPurposes() {
        return publisherPurposes;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    public void setTcfPolicyVersion(int tcfPolicyVersion) {
        this.tcfPolicyVersion = tcfPolicyVersion;
    }

    public void setCmpId(int cmpId) {
        this.cmpId = cmpId;
    }

    public void setCmpVersion(int cmpVersion) {
        this.cmpVersion = cmpVersion;
    }

    public void setConsentScreen(int consentScreen) {
        this.consentScreen = consentScreen;
    }

    public void setConsentLanguage(String consentLanguage) {
        this.consentLanguage = consentLanguage;
    }

    public void setPublisherCountryCode(String publisherCountryCode) {
        this.publisherCountryCode = publisherCountryCode;
    }

    public void setVendorListVersion(int vendorListVersion) {
        this.vendorListVersion = vendorListVersion;
    }

    public void setPurposeConsents(String purposeConsents) {
        this.purposeConsents = purposeConsents;
    }

    public void setVendorConsents(String vendorConsents) {
        this.vendorConsents = vendorConsents;
    }

    public void setVendorLegitimateInterests(String vendorLegitimateInterests) {
        this.vendorLegitimateInterests = vendorLegitimateInterests;
    }

    public void setPurposeLegitimateInterests(String purposeLegitimateInterests) {
        this.purposeLegitimateInterests = purposeLegitimateInterests;
    }

    public void setSpecialFeatureOptIns(String specialFeatureOptIns) {
        this.specialFeatureOptIns = specialFeatureOptIns;
    }

    public void setTcString(String tcString) {
        this.tcString = tcString;
    }

    public void setSubjectToGdpr(boolean subjectToGdpr) {
        this.subjectToGdpr = subjectToGdpr;
    }

    public void setUseNonStandardStacks(boolean useNonStandardStacks) {
        this.useNonStandardStacks = useNonStandardStacks;
    }

    public void setVendorCount(int vendorCount) {
        this.vendorCount = vendorCount;
    }

    public void setAllowedVendors(String allowedVendors) {
        this.allowedVendors = allowedVendors;
    }

    public void setPublisherRestrictions(ArrayList<PublisherRestriction> publisherRestrictions) {
        this.publisherRestrictions = publisherRestrictions;
    }

    public void setPublisherConsents(String publisherConsents) {
        this.publisherConsents = publisherConsents;
    }

    public void setPublisherLegitimateInterests(String publisherLegitimateInterests) {
        this.publisherLegitimateInterests = publisherLegitimateInterests;
    }

    public void setDisclosedVendors(String disclosedVendors) {
        this.disclosedVendors = disclosedVendors;
    }

    public void setPublisherPurposes(String publisherPurposes) {
        this.publisherPurposes = publisherPurposes;
    }

    public boolean isUseNonStandardStacks() {
        return useNonStandardStacks;
    }


    public void setPurposeOneTreatment(boolean purposeOneTreatment) {
        this.purposeOneTreatment = purposeOneTreatment;
    }

    public boolean isPurposeOneTreatment() {
        return purposeOneTreatment;
    }

    /**
     * The first restriction with a matching purpose whose label has the vendor's bit set decides
     * the result. A null list or no match gives false.
     */
    public boolean isAllowedByRestriction(int vendorId, int purposeId) {
        if (publisherRestrictions == null)
            return false;
        for (PublisherRestriction restriction : publisherRestrictions) {
            if (restriction.getPurposeId() == purposeId &&
                    isConsentBitSet(restriction.getRestrictionLabel(), vendorId)) {
                switch (restriction.getRestrictionType()) {
                    case Restriction_NotAllowedByPublisher:
                        return true;
                    case Restriction_RequireConsent:
                        return !hasVendorLegitimateInterest(vendorId);
                    case Restriction_RequireLegitimateInterest:
                        return !hasVendorLegitimateInterest(vendorId) &&
                                !hasPurposeLegitimateInterest(vendorId);
                    case Restriction_Undefined:
                        return false;
                }
            }
        }
        return false;
    }
}
