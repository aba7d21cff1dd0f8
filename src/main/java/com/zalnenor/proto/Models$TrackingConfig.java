package com.zalnenor.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

@SuppressWarnings("all")
  public final class Models$TrackingConfig extends
          GeneratedMessageLite<
        Models$TrackingConfig,TrackingConfigBuilder> implements MessageLiteOrBuilder {
    private static volatile Parser<Models$TrackingConfig> PARSER;

    private Models$TrackingConfig() {
      contentUrl_ = "";
      pageUrl_ = "";
    }
    public static final int AUTOPLAY_FIELD_NUMBER = 1;
    private boolean autoplay_;

    private void setAutoplay(boolean value) {
      autoplay_ = value;
    }

    private void clearAutoplay() {
      
      autoplay_ = false;
    }
    public static final int CONTENT_URL_FIELD_NUMBER = 2;
    private String contentUrl_;

    private void setContentUrl(
        String value) {
      Objects.requireNonNull(value);
      contentUrl_ = value;
    }

    private void clearContentUrl() {
      
      contentUrl_ = getDefaultInstance().getContentUrl();
    }

    private void setContentUrlBytes(
        com.google.protobuf.ByteString value) {
      contentUrl_ = com.google.android.gms.internal.consent_sdk.a_2.a(value, value);
    }
    public static final int PAGE_URL_FIELD_NUMBER = 3;
    private String pageUrl_;

    private void setPageUrl(
        String value) {
      Objects.requireNonNull(value);
      pageUrl_ = value;
    }

    private void clearPageUrl() {
      
      pageUrl_ = getDefaultInstance().getPageUrl();
    }

    private void setPageUrlBytes(
        com.google.protobuf.ByteString value) {
      pageUrl_ = com.google.android.gms.internal.consent_sdk.a_2.a(value, value);
    }
    public static final int PLACEMENT_CONTEXT_FIELD_NUMBER = 4;
    private int placementContext_;

    private void setPlacementContextValue(int value) {
        placementContext_ = value;
    }

    private void setPlacementContext(PlacementContext value) {
      Objects.requireNonNull(value);
      placementContext_ = value.getNumber();
    }

    private void clearPlacementContext() {
      
      placementContext_ = 0;
    }

    public static void access$29100(Models$TrackingConfig config, boolean value) {
      config.setAutoplay(value);
    }

    public static void access$29200(Models$TrackingConfig config) {
      config.clearAutoplay();
    }

    public static void access$29300(Models$TrackingConfig config, String value) {
      config.setContentUrl(value);
    }

    public static void access$29400(Models$TrackingConfig config) {
      config.clearContentUrl();
    }

    public static void access$29500(Models$TrackingConfig config, ByteString value) {
      config.setContentUrlBytes(value);
    }

    public static void access$29600(Models$TrackingConfig config, String value) {
      config.setPageUrl(value);
    }

    public static void access$29700(Models$TrackingConfig config) {
      config.clearPageUrl();
    }

    public static void access$29800(Models$TrackingConfig config, ByteString value) {
      config.setPageUrlBytes(value);
    }

    public static void access$29900(Models$TrackingConfig config, int value) {
      config.setPlacementContextValue(value);
    }

    public static void access$30000(Models$TrackingConfig config, PlacementContext value) {
      config.setPlacementContext(value);
    }

    public static void access$30100(Models$TrackingConfig config) {
      config.clearPlacementContext();
    }

    public static Models$TrackingConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<Models$TrackingConfig> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    private static final Models$TrackingConfig DEFAULT_INSTANCE;
    static {
      Models$TrackingConfig defaultInstance = new Models$TrackingConfig();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        Models$TrackingConfig.class, defaultInstance);
    }

    public boolean getAutoplay() {
      return autoplay_;
    }

    public String getContentUrl() {
      return contentUrl_;
    }

    public com.google.protobuf.ByteString
        getContentUrlBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(contentUrl_);
    }

    public String getPageUrl() {
      return pageUrl_;
    }

    public com.google.protobuf.ByteString
        getPageUrlBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(pageUrl_);
    }

    @SuppressWarnings("deprecation")
    public int getPlacementContextValue() {
      return placementContext_;
    }

    public PlacementContext getPlacementContext() {
      PlacementContext result = PlacementContext.forNumber(placementContext_);
      return result == null ? PlacementContext.UNRECOGNIZED : result;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Models$TrackingConfig();
        }
        case NEW_BUILDER: {
          return new TrackingConfigBuilder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "autoplay_",
            "contentUrl_",
            "pageUrl_",
            "placementContext_",
          };
          String info =
              "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0007\u0002"
                  + "\u0208\u0003\u0208\u0004\f";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }

        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }

        case GET_PARSER: {
          Parser<Models$TrackingConfig> parser = PARSER;
          if (parser == null) {
            synchronized (Models$TrackingConfig.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Models$TrackingConfig>(
                        DEFAULT_INSTANCE
                    );
                PARSER = parser;
              }
            }
          }

          return parser;}
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
      }
      throw new UnsupportedOperationException();
    }

      public static TrackingConfigBuilder newBuilder() {
        return (TrackingConfigBuilder) DEFAULT_INSTANCE.createBuilder();
      }

      public static TrackingConfigBuilder newBuilder(
          Models$TrackingConfig other) {
        return DEFAULT_INSTANCE.createBuilder(other);
      }

      public static Models$TrackingConfig parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }

      public static Models$TrackingConfig parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Models$TrackingConfig parseFrom(
          CodedInputStream input)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }

      public static Models$TrackingConfig parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Models$TrackingConfig parseFrom(
          byte[] data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }

      public static Models$TrackingConfig parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Models$TrackingConfig parseFrom(
          InputStream input)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static Models$TrackingConfig parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Models$TrackingConfig parseDelimitedFrom(InputStream input)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static Models$TrackingConfig parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Models$TrackingConfig parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Models$TrackingConfig parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static final class TrackingConfigBuilder extends
          GeneratedMessageLite.Builder<
              Models$TrackingConfig, TrackingConfigBuilder> implements
          MessageLiteOrBuilder {
        public TrackingConfigBuilder() {
          super(DEFAULT_INSTANCE);
        }
    }
}
