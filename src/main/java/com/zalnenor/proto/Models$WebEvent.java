package com.zalnenor.proto;

import com.zalnenor.android.min.ErrorCauseOrBuilder;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Models$WebEvent extends GeneratedMessageLite<Models$WebEvent, Models$WebEvent.Builder> implements MessageLiteOrBuilder {
    public static final int AD_TYPE_FIELD_NUMBER = 1;
    public static final int APP_BUNDLE_ID_FIELD_NUMBER = 27;
    public static final int APP_HYBRID_FIELD_NUMBER = 29;
    public static final int APP_NAME_FIELD_NUMBER = 30;
    public static final int BROWSER_FINGERPRINT_FIELD_NUMBER = 2;
    public static final int CLIENT_CREATED_AT_FIELD_NUMBER = 34;
    public static final int CLIENT_REQUEST_CYCLE_ID_FIELD_NUMBER = 25;
    public static final int CONNECTIVITY_FIELD_NUMBER = 32;
    public static final int CONSENT_IABTCF_FIELD_NUMBER = 43;
    public static final int CREATIVE_DURATION_FIELD_NUMBER = 3;
    public static final int CUSTOM_LABEL_FIELD_NUMBER = 4;
    public static final int CUSTOM_PARAMETERS_FIELD_NUMBER = 5;
    public static final int CUSTOM_REVENUE_CURRENCY_FIELD_NUMBER = 7;
    public static final int CUSTOM_REVENUE_FIELD_NUMBER = 6;
    public static final int CUSTOM_USER_AGE_FIELD_NUMBER = 8;
    public static final int CUSTOM_USER_GENDER_FIELD_NUMBER = 9;
    public static final int CUSTOM_USER_ID_FIELD_NUMBER = 10;
    public static final int DEVICE_ADID_FIELD_NUMBER = 28;
    public static final int DEVICE_PLATFORM_FIELD_NUMBER = 31;
    public static final int ERROR_CAUSES_FIELD_NUMBER = 42;
    public static final int ERROR_MESSAGE_FIELD_NUMBER = 11;
    public static final int ERROR_REASON_FIELD_NUMBER = 12;
    public static final int GDPR_FIELD_NUMBER = 44;
    public static final int HTTP_HEADERS_FIELD_NUMBER = 35;
    public static final int HTTP_STATUS_CODE_FIELD_NUMBER = 36;
    public static final int KLASS_FIELD_NUMBER = 13;
    public static final int MEDIA_FILE_TYPE_FIELD_NUMBER = 14;
    public static final int OFFSET_FIELD_NUMBER = 24;
    public static final int ORIGINAL_URL_FIELD_NUMBER = 37;
    public static final int PAGE_URL_FIELD_NUMBER = 15;
    private static volatile Parser<Models$WebEvent> PARSER = null;
    public static final int PAYLOAD_FIELD_NUMBER = 38;
    public static final int PLACEMENT_GROUP_ID_FIELD_NUMBER = 33;
    public static final int PLACEMENT_ID_FIELD_NUMBER = 16;
    public static final int PUBLISHER_ID_FIELD_NUMBER = 17;
    public static final int REPORTING_SHOULD_SAMPLE_FIELD_NUMBER = 41;
    public static final int REWIRED_KLASS_FIELD_NUMBER = 18;
    public static final int SDK_VERSION_FIELD_NUMBER = 19;
    public static final int SESSION_ID_FIELD_NUMBER = 26;
    public static final int TAG_ID_FIELD_NUMBER = 20;
    public static final int TAG_REQUEST_ID_FIELD_NUMBER = 21;
    public static final int TRACKER_KLASS_FIELD_NUMBER = 40;
    public static final int URL_FIELD_NUMBER = 39;
    public static final int VISIBLE_FIELD_NUMBER = 22;
    public static final int VISIBLE_UPDATED_AT_FIELD_NUMBER = 23;
    private int adType_ = 0;
    private boolean appHybrid_ = false;
    private long clientCreatedAt_ = 0;
    private int connectivity_ = 0;
    private boolean gdpr_ = false;
    private int offset_ = 0;
    private boolean reportingShouldSample_ = false;
    private boolean visible_ = false;
    private long visibleUpdatedAt_ = 0;
    private int customRevenue_ = 0;
    private int customUserAge_ = 0;
    private int errorReason_ = 0;
    private int httpStatusCode_ = 0;
    private int creativeDuration_ = 0;
    private int devicePlatform_ = 0;
    private int customUserGender_ = 0;
    private MapFieldLite<String, String> customParameters_ = MapFieldLite.emptyMapField();
    private static final Models$WebEvent DEFAULT_INSTANCE = new Models$WebEvent();
    private String browserFingerprint_ = "";
    private String appBundleId_ = "";
    private String appName_ = "";
    private String clientRequestCycleId_ = "";
    private String consentIabtcf_ = "";
    private String customLabel_ = "";
    private String customRevenueCurrency_ = "";
    private String customUserId_ = "";
    private String deviceAdid_ = "";
    private Internal.ProtobufList<Models$ErrorCause> errorCauses_ = GeneratedMessageLite.emptyProtobufList();
    private String errorMessage_ = "";
    private String klass_ = "";
    private String mediaFileType_ = "";
    private String pageUrl_ = "";
    private String placementId_ = "";
    private String publisherId_ = "";
    private String rewiredKlass_ = "";
    private String sdkVersion_ = "";
    private String sessionId_ = "";
    private String tagId_ = "";
    private String tagRequestId_ = "";
    private String trackerKlass_ = "";
    private String url_ = "";
    private MapFieldLite<String, Models$HttpHeadersValue> httpHeaders_ = MapFieldLite.emptyMapField();
    private String originalUrl_ = "";
    private String payload_ = "";
    private String placementGroupId_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(Models$WebEvent.class, DEFAULT_INSTANCE);
    }

    public static final class HttpHeadersDefaultEntryHolder {
        public static final MapEntryLite<String, Models$HttpHeadersValue> httpHeadersDefaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, Models$HttpHeadersValue.getDefaultInstance());
    }

    public static final class CustomParametersDefaultEntryHolder {
        public static final MapEntryLite<String, String> customParametersDefaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Models$WebEvent();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"adType_", "browserFingerprint_", "creativeDuration_", "customLabel_", "customParameters_", CustomParametersDefaultEntryHolder.customParametersDefaultEntry, "customRevenue_", "customRevenueCurrency_", "customUserAge_", "customUserGender_", "customUserId_", "errorMessage_", "errorReason_", "klass_", "mediaFileType_", "pageUrl_", "placementId_", "publisherId_", "rewiredKlass_", "sdkVersion_", "tagId_", "tagRequestId_", "visible_", "visibleUpdatedAt_", "offset_", "clientRequestCycleId_", "sessionId_", "appBundleId_", "deviceAdid_", "appHybrid_", "appName_", "devicePlatform_", "connectivity_", "placementGroupId_", "clientCreatedAt_", "httpHeaders_", HttpHeadersDefaultEntryHolder.httpHeadersDefaultEntry, "httpStatusCode_", "originalUrl_", "payload_", "url_", "trackerKlass_", "reportingShouldSample_", "errorCauses_", Models$ErrorCause.class, "consentIabtcf_", "gdpr_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0,\0\0\u0001,,\u0002\u0001\0\u0001\f\u0002\u0208\u0003\u0004\u0004\u0208\u00052\u0006\u000b\u0007\u0208\b\u0004\t\f\n\u0208\u000b\u0208\f\f\r\u0208\u000e\u0208\u000f\u0208\u0010\u0208\u0011\u0208\u0012\u0208\u0013\u0208\u0014\u0208\u0015\u0208\u0016\u0007\u0017\u0002\u0018\u0004\u0019\u0208\u001a\u0208\u001b\u0208\u001c\u0208\u001d\u0007\u001e\u0208\u001f\f \u0004!\u0208\"\u0002#2$\u0004%\u0208&\u0208'\u0208(\u0208)\u0007*\u001b+\u0208,\u0007", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Models$WebEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (Models$WebEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private Models$WebEvent() {
    }

    // Static accessors for the private mutators.
    public static void access$31200(Models$WebEvent event, int value) {
        event.setAdTypeValue(value);
    }

    public static void access$31300(Models$WebEvent event, AdType value) {
        event.setAdType(value);
    }

    public static void access$31400(Models$WebEvent event) {
        event.clearAdType();
    }

    public static void access$31500(Models$WebEvent event, String value) {
        event.setAppBundleId(value);
    }

    public static void access$31600(Models$WebEvent event) {
        event.clearAppBundleId();
    }

    public static void access$31700(Models$WebEvent event, ByteString value) {
        event.setAppBundleIdBytes(value);
    }

    public static void access$31800(Models$WebEvent event, boolean value) {
        event.setAppHybrid(value);
    }

    public static void access$31900(Models$WebEvent event) {
        event.clearAppHybrid();
    }

    public static void access$32000(Models$WebEvent event, String value) {
        event.setAppName(value);
    }

    public static void access$32100(Models$WebEvent event) {
        event.clearAppName();
    }

    public static void access$32200(Models$WebEvent event, ByteString value) {
        event.setAppNameBytes(value);
    }

    public static void access$32300(Models$WebEvent event, String value) {
        event.setBrowserFingerprint(value);
    }

    public static void access$32400(Models$WebEvent event) {
        event.clearBrowserFingerprint();
    }

    public static void access$32500(Models$WebEvent event, ByteString value) {
        event.setBrowserFingerprintBytes(value);
    }

    public static void access$32600(Models$WebEvent event, long value) {
        event.setClientCreatedAt(value);
    }

    public static void access$32700(Models$WebEvent event) {
        event.clearClientCreatedAt();
    }

    public static void access$32800(Models$WebEvent event, String value) {
        event.setClientRequestCycleId(value);
    }

    public static void access$32900(Models$WebEvent event) {
        event.clearClientRequestCycleId();
    }

    public static void access$33000(Models$WebEvent event, ByteString value) {
        event.setClientRequestCycleIdBytes(value);
    }

    public static void access$33100(Models$WebEvent event, int value) {
        event.setConnectivity(value);
    }

    public static void access$33200(Models$WebEvent event) {
        event.clearConnectivity();
    }

    public static void access$33300(Models$WebEvent event, String value) {
        event.setConsentIabtcf(value);
    }

    public static void access$33400(Models$WebEvent event) {
        event.clearConsentIabtcf();
    }

    public static void access$33500(Models$WebEvent event, ByteString value) {
        event.setConsentIabtcfBytes(value);
    }

    public static void access$33600(Models$WebEvent event, int value) {
        event.setCreativeDuration(value);
    }

    public static void access$33700(Models$WebEvent event) {
        event.clearCreativeDuration();
    }

    public static void access$33800(Models$WebEvent event, String value) {
        event.setCustomLabel(value);
    }

    public static void access$33900(Models$WebEvent event) {
        event.clearCustomLabel();
    }

    public static void access$34000(Models$WebEvent event, ByteString value) {
        event.setCustomLabelBytes(value);
    }

    public static Map access$34100(Models$WebEvent event) {
        return event.getMutableCustomParametersMap();
    }

    public static void access$34200(Models$WebEvent event, int value) {
        event.setCustomRevenue(value);
    }

    public static void access$34300(Models$WebEvent event) {
        event.clearCustomRevenue();
    }

    public static void access$34400(Models$WebEvent event, String value) {
        event.setCustomRevenueCurrency(value);
    }

    public static void access$34500(Models$WebEvent event) {
        event.clearCustomRevenueCurrency();
    }

    public static void access$34600(Models$WebEvent event, ByteString value) {
        event.setCustomRevenueCurrencyBytes(value);
    }

    public static void access$34700(Models$WebEvent event, int value) {
        event.setCustomUserAge(value);
    }

    public static void access$34800(Models$WebEvent event) {
        event.clearCustomUserAge();
    }

    public static void access$34900(Models$WebEvent event, int value) {
        event.setCustomUserGenderValue(value);
    }

    public static void access$35000(Models$WebEvent event, CustomUserGender value) {
        event.setCustomUserGender(value);
    }

    public static void access$35100(Models$WebEvent event) {
        event.clearCustomUserGender();
    }

    public static void access$35200(Models$WebEvent event, String value) {
        event.setCustomUserId(value);
    }

    public static void access$35300(Models$WebEvent event) {
        event.clearCustomUserId();
    }

    public static void access$35400(Models$WebEvent event, ByteString value) {
        event.setCustomUserIdBytes(value);
    }

    public static void access$35500(Models$WebEvent event, String value) {
        event.setDeviceAdid(value);
    }

    public static void access$35600(Models$WebEvent event) {
        event.clearDeviceAdid();
    }

    public static void access$35700(Models$WebEvent event, ByteString value) {
        event.setDeviceAdidBytes(value);
    }

    public static void access$35800(Models$WebEvent event, int value) {
        event.setDevicePlatformValue(value);
    }

    public static void access$35900(Models$WebEvent event, DevicePlatform value) {
        event.setDevicePlatform(value);
    }

    public static void access$36000(Models$WebEvent event) {
        event.clearDevicePlatform();
    }

    public static void access$36100(Models$WebEvent event, int index, Models$ErrorCause value) {
        event.setErrorCauses(index, value);
    }

    public static void access$36200(Models$WebEvent event, int index, Models$ErrorCause.Builder builder) {
        event.setErrorCauses(index, builder);
    }

    public static void access$36300(Models$WebEvent event, Models$ErrorCause value) {
        event.addErrorCauses(value);
    }

    public static void access$36400(Models$WebEvent event, int index, Models$ErrorCause value) {
        event.addErrorCauses(index, value);
    }

    public static void access$36500(Models$WebEvent event, Models$ErrorCause.Builder builder) {
        event.addErrorCauses(builder);
    }

    public static void access$36600(Models$WebEvent event, int index, Models$ErrorCause.Builder builder) {
        event.addErrorCauses(index, builder);
    }

    public static void access$36700(Models$WebEvent event, Iterable iterable) {
        event.addAllErrorCauses(iterable);
    }

    public static void access$36800(Models$WebEvent event) {
        event.clearErrorCauses();
    }

    public static void access$36900(Models$WebEvent event, int index) {
        event.removeErrorCauses(index);
    }

    public static void access$37000(Models$WebEvent event, String value) {
        event.setErrorMessage(value);
    }

    public static void access$37100(Models$WebEvent event) {
        event.clearErrorMessage();
    }

    public static void access$37200(Models$WebEvent event, ByteString value) {
        event.setErrorMessageBytes(value);
    }

    public static void access$37300(Models$WebEvent event, int value) {
        event.setErrorReasonValue(value);
    }

    public static void access$37400(Models$WebEvent event, ErrorReason value) {
        event.setErrorReason(value);
    }

    public static void access$37500(Models$WebEvent event) {
        event.clearErrorReason();
    }

    public static void access$37600(Models$WebEvent event, boolean value) {
        event.setGdpr(value);
    }

    public static void access$37700(Models$WebEvent event) {
        event.clearGdpr();
    }

    public static Map access$37800(Models$WebEvent event) {
        return event.getMutableHttpHeadersMap();
    }

    public static void access$37900(Models$WebEvent event, int value) {
        event.setHttpStatusCode(value);
    }

    public static void access$38000(Models$WebEvent event) {
        event.clearHttpStatusCode();
    }

    public static void access$38100(Models$WebEvent event, String value) {
        event.setKlass(value);
    }

    public static void access$38200(Models$WebEvent event) {
        event.clearKlass();
    }

    public static void access$38300(Models$WebEvent event, ByteString value) {
        event.setKlassBytes(value);
    }

    public static void access$38400(Models$WebEvent event, String value) {
        event.setMediaFileType(value);
    }

    public static void access$38500(Models$WebEvent event) {
        event.clearMediaFileType();
    }

    public static void access$38600(Models$WebEvent event, ByteString value) {
        event.setMediaFileTypeBytes(value);
    }

    public static void access$38700(Models$WebEvent event, int value) {
        event.setOffset(value);
    }

    public static void access$38800(Models$WebEvent event) {
        event.clearOffset();
    }

    public static void access$38900(Models$WebEvent event, String value) {
        event.setOriginalUrl(value);
    }

    public static void access$39000(Models$WebEvent event) {
        event.clearOriginalUrl();
    }

    public static void access$39100(Models$WebEvent event, ByteString value) {
        event.setOriginalUrlBytes(value);
    }

    public static void access$39200(Models$WebEvent event, String value) {
        event.setPageUrl(value);
    }

    public static void access$39300(Models$WebEvent event) {
        event.clearPageUrl();
    }

    public static void access$39400(Models$WebEvent event, ByteString value) {
        event.setPageUrlBytes(value);
    }

    public static void access$39500(Models$WebEvent event, String value) {
        event.setPayload(value);
    }

    public static void access$39600(Models$WebEvent event) {
        event.clearPayload();
    }

    public static void access$39700(Models$WebEvent event, ByteString value) {
        event.setPayloadBytes(value);
    }

    public static void access$39800(Models$WebEvent event, String value) {
        event.setPlacementGroupId(value);
    }

    public static void access$39900(Models$WebEvent event) {
        event.clearPlacementGroupId();
    }

    public static void access$40000(Models$WebEvent event, ByteString value) {
        event.setPlacementGroupIdBytes(value);
    }

    public static void access$40100(Models$WebEvent event, String value) {
        event.setPlacementId(value);
    }

    public static void access$40200(Models$WebEvent event) {
        event.clearPlacementId();
    }

    public static void access$40300(Models$WebEvent event, ByteString value) {
        event.setPlacementIdBytes(value);
    }

    public static void access$40400(Models$WebEvent event, String value) {
        event.setPublisherId(value);
    }

    public static void access$40500(Models$WebEvent event) {
        event.clearPublisherId();
    }

    public static void access$40600(Models$WebEvent event, ByteString value) {
        event.setPublisherIdBytes(value);
    }

    public static void access$40700(Models$WebEvent event, boolean value) {
        event.setReportingShouldSample(value);
    }

    public static void access$40800(Models$WebEvent event) {
        event.clearReportingShouldSample();
    }

    public static void access$40900(Models$WebEvent event, String value) {
        event.setRewiredKlass(value);
    }

    public static void access$41000(Models$WebEvent event) {
        event.clearRewiredKlass();
    }

    public static void access$41100(Models$WebEvent event, ByteString value) {
        event.setRewiredKlassBytes(value);
    }

    public static void access$41200(Models$WebEvent event, String value) {
        event.setSdkVersion(value);
    }

    public static void access$41300(Models$WebEvent event) {
        event.clearSdkVersion();
    }

    public static void access$41400(Models$WebEvent event, ByteString value) {
        event.setSdkVersionBytes(value);
    }

    public static void access$41500(Models$WebEvent event, String value) {
        event.setSessionId(value);
    }

    public static void access$41600(Models$WebEvent event) {
        event.clearSessionId();
    }

    public static void access$41700(Models$WebEvent event, ByteString value) {
        event.setSessionIdBytes(value);
    }

    public static void access$41800(Models$WebEvent event, String value) {
        event.setTagId(value);
    }

    public static void access$41900(Models$WebEvent event) {
        event.clearTagId();
    }

    public static void access$42000(Models$WebEvent event, ByteString value) {
        event.setTagIdBytes(value);
    }

    public static void access$42100(Models$WebEvent event, String value) {
        event.setTagRequestId(value);
    }

    public static void access$42200(Models$WebEvent event) {
        event.clearTagRequestId();
    }

    public static void access$42300(Models$WebEvent event, ByteString value) {
        event.setTagRequestIdBytes(value);
    }

    public static void access$42400(Models$WebEvent event, String value) {
        event.setTrackerKlass(value);
    }

    public static void access$42500(Models$WebEvent event) {
        event.clearTrackerKlass();
    }

    public static void access$42600(Models$WebEvent event, ByteString value) {
        event.setTrackerKlassBytes(value);
    }

    public static void access$42700(Models$WebEvent event, boolean value) {
        event.setVisible(value);
    }

    public static void access$42800(Models$WebEvent event) {
        event.clearVisible();
    }

    public static void access$42900(Models$WebEvent event, String value) {
        event.setUrl(value);
    }

    public static void access$43000(Models$WebEvent event) {
        event.clearUrl();
    }

    public static void access$43100(Models$WebEvent event, ByteString value) {
        event.setUrlBytes(value);
    }

    public static void access$43200(Models$WebEvent event, long value) {
        event.setVisibleUpdatedAt(value);
    }

    public static void access$43300(Models$WebEvent event) {
        event.clearVisibleUpdatedAt();
    }

    private MapFieldLite<String, String> internalGetCustomParameters() {
        return this.customParameters_;
    }

    private MapFieldLite<String, String> internalGetMutableCustomParameters() {
        if (!this.customParameters_.isMutable()) {
            this.customParameters_ = this.customParameters_.mutableCopy();
        }
        return this.customParameters_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Models$WebEvent, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(Models$WebEvent.DEFAULT_INSTANCE);
        }
    }

    private void setCustomUserGenderValue(int i) {
        this.customUserGender_ = i;
    }

    public CustomUserGender getCustomUserGender() {
        CustomUserGender forNumber = CustomUserGender.forNumber(this.customUserGender_);
        return forNumber == null ? CustomUserGender.UNRECOGNIZED : forNumber;
    }

    private void setCustomUserGender(CustomUserGender customUserGender) {
        if (customUserGender != null) {
            this.customUserGender_ = customUserGender.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    public int getCustomUserGenderValue() {
        return this.customUserGender_;
    }

    private void clearCustomUserGender() {
        this.customUserGender_ = 0;
    }

    private void setAdTypeValue(int i) {
        this.adType_ = i;
    }

    public AdType getAdType() {
        AdType forNumber = AdType.forNumber(this.adType_);
        return forNumber == null ? AdType.UNRECOGNIZED : forNumber;
    }

    private void setAdType(AdType adType) {
        if (adType != null) {
            this.adType_ = adType.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    public int getAdTypeValue() {
        return this.adType_;
    }

    private void clearAdType() {
        this.adType_ = 0;
    }

    public String getBrowserFingerprint() {
        return this.browserFingerprint_;
    }

    public ByteString getBrowserFingerprintBytes() {
        return ByteString.copyFromUtf8(this.browserFingerprint_);
    }

    private void setBrowserFingerprint(String str) {
        if (str != null) {
            this.browserFingerprint_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void clearBrowserFingerprint() {
        this.browserFingerprint_ = getDefaultInstance().getBrowserFingerprint();
    }

    private void setBrowserFingerprintBytes(final ByteString byteString) {
        this.browserFingerprint_ = com.google.android.gms.internal.consent_sdk.a_2.a(byteString, byteString);
    }

    public int getCreativeDuration() {
        return this.creativeDuration_;
    }

    private void setCreativeDuration(int i) {
        this.creativeDuration_ = i;
    }

    private void clearCreativeDuration() {
        this.creativeDuration_ = 0;
    }

    public String getCustomLabel() {
        return this.customLabel_;
    }

    public ByteString getCustomLabelBytes() {
        return ByteString.copyFromUtf8(this.customLabel_);
    }

    private void setCustomLabel(String str) {
        if (str != null) {
            this.customLabel_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void clearCustomLabel() {
        this.customLabel_ = getDefaultInstance().getCustomLabel();
    }

    private void setCustomLabelBytes(final ByteString byteString) {
        this.customLabel_ = com.google.android.gms.internal.consent_sdk.a_2.a(byteString, byteString);
    }

    public int getCustomParametersCount() {
        return internalGetCustomParameters().size();
    }

    public boolean containsCustomParameters(String str) {
        if (str != null) {
            return internalGetCustomParameters().containsKey(str);
        }
        throw new NullPointerException();
    }

    @Deprecated
    public Map<String, String> getCustomParameters() {
        return getCustomParametersMap();
    }

    public Map<String, String> getCustomParametersMap() {
        return Collections.unmodifiableMap(internalGetCustomParameters());
    }

    public String getCustomParametersOrDefault(String str, String str2) {
        if (str != null) {
            MapFieldLite<String, String> internalGetCustomParameters = internalGetCustomParameters();
            return internalGetCustomParameters.containsKey(str) ? internalGetCustomParameters.get(str) : str2;
        }
        throw new NullPointerException();
    }

    public String getCustomParametersOrThrow(String str) {
        if (str != null) {
            MapFieldLite<String, String> internalGetCustomParameters = internalGetCustomParameters();
            if (internalGetCustomParameters.containsKey(str)) {
                return internalGetCustomParameters.get(str);
            }
            throw new IllegalArgumentException();
        }
        throw new NullPointerException();
    }

    private Map<String, String> getMutableCustomParametersMap() {
        return internalGetMutableCustomParameters();
    }

    public int getCustomRevenue() {
        return this.customRevenue_;
    }

    private void setCustomRevenue(int i) {
        this.customRevenue_ = i;
    }

    private void clearCustomRevenue() {
        this.customRevenue_ = 0;
    }

    public String getCustomRevenueCurrency() {
        return this.customRevenueCurrency_;
    }

    public ByteString getCustomRevenueCurrencyBytes() {
        return ByteString.copyFromUtf8(this.customRevenueCurrency_);
    }

    private void setCustomRevenueCurrency(String str) {
        if (str != null) {
            this.customRevenueCurrency_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void clearCustomRevenueCurrency() {
        this.customRevenueCurrency_ = getDefaultInstance().getCustomRevenueCurrency();
    }

    private void setCustomRevenueCurrencyBytes(final ByteString byteString) {
        this.customRevenueCurrency_ = com.google.android.gms.internal.consent_sdk.a_2.a(byteString, byteString);
    }

    public int getCustomUserAge() {
        return this.customUserAge_;
    }

    private void setCustomUserAge(int i) {
        this.customUserAge_ = i;
    }

    private void clearCustomUserAge() {
        this.customUserAge_ = 0;
    }

    public String getCustomUserId() {
        return this.customUserId_;
    }

    public ByteString getCustomUserIdBytes() {
        return ByteString.copyFromUtf8(this.customUserId_);
    }

    private void setCustomUserId(String str) {
        if (str != null) {
            this.customUserId_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void clearCustomUserId() {
        this.customUserId_ = getDefaultInstance().getCustomUserId();
    }

    private void setCustomUserIdBytes(final ByteString byteString) {
        this.customUserId_ = com.google.android.gms.internal.consent_sdk.a_2.a(byteString, byteString);
    }

    public int getErrorReasonValue() {
        return this.errorReason_;
    }

    public ErrorReason getErrorReason() {
        ErrorReason forNumber = ErrorReason.forNumber(this.errorReason_);
        return forNumber == null ? ErrorReason.UNRECOGNIZED : forNumber;
    }

    private void setErrorReasonValue(int i) {
        this.errorReason_ = i;
    }

    private void setErrorReason(ErrorReason errorReason) {
        if (errorReason != null) {
            this.errorReason_ = errorReason.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    private void clearErrorReason() {
        this.errorReason_ = 0;
    }

    public String getErrorMessage() {
        return this.errorMessage_;
    }

    public ByteString getErrorMessageBytes() {
        return ByteString.copyFromUtf8(this.errorMessage_);
    }

    private void setErrorMessage(String str) {
        if (str != null) {
            this.errorMessage_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void clearErrorMessage() {
        this.errorMessage_ = getDefaultInstance().getErrorMessage();
    }

    private void setErrorMessageBytes(final ByteString byteString) {
        this.errorMessage_ = com.google.android.gms.internal.consent_sdk.a_2.a(byteString, byteString);
    }

    public String getKlass() {
        return this.klass_;
    }

    public ByteString getKlassBytes() {
        return ByteString.copyFromUtf8(this.klass_);
    }

    private void setKlass(String str) {
        if (str != null) {
            this.klass_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void clearKlass() {
        this.klass_ = getDefaultInstance().getKlass();
    }

    private void setKlassBytes(final ByteString byteString) {
        this.klass_ = com.google.android.gms.internal.consent_sdk.a_2.a(byteString, byteString);
    }

    public String getMediaFileType() {
        return this.mediaFileType_;
    }

    public ByteString getMediaFileTypeBytes() {
        return ByteString.copyFromUtf8(this.mediaFileType_);
    }

    private void setMediaFileType(String str) {
        if (str != null) {
            this.mediaFileType_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void clearMediaFileType() {
        this.mediaFileType_ = getDefaultInstance().getMediaFileType();
    }

    private void setMediaFileTypeBytes(final ByteString byteString) {
        this.mediaFileType_ = com.google.android.gms.internal.consent_sdk.a_2.a(byteString, byteString);
    }

    public String getPageUrl() {
        return this.pageUrl_;
    }

    public ByteString getPageUrlBytes() {
        return ByteString.copyFromUtf8(this.pageUrl_);
    }

    private void setPageUrl(String str) {
        if (str != null) {
            this.pageUrl_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void clearPageUrl() {
        this.pageUrl_ = getDefaultInstance().getPageUrl();
    }

    private void setPageUrlBytes(final ByteString byteString) {
        this.pageUrl_ = com.google.android.gms.internal.consent_sdk.a_2.a(byteString, byteString);
    }

    public String getPlacementId() {
        return this.placementId_;
    }

    public ByteString getPlacementIdBytes() {
        return ByteString.copyFromUtf8(this.placementId_);
    }

    private void setPlacementId(String str) {
        if (str != null) {
            this.placementId_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void clearPlacementId() {
        this.placementId_ = getDefaultInstance().getPlacementId();
    }

    private void setPlacementIdBytes(final ByteString byteString) {
        this.placementId_ = com.google.android.gms.internal.consent_sdk.a_2.a(byteString, byteString);
    }

    public String getPublisherId() {
        return this.publisherId_;
    }

    public ByteString getPublisherIdBytes() {
        return ByteString.copyFromUtf8(this.publisherId_);
    }

    private void setPublisherId(String str) {
        if (str != null) {
            this.publisherId_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void clearPublisherId() {
        this.publisherId_ = getDefaultInstance().getPublisherId();
    }

    private void setPublisherIdBytes(final ByteString byteString) {
        this.publisherId_ = com.google.android.gms.internal.consent_sdk.a_2.a(byteString, byteString);
    }

    public String getRewiredKlass() {
        return this.rewiredKlass_;
    }

    public ByteString getRewiredKlassBytes() {
        return ByteString.copyFromUtf8(this.rewiredKlass_);
    }

    private void setRewiredKlass(String str) {
        if (str != null) {
            this.rewiredKlass_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void clearRewiredKlass() {
        this.rewiredKlass_ = getDefaultInstance().getRewiredKlass();
    }

    private void setRewiredKlassBytes(final ByteString byteString) {
        this.rewiredKlass_ = com.google.android.gms.internal.consent_sdk.a_2.a(byteString, byteString);
    }

    public String getSdkVersion() {
        return this.sdkVersion_;
    }

    public ByteString getSdkVersionBytes() {
        return ByteString.copyFromUtf8(this.sdkVersion_);
    }

    private void setSdkVersion(String str) {
        if (str != null) {
            this.sdkVersion_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void clearSdkVersion() {
        this.sdkVersion_ = getDefaultInstance().getSdkVersion();
    }

    private void setSdkVersionBytes(final ByteString byteString) {
        this.sdkVersion_ = com.google.android.gms.internal.consent_sdk.a_2.a(byteString, byteString);
    }

    public String getTagId() {
        return this.tagId_;
    }

    public ByteString getTagIdBytes() {
        return ByteString.copyFromUtf8(this.tagId_);
    }

    private void setTagId(String str) {
        if (str != null) {
            this.tagId_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void clearTagId() {
        this.tagId_ = getDefaultInstance().getTagId();
    }

    private void setTagIdBytes(final ByteString byteString) {
        this.tagId_ = com.google.android.gms.internal.consent_sdk.a_2.a(byteString, byteString);
    }

    public String getTagRequestId() {
        return this.tagRequestId_;
    }

    public ByteString getTagRequestIdBytes() {
        return ByteString.copyFromUtf8(this.tagRequestId_);
    }

    private void setTagRequestId(String str) {
        if (str != null) {
            this.tagRequestId_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void clearTagRequestId() {
        this.tagRequestId_ = getDefaultInstance().getTagRequestId();
    }

    private void setTagRequestIdBytes(final ByteString byteString) {
        this.tagRequestId_ = com.google.android.gms.internal.consent_sdk.a_2.a(byteString, byteString);
    }

    public boolean getVisible() {
        return this.visible_;
    }

    private void setVisible(boolean z) {
        this.visible_ = z;
    }

    private void clearVisible() {
        this.visible_ = false;
    }

    public long getVisibleUpdatedAt() {
        return this.visibleUpdatedAt_;
    }

    private void setVisibleUpdatedAt(long j) {
        this.visibleUpdatedAt_ = j;
    }

    private void clearVisibleUpdatedAt() {
        this.visibleUpdatedAt_ = 0;
    }

    public int getOffset() {
        return this.offset_;
    }

    private void setOffset(int i) {
        this.offset_ = i;
    }

    private void clearOffset() {
        this.offset_ = 0;
    }

    public String getClientRequestCycleId() {
        return this.clientRequestCycleId_;
    }

    public ByteString getClientRequestCycleIdBytes() {
        return ByteString.copyFromUtf8(this.clientRequestCycleId_);
    }

    private void setClientRequestCycleId(String str) {
        if (str != null) {
            this.clientRequestCycleId_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void clearClientRequestCycleId() {
        this.clientRequestCycleId_ = getDefaultInstance().getClientRequestCycleId();
    }

    private void setClientRequestCycleIdBytes(final ByteString byteString) {
        this.clientRequestCycleId_ = com.google.android.gms.internal.consent_sdk.a_2.a(byteString, byteString);
    }

    public String getSessionId() {
        return this.sessionId_;
    }

    public ByteString getSessionIdBytes() {
        return ByteString.copyFromUtf8(this.sessionId_);
    }

    private void setSessionId(String str) {
        if (str != null) {
            this.sessionId_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void clearSessionId() {
        this.sessionId_ = getDefaultInstance().getSessionId();
    }

    private void setSessionIdBytes(final ByteString byteString) {
        this.sessionId_ = com.google.android.gms.internal.consent_sdk.a_2.a(byteString, byteString);
    }

    public String getAppBundleId() {
        return this.appBundleId_;
    }

    public ByteString getAppBundleIdBytes() {
        return ByteString.copyFromUtf8(this.appBundleId_);
    }

    private void setAppBundleId(String str) {
        if (str != null) {
            this.appBundleId_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void clearAppBundleId() {
        this.appBundleId_ = getDefaultInstance().getAppBundleId();
    }

    private void setAppBundleIdBytes(final ByteString byteString) {
        this.appBundleId_ = com.google.android.gms.internal.consent_sdk.a_2.a(byteString, byteString);
    }

    public String getDeviceAdid() {
        return this.deviceAdid_;
    }

    public ByteString getDeviceAdidBytes() {
        return ByteString.copyFromUtf8(this.deviceAdid_);
    }

    private void setDeviceAdid(String str) {
        if (str != null) {
            this.deviceAdid_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void clearDeviceAdid() {
        this.deviceAdid_ = getDefaultInstance().getDeviceAdid();
    }

    private void setDeviceAdidBytes(final ByteString byteString) {
        this.deviceAdid_ = com.google.android.gms.internal.consent_sdk.a_2.a(byteString, byteString);
    }

    public boolean getAppHybrid() {
        return this.appHybrid_;
    }

    private void setAppHybrid(boolean z) {
        this.appHybrid_ = z;
    }

    private void clearAppHybrid() {
        this.appHybrid_ = false;
    }

    public String getAppName() {
        return this.appName_;
    }

    public ByteString getAppNameBytes() {
        return ByteString.copyFromUtf8(this.appName_);
    }

    private void setAppName(String str) {
        if (str != null) {
            this.appName_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void clearAppName() {
        this.appName_ = getDefaultInstance().getAppName();
    }

    private void setAppNameBytes(final ByteString byteString) {
        this.appName_ = com.google.android.gms.internal.consent_sdk.a_2.a(byteString, byteString);
    }

    private void setDevicePlatformValue(int i) {
        this.devicePlatform_ = i;
    }

    public DevicePlatform getDevicePlatform() {
        DevicePlatform forNumber = DevicePlatform.forNumber(this.devicePlatform_);
        return forNumber == null ? DevicePlatform.UNRECOGNIZED : forNumber;
    }

    private void setDevicePlatform(DevicePlatform devicePlatform) {
        if (devicePlatform != null) {
            this.devicePlatform_ = devicePlatform.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    public int getDevicePlatformValue() {
        return this.devicePlatform_;
    }

    private void clearDevicePlatform() {
        this.devicePlatform_ = 0;
    }

    public int getConnectivity() {
        return this.connectivity_;
    }

    private void setConnectivity(int i) {
        this.connectivity_ = i;
    }

    private void clearConnectivity() {
        this.connectivity_ = 0;
    }

    public String getPlacementGroupId() {
        return this.placementGroupId_;
    }

    public ByteString getPlacementGroupIdBytes() {
        return ByteString.copyFromUtf8(this.placementGroupId_);
    }

    private void setPlacementGroupId(String str) {
        if (str != null) {
            this.placementGroupId_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void clearPlacementGroupId() {
        this.placementGroupId_ = getDefaultInstance().getPlacementGroupId();
    }

    private void setPlacementGroupIdBytes(final ByteString byteString) {
        this.placementGroupId_ = com.google.android.gms.internal.consent_sdk.a_2.a(byteString, byteString);
    }

    public long getClientCreatedAt() {
        return this.clientCreatedAt_;
    }

    private void setClientCreatedAt(long j) {
        this.clientCreatedAt_ = j;
    }

    private void clearClientCreatedAt() {
        this.clientCreatedAt_ = 0;
    }

    public int getHttpHeadersCount() {
        return internalGetHttpHeaders().size();
    }

    public boolean containsHttpHeaders(String str) {
        if (str != null) {
            return internalGetHttpHeaders().containsKey(str);
        }
        throw new NullPointerException();
    }

    @Deprecated
    public Map<String, Models$HttpHeadersValue> getHttpHeaders() {
        return getHttpHeadersMap();
    }

    public Map<String, Models$HttpHeadersValue> getHttpHeadersMap() {
        return Collections.unmodifiableMap(internalGetHttpHeaders());
    }

    public Models$HttpHeadersValue getHttpHeadersOrDefault(String str, Models$HttpHeadersValue models$HttpHeadersValue) {
        if (str != null) {
            MapFieldLite<String, Models$HttpHeadersValue> internalGetHttpHeaders = internalGetHttpHeaders();
            return internalGetHttpHeaders.containsKey(str) ? internalGetHttpHeaders.get(str) : models$HttpHeadersValue;
        }
        throw new NullPointerException();
    }

    public Models$HttpHeadersValue getHttpHeadersOrThrow(String str) {
        if (str != null) {
            MapFieldLite<String, Models$HttpHeadersValue> internalGetHttpHeaders = internalGetHttpHeaders();
            if (internalGetHttpHeaders.containsKey(str)) {
                return internalGetHttpHeaders.get(str);
            }
            throw new IllegalArgumentException();
        }
        throw new NullPointerException();
    }

    private MapFieldLite<String, Models$HttpHeadersValue> internalGetHttpHeaders() {
        return this.httpHeaders_;
    }

    private MapFieldLite<String, Models$HttpHeadersValue> internalGetMutableHttpHeaders() {
        if (!this.httpHeaders_.isMutable()) {
            this.httpHeaders_ = this.httpHeaders_.mutableCopy();
        }
        return this.httpHeaders_;
    }

    private Map<String, Models$HttpHeadersValue> getMutableHttpHeadersMap() {
        return internalGetMutableHttpHeaders();
    }

    public int getHttpStatusCode() {
        return this.httpStatusCode_;
    }

    private void setHttpStatusCode(int i) {
        this.httpStatusCode_ = i;
    }

    private void clearHttpStatusCode() {
        this.httpStatusCode_ = 0;
    }

    public String getOriginalUrl() {
        return this.originalUrl_;
    }

    public ByteString getOriginalUrlBytes() {
        return ByteString.copyFromUtf8(this.originalUrl_);
    }

    private void setOriginalUrl(String str) {
        if (str != null) {
            this.originalUrl_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void clearOriginalUrl() {
        this.originalUrl_ = getDefaultInstance().getOriginalUrl();
    }

    private void setOriginalUrlBytes(final ByteString byteString) {
        this.originalUrl_ = com.google.android.gms.internal.consent_sdk.a_2.a(byteString, byteString);
    }

    public String getPayload() {
        return this.payload_;
    }

    public ByteString getPayloadBytes() {
        return ByteString.copyFromUtf8(this.payload_);
    }

    private void setPayload(String str) {
        if (str != null) {
            this.payload_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void clearPayload() {
        this.payload_ = getDefaultInstance().getPayload();
    }

    private void setPayloadBytes(final ByteString byteString) {
        this.payload_ = com.google.android.gms.internal.consent_sdk.a_2.a(byteString, byteString);
    }

    public String getUrl() {
        return this.url_;
    }

    public ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(this.url_);
    }

    private void setUrl(String str) {
        if (str != null) {
            this.url_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void clearUrl() {
        this.url_ = getDefaultInstance().getUrl();
    }

    private void setUrlBytes(final ByteString byteString) {
        this.url_ = com.google.android.gms.internal.consent_sdk.a_2.a(byteString, byteString);
    }

    public String getTrackerKlass() {
        return this.trackerKlass_;
    }

    public ByteString getTrackerKlassBytes() {
        return ByteString.copyFromUtf8(this.trackerKlass_);
    }

    private void setTrackerKlass(String str) {
        if (str != null) {
            this.trackerKlass_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void clearTrackerKlass() {
        this.trackerKlass_ = getDefaultInstance().getTrackerKlass();
    }

    private void setTrackerKlassBytes(final ByteString byteString) {
        this.trackerKlass_ = com.google.android.gms.internal.consent_sdk.a_2.a(byteString, byteString);
    }

    public boolean getReportingShouldSample() {
        return this.reportingShouldSample_;
    }

    private void setReportingShouldSample(boolean z) {
        this.reportingShouldSample_ = z;
    }

    private void clearReportingShouldSample() {
        this.reportingShouldSample_ = false;
    }

    public List<Models$ErrorCause> getErrorCausesList() {
        return this.errorCauses_;
    }

    public List<? extends ErrorCauseOrBuilder> getErrorCausesOrBuilderList() {
        return this.errorCauses_;
    }

    public int getErrorCausesCount() {
        return this.errorCauses_.size();
    }

    public Models$ErrorCause getErrorCauses(int i) {
        return this.errorCauses_.get(i);
    }

    public ErrorCauseOrBuilder getErrorCausesOrBuilder(int i) {
        return this.errorCauses_.get(i);
    }

    private void ensureErrorCausesIsMutable() {
        if (!this.errorCauses_.isModifiable()) {
            this.errorCauses_ = GeneratedMessageLite.mutableCopy(this.errorCauses_);
        }
    }

    private void setErrorCauses(int i, Models$ErrorCause models$ErrorCause) {
        if (models$ErrorCause != null) {
            ensureErrorCausesIsMutable();
            this.errorCauses_.set(i, models$ErrorCause);
            return;
        }
        throw new NullPointerException();
    }

    private void setErrorCauses(int i, Models$ErrorCause.Builder builder) {
        ensureErrorCausesIsMutable();
        this.errorCauses_.set(i, builder.build());
    }

    private void addErrorCauses(Models$ErrorCause models$ErrorCause) {
        if (models$ErrorCause != null) {
            ensureErrorCausesIsMutable();
            this.errorCauses_.add(models$ErrorCause);
            return;
        }
        throw new NullPointerException();
    }

    private void addErrorCauses(int i, Models$ErrorCause models$ErrorCause) {
        if (models$ErrorCause != null) {
            ensureErrorCausesIsMutable();
            this.errorCauses_.add(i, models$ErrorCause);
            return;
        }
        throw new NullPointerException();
    }

    private void addErrorCauses(Models$ErrorCause.Builder builder) {
        ensureErrorCausesIsMutable();
        this.errorCauses_.add(builder.build());
    }

    private void addErrorCauses(int i, Models$ErrorCause.Builder builder) {
        ensureErrorCausesIsMutable();
        this.errorCauses_.add(i, builder.build());
    }

    private void addAllErrorCauses(Iterable<? extends Models$ErrorCause> iterable) {
        ensureErrorCausesIsMutable();
        AbstractMessageLite.addAll(iterable, this.errorCauses_);
    }

    private void clearErrorCauses() {
        this.errorCauses_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeErrorCauses(int i) {
        ensureErrorCausesIsMutable();
        this.errorCauses_.remove(i);
    }

    public String getConsentIabtcf() {
        return this.consentIabtcf_;
    }

    public ByteString getConsentIabtcfBytes() {
        return ByteString.copyFromUtf8(this.consentIabtcf_);
    }

    private void setConsentIabtcf(String str) {
        if (str != null) {
            this.consentIabtcf_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void clearConsentIabtcf() {
        this.consentIabtcf_ = getDefaultInstance().getConsentIabtcf();
    }

    private void setConsentIabtcfBytes(final ByteString byteString) {
        this.consentIabtcf_ = com.google.android.gms.internal.consent_sdk.a_2.a(byteString, byteString);
    }

    public boolean getGdpr() {
        return this.gdpr_;
    }

    private void setGdpr(boolean z) {
        this.gdpr_ = z;
    }

    private void clearGdpr() {
        this.gdpr_ = false;
    }

    public static Models$WebEvent parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (Models$WebEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Models$WebEvent parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Models$WebEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Models$WebEvent parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (Models$WebEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Models$WebEvent parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Models$WebEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static Models$WebEvent parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (Models$WebEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Models$WebEvent parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Models$WebEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Models$WebEvent parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (Models$WebEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Models$WebEvent parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Models$WebEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Models$WebEvent parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (Models$WebEvent) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Models$WebEvent parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Models$WebEvent) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Models$WebEvent parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (Models$WebEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Models$WebEvent parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Models$WebEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Models$WebEvent models$WebEvent) {
        return DEFAULT_INSTANCE.createBuilder(models$WebEvent);
    }

    public static Models$WebEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Models$WebEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
