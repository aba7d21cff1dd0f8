/*
 * Holds the fixed strings and numbers the consent module shares, grouped into nested objects by
 * role: field names, IABTCF storage keys, endpoint templates, user messages with their codes, UI
 * sizes and cache keys. Most members are const val, so their values are copied into each use site
 * at compile time. The exceptions are DEF_LANG, DEF_LANG_ARRAY and the var fields in Default,
 * which are read at run time, and the vars are process-wide mutable state. Several groups reuse
 * equal values under different names, so a matching value does not make two members
 * interchangeable.
 */
package com.lanrovo.helper

object Constants {

    /**
     * Field names matched as exact, case-sensitive strings, so mixed-case values such as
     * ConsentToolTitle and vendorListVersion must keep their casing; MADVERTISE_CASHE holds the
     * plain word cache.
     */
    object MAdvertiseConsentString {
        const val MADVERTISE_STACKS = "stacks"
        const val MADVERTISE_FEATURES = "features"
        const val MADVERTISE_SP_FEATURES = "specialFeatures"
        const val MADVERTISE_PURPOSE = "purposes"
        const val MADVERTISE_EX_PURPOSE = "externalPurposes"
        const val MADVERTISE_SP_PURPOSE = "specialPurposes"
        const val MADVERTISE_VENDOR = "vendors"
        const val MADVERTISE_GOOGLE_ATP = "googleATPVendors"
        const val MADVERTISE_EX_VENDOR = "externalVendors"
        const val MADVERTISE_LAST_UPDATE = "lastUpdated"
        const val MADVERTISE_LAST_VERSION = "vendorListVersion"
        const val MADVERTISE_CASHE = "cache"
        const val MADVERTISE_CHECKSUM = "checksum"
        const val MADVERTISE_CONSENT_TOOL_TITLE = "ConsentToolTitle"
        const val MADVERTISE_CONSENT_TOOL_TEXT = "ConsentToolText"
        const val MADVERTISE_CLOSE_BTN = "closeButton"
        const val MADVERTISE_BUTTONS = "buttons"
        const val MADVERTISE_BUTTONS_TAG_ID = "id"
        const val MADVERTISE_BUTTONS_TAG_NAME = "name"
        /**
         * Button style attributes use hyphenated names, unlike the camelCase names above.
         */
        const val MADVERTISE_BUTTONS_TAG_MAR_TOP = "margin-top"
        const val MADVERTISE_BUTTONS_TAG_MAR_BOTTOM = "margin-bottom"
        const val MADVERTISE_BUTTONS_TAG_OPACITY = "opacity"
        const val MADVERTISE_BUTTONS_ACCEPT = "ConsentToolAcceptButtonTitle"
        const val MADVERTISE_BUTTONS_REFUSE = "ConsentToolRefuseButtonTitle"
        const val MADVERTISE_BUTTONS_SETTINGS = "ConsentToolSettingsButtonTitle"
        const val MADVERTISE_ASK_AGAIN = "askAgain"
        const val MADVERTISE_HIDE_LI = "hideLI"
    }

    /**
     * Key names in the IABTCF_ form that the IAB Transparency and Consent Framework uses for
     * stored consent values; each value equals its constant name except the last.
     */
    object IABTCF {
        const val IABTCF_gdprApplies = "IABTCF_gdprApplies"
        const val IABTCF_AddtlConsent = "IABTCF_AddtlConsent"
        const val IABTCF_PublisherCC = "IABTCF_PublisherCC"
        const val IABTCF_PurposeOneTreatment = "IABTCF_PurposeOneTreatment"
        const val IABTCF_UseNonStandardStacks = "IABTCF_UseNonStandardStacks"
        const val IABTCF_VendorConsents = "IABTCF_VendorConsents"
        const val IABTCF_VendorLegitimateInterests = "IABTCF_VendorLegitimateInterests"
        const val IABTCF_PurposeConsents = "IABTCF_PurposeConsents"
        const val IABTCF_PurposeLegitimateInterests = "IABTCF_PurposeLegitimateInterests"
        const val IABTCF_SpecialFeaturesOptIns = "IABTCF_SpecialFeaturesOptIns"
        const val IABTCF_PublisherRestrictions = "IABTCF_PublisherRestrictions"
        /**
         * Suffixed restriction keys exist only for 1, 2, 4 and 5; no other suffix has a constant
         * here.
         */
        const val IABTCF_PublisherRestrictions1 = "IABTCF_PublisherRestrictions1"
        const val IABTCF_PublisherRestrictions2 = "IABTCF_PublisherRestrictions2"
        const val IABTCF_PublisherRestrictions4 = "IABTCF_PublisherRestrictions4"
        const val IABTCF_PublisherRestrictions5 = "IABTCF_PublisherRestrictions5"
        const val IABTCF_PublisherConsent = "IABTCF_PublisherConsent"
        const val IABTCF_CmpSdkVersion = "IABTCF_CmpSdkVersion"
        const val IABTCF_PolicyVersion = "IABTCF_PolicyVersion"
        const val IABTCF_CmpSdkID = "IABTCF_CmpSdkID"
        const val IABTCF_TCString = "IABTCF_TCString"
        /**
         * The value is longer than the constant name, so a lookup by the bare name
         * IABTCF_ExternalVendors would not find this entry.
         */
        const val IABTCF_ExternalVendors = "IABTCF_Madvertise_ExternalVendors"
    }

    /**
     * Ids 1 and 2 carry the MNG_ prefix and 3 to 5 the MF_ prefix; Id.MF_MIN_ID is 3, the first
     * MF_ value.
     */
    object ID_CLIENT_PROPOSE {
        const val MNG_ID_1 = 1
        const val MNG_ID_2 = 2
        const val MF_ID_3 = 3
        const val MF_ID_4 = 4
        const val MF_ID_5 = 5
    }

    object Default {
        const val DEFAULT_SHOW_CMP = true
        /**
         * Language rejects any code whose length differs from this value, so "fr" passes and "fra"
         * does not.
         */
        const val VALID_LENGTH = 2
        const val HIDE_LI_DEF = 0
        /**
         * A getter with no backing field, so each read returns the literal "en" and it cannot be a
         * const.
         */
        val DEF_LANG: String
            get() = "en"
        /**
         * The array reference is fixed, but its elements can still be reassigned; each of the four
         * codes is two lowercase letters and so passes Language validation.
         */
        val DEF_LANG_ARRAY = arrayOf("en", "fr", "it", "de")
        /**
         * Language checks each character against this string, so digits, accents and uppercase
         * letters left after lowercasing are rejected.
         */
        const val VALID_LETTERS = "abcdefghijklmnopqrstuvwxyz"
        /**
         * Negative sentinels that fall outside the usual range of resource ids and sizes.
         */
        const val UNAVAILABLE_RESOURCE = -1
        const val UNAVAILABLE_SIZE = -100
        /**
         * Six-digit hex colour strings; because these are var, an assignment anywhere changes the
         * default for every later reader in the process.
         */
        var DEF_COLOR_TXT = "#000000"
        var DEF_COLOR = "#7021FF"
        var DEF_COLOR_TXT_BTN = "#ffffff"
        var APP_ID_UNAVAILABLE = -1
        const val MONTH_REFRESH_DISPLAY = 13
        const val ASK_AGAIN_DEF = 604800000
        const val TIME_OUT = 30000
    }

    object Link {
        const val URL = "https://mobile.consent-provider.example/gdpr-data"
        /**
         * The {appid} and {language} tokens match Tag.TAG_APP_ID and Tag.TAG_LANGUAGE, so
         * substituting those tags yields a concrete URL per app and language.
         */
        const val END_POINT = "https://dispatcher.consent-provider.example/cmp/vendor-list-v2-{appid}-{language}.json"
    }

    object Path {
        /**
         * Every path begins with Id.BLUESTACK_LINK, so that prefix separates these internal links
         * from the http and https prefixes in Id.
         */
        const val BLUESTACK_DATA = "bluestack://managementStoredData"
        const val BLUESTACK_VENDORS = "bluestack://vendors"
        const val BLUESTACK_VENDORS_GOOGLE = "bluestack://vendorsGoogle"
        const val BLUESTACK_FEATURES = "bluestack://features"
        const val BLUESTACK_SP_PURPOSES = "bluestack://specialPurposes"
    }

    object Tag {
        const val LOG_TAG = "BluestackCMP"
        const val GOOGLE_ADS_ID = 755
        /**
         * Matches the leading version marker of the Google Additional Consent string format.
         */
        const val GOOGLE_ADS_VERSION = "1~"
        const val GOOGLE_ADS_TAG = "Google Advertising Products"
        /**
         * TAG_VENDOR_ID, TAG_PURPOSE_ID, TAG_FEATURE_ID and the button id tag all hold "id"; they
         * share a value but stay separate names.
         */
        const val TAG_VENDOR_ID = "id"
        const val TAG_VENDOR_NAME = "name"
        const val TAG_VENDOR_URL_POLICY = "policyUrl"
        const val TAG_VENDOR_PURPOSE_IDS = "purposes"
        const val TAG_VENDOR_PURPOSE_SP_IDS = "specialPurposes"
        const val TAG_VENDOR_PURPOSE_INT = "legIntPurposes"
        const val TAG_VENDOR_PURPOSE_EX = "externalPurposes"
        const val TAG_VENDOR_FEATURE_IDS = "features"
        const val TAG_VENDOR_FEATURE_SP_IDS = "specialFeatures"
        /**
         * Differs from TAG_VENDOR_PURPOSE_EX, being lowercase and singular, so the two match
         * different fields.
         */
        const val TAG_VENDOR_EX_PUROPSE = "externalpurpose"
        const val TAG_PURPOSE_ID = "id"
        const val TAG_PURPOSE_NAME = "name"
        const val TAG_PURPOSE_LAYOUT = "layout"
        const val TAG_PURPOSE_DESCRIPTION = "descriptionLegal"
        const val TAG_STACK_DESCRIPTION = "description"
        const val TAG_FEATURE_ID = "id"
        const val TAG_FEATURE_NAME = "name"
        const val TAG_FEATURE_DESCRIPTION = "descriptionLegal"
        const val TAG_CUSTOM = "custom"
        const val TAG_LANGUAGE = "{language}"
        const val TAG_APP_ID = "{appid}"
        const val TAG_PD_ACC_DATA = "accessData"
        const val TAG_PD_REC_DATA = "rectifyData"
        const val TAG_PD_EMAIL = "email"
        const val TAG_PD_APP_ID = "appId"
        const val TAG_PD_DEVICE_ID = "deviceId"
        const val TAG_PD_OP_TOUT = "optout"
        const val BODY_SECTION_REPLACEMENT = "BODY_SECTION"
        /**
         * Standard protocol names as used for TLS context selection.
         */
        const val TAG_TLS = "TLS"
        const val TAG_TLS_1 = "TLSv1.1"
        const val TAG_TLS_2 = "TLSv1.2"
    }

    object Message {
        /**
         * Each message pairs with the _CODE constant after it; the codes are strings "1" to "8",
         * not integers.
         */
        const val IS_SHOW = "ConsentManager is already showing the consent tool UI."
        const val NO_JSON = "Missing JSON Config file."
        const val NO_JSON_CODE = "1"
        const val NO_APP_ID = "AppId not valid."
        const val NO_APP_ID_CODE = "2"
        const val NO_PCC = "publisherCC not valid."
        const val NO_PCC_CODE = "3"
        const val NO_CONFIG = "BlueStack CMP is not configured."
        const val NO_CONFIG_CODE = "4"
        const val NO_VENDOR = "BlueStack CMP cannot show consent tool as no vendor list is available."
        const val NO_VENDOR_CODE = "5"
        const val NO_PROP = "BlueStack CMP cannot show consent tool as no purposes list is available."
        const val NO_PROP_CODE = "6"
        const val NO_CMP_API = "CMP are only available from API 24."
        const val NO_CMP_API_CODE = "7"
        const val NO_READY = "BlueStack CMP not ready."
        const val NO_READY_CODE = "8"
        const val ADV_ID = "Could not get advertising id or app id"
        const val LIST_EMPTY = "list is not available."
        const val BUTTONS_EMPTY = "buttons title is not available."
    }

    /**
     * Several values coincide, such as CONSENT_REFUSED and CLOSE_SHOW both being 1, and PUB_RES
     * equal to PUB_RES_MF.
     */
    object Id {
        const val CMP_ID = 44
        const val IABTCF_GDPR_TRUE = 1
        const val CONSENT_SCREEN = 1
        const val ONE_TRI = 0
        const val MF_VENDOR = 1
        const val PUB_RES = "1"
        const val PUB_RES_MF = "1"
        const val NO_STD_STAK = 0
        const val BLUESTACK_LINK = "bluestack://"
        const val PUBLISHER_LINK_WEB = "http://"
        const val PUBLISHER_LINK_WEBs = "https://"
        const val PUBLISHER_CC = "FR"
        const val POLICY_VERSION = 2
        const val CLOSE_SHOW = 1
        /**
         * Consent outcomes here are refused 1, edit 2 and accepted 3.
         */
        const val CONSENT_EDIT = 2
        const val CONSENT_ACCEPTE = 3
        const val CONSENT_REFUSED = 1
        const val IS_SERVICE_SPECIFIC = true
        const val MF_MIN_ID = 3
        const val NO_STD_STAK_BOO = false
        const val ONE_TRI_BOO = false
    }

    object Size {
        /**
         * Int margins and sizes sit beside Float text sizes; the f suffix makes the MIN_SIZE_V*
         * values Float, not Double.
         */
        const val MIN_SIZE = 400
        const val DEF_MARGIN = 10
        const val DEF_MARGIN_MID = 0
        const val MIN_SIZE_VE = 12.0f
        const val MIN_SIZE_VI = 11.0f
        const val MIN_SIZE_VIT = 18.0f
        const val MIN_SIZE_VIC = 6.0f
        const val MIN_SIZE_VM = 14.0f
        const val MIN_SIZE_VMT = 22.0f
        const val MIN_SIZE_VMC = 9.0f
    }

    object Delay {
        const val REFRESH_DELAY = 21600000
    }

    object DateTime {
        /**
         * The quoted T and Z are literal characters, so the pattern prints a Z without converting
         * the time; the formatter's time zone must be set separately for the Z to hold.
         */
        const val DATE_FORMAT_SECOND = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    }

    object Request {
        /**
         * The three request codes are kept distinct from one another.
         */
        const val REQUEST_CODE = 300
        const val REQUEST_CODE_PERSONAL_DATA = 633
        const val REQUEST_CODE_VENDORS = 533
    }

    object RequestPost {
        /**
         * A separate timeout from Default.TIME_OUT, with a much smaller value.
         */
        const val TIMEOUT = 2000
        const val ENCODE_TYPE = "UTF-8"
        const val CONTENT_TYPE = "Content-Type"
        const val JSON_TYPE = "application/json"
        const val POST_TYPE = "POST"
    }

    /**
     * A separate encoding from Id's consent outcomes: here 1 is yes, 3 is no and 0 is edit, so
     * values must not be mixed between the groups.
     */
    object TAG_ADDDTL {
        const val REQUEST_YES = 1
        const val REQUEST_NO = 3
        const val REQUEST_EDIT = 0
    }

    object Callback {
        /**
         * Each value is the matching MADVERTISE_BUTTONS_* title key without its Title suffix.
         */
        const val ACCEPT = "ConsentToolAcceptButton"
        const val REFUSE = "ConsentToolRefuseButton"
        const val SETTINGS = "ConsentToolSettingsButton"
    }

    /**
     * Storage key names; changing a value changes where a value is read and written, so data
     * stored under the old string is no longer found.
     */
    object CmpCacheKeys {

        const val DATA_LANG = "cache_manager_data_lang_cmp"
        const val DATA_AUTO_CLOSE = "cache_manager_data_autoclose_cmp"
        const val STATE_CMP = "cache_state_cmp"
        const val DATA_APP_ID = "cache_manager_data_app_id"
        const val CONFIGURATION = "cache_manager_configurations"
        const val VENDOR_LIST_VERSION = "cache_manager_list_vendor"
        const val FEATURES_LIST = "cache_manager_features"
        const val SP_FEATURES_LIST = "cache_manager_features_sp"
        const val PURPOSE_LIST = "cache_manager_purpose"
        const val PURPOSE_LIST_EX = "cache_manager_purpose_ex"
        const val SP_PURPOSE_LIST = "cache_manager_purpose_sp"
        const val VENDOR_LIST = "cache_manager_vendor_list"
        const val VENDOR_LIST_EX = "cache_manager_vendor_list_ex"
        const val GOOGLE_ATP = "cache_manager_google_atp_vendors"
        const val STACKS_LIST = "cache_manager_stacks"
        const val CONSENT_TOOL_TITLE = "cache_consent_tool_title"
        const val CONSENT_TOOL_TEXT = "cache_consent_tool_text"
        const val CLOSE_BTN = "cache_manager_close_btn"
        const val ASK_AGAIN = "cache_manager_ask_again"
        const val HIDE_LI = "cache_manager_hide_li"
        const val CHECKSUM = "cache_manager_checksum"
        const val CHECKSUM_UPDATE = "cache_manager_checksum_update"
        const val CACHE = "cache_manager_cache"
        const val LAST_UPDATE = "cache_manager_last_updated"
        const val LAST_UPDATE_CMP = "cache_manager_last_updated_cmp"
        const val CONFIGURATION_CONSENT_TOOL_HEIGHT = "cache_manager_consent_configurations_tool_height"
        const val CONFIGURATION_CONSENT_TOOL_WIDTH = "cache_manager_configurations_consent_tool_width"
        const val CONFIGURATION_BG_RES_ID = "cache_manager_configuration_bg_res_id"
        /**
         * A preferences file name in package-style form rather than a key inside the file.
         */
        const val PREFERENCES_NAME = "com.lanrovo.cmp.pref"
        const val IS_BACKGROUND = "cache_is_background"
        const val IS_FIRST_INSTALL = "cache_is_first_install"
        /**
         * Ends with an underscore, unlike the other keys in this group.
         */
        const val FAIL_CMP = "Madvertise_Consent_Failed_"

    }

    object Tool {
        const val CONSENT_TOOL_CONSENT_SCREEN = "consent_tool_consent_screen"
    }

    object Vendor {
        const val VENDOR_ID_EXTRA = "vendor_id_extra"
        const val VENDOR_DETAIL_ID_EXTRA = "vendor_detail_id_extra"
    }
}
