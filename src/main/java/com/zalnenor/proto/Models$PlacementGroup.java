package com.zalnenor.proto;

import com.zalnenor.android.min.PlacementGroupOrBuilder;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

@SuppressWarnings("all")
  public final class Models$PlacementGroup extends
          GeneratedMessageLite<
        Models$PlacementGroup,PlacementGroupBuilder> implements PlacementGroupOrBuilder {
    private static volatile Parser<Models$PlacementGroup> PARSER;
    private static final Models$PlacementGroup DEFAULT_INSTANCE = new Models$PlacementGroup();

    static {
      GeneratedMessageLite.registerDefaultInstance(Models$PlacementGroup.class, DEFAULT_INSTANCE);
    }

    private Models$PlacementGroup() {
      id_ = "";
      name_ = "";
      placementIds_ = emptyProtobufList();
    }
    public static final int ID_FIELD_NUMBER = 1;
    private String id_;

    private void setId(
        String value) {
      Objects.requireNonNull(value);
      id_ = value;
    }

    private void clearId() {
      
      id_ = getDefaultInstance().getId();
    }

    private void setIdBytes(
        com.google.protobuf.ByteString value) {
      id_ = com.google.android.gms.internal.consent_sdk.a_2.a(value, value);
    }
    public static final int NAME_FIELD_NUMBER = 2;
    private String name_;

    private void setName(
        String value) {
      Objects.requireNonNull(value);
      name_ = value;
    }

    private void clearName() {
      
      name_ = getDefaultInstance().getName();
    }

    private void setNameBytes(
        com.google.protobuf.ByteString value) {
      name_ = com.google.android.gms.internal.consent_sdk.a_2.a(value, value);
    }
    public static final int PLACEMENT_IDS_FIELD_NUMBER = 3;
    private Internal.ProtobufList<String> placementIds_;

    private void setPlacementIds(
        int index, String value) {
      Objects.requireNonNull(value);
      ensurePlacementIdsIsMutable();
      placementIds_.set(index, value);
    }

    private void addPlacementIds(
        String value) {
      Objects.requireNonNull(value);
      ensurePlacementIdsIsMutable();
      placementIds_.add(value);
    }

    private void addAllPlacementIds(
        Iterable<String> values) {
      ensurePlacementIdsIsMutable();
      AbstractMessageLite.addAll(
          values, placementIds_);
    }

    private void clearPlacementIds() {
      placementIds_ = emptyProtobufList();
    }

    private void addPlacementIdsBytes(
        com.google.protobuf.ByteString value) {
      Objects.requireNonNull(value);
      AbstractMessageLite.checkByteStringIsUtf8(value);
      ensurePlacementIdsIsMutable();
      placementIds_.add(value.toStringUtf8());
    }
    private void ensurePlacementIdsIsMutable() {
      if (!placementIds_.isModifiable()) {
        placementIds_ =
            GeneratedMessageLite.mutableCopy(placementIds_);
       }
    }

    public static void access$12300(Models$PlacementGroup group, String value) {
      group.setId(value);
    }

    public static void access$12400(Models$PlacementGroup group) {
      group.clearId();
    }

    public static void access$12500(Models$PlacementGroup group, ByteString value) {
      group.setIdBytes(value);
    }

    public static void access$12600(Models$PlacementGroup group, String value) {
      group.setName(value);
    }

    public static void access$12700(Models$PlacementGroup group) {
      group.clearName();
    }

    public static void access$12800(Models$PlacementGroup group, ByteString value) {
      group.setNameBytes(value);
    }

    public static void access$12900(Models$PlacementGroup group, int index, String value) {
      group.setPlacementIds(index, value);
    }

    public static void access$13000(Models$PlacementGroup group, String value) {
      group.addPlacementIds(value);
    }

    public static void access$13100(Models$PlacementGroup group, Iterable values) {
      group.addAllPlacementIds(values);
    }

    public static void access$13200(Models$PlacementGroup group) {
      group.clearPlacementIds();
    }

    public static void access$13300(Models$PlacementGroup group, ByteString value) {
      group.addPlacementIdsBytes(value);
    }

    public static Models$PlacementGroup getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<Models$PlacementGroup> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public String getId() { return id_; }

    public com.google.protobuf.ByteString
        getIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(id_);
    }

    public String getName() {
      return name_;
    }

    /**
     * <code>string name = 2;</code>
     * @return The bytes for name.
     */
    public com.google.protobuf.ByteString
        getNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(name_);
    }

    /**
     * <code>repeated string placement_ids = 3;</code>
     * @return A list containing the placementIds.
     */
    public List<String>
        getPlacementIdsList() {
      return placementIds_;
    }

    /**
     * <code>repeated string placement_ids = 3;</code>
     * @return The count of placementIds.
     */
    public int getPlacementIdsCount() {
      return placementIds_.size();
    }

    /**
     * <code>repeated string placement_ids = 3;</code>
     * @param index The index of the element to return.
     * @return The placementIds at the given index.
     */
    public String getPlacementIds(int index) {
      return placementIds_.get(index);
    }

    /**
     * <code>repeated string placement_ids = 3;</code>
     * @param index The index of the element to return.
     * @return The bytes of the placementIds at the given index.
     */
    public com.google.protobuf.ByteString
        getPlacementIdsBytes(int index) {
      return com.google.protobuf.ByteString.copyFromUtf8(
          placementIds_.get(index));
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Models$PlacementGroup();
        }
        case NEW_BUILDER: {
          return new PlacementGroupBuilder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "id_",
            "name_",
            "placementIds_",
          };
          String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0208\u0002"
                  + "\u0208\u0003\u021a";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }

        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }

        case GET_PARSER: {
          Parser<Models$PlacementGroup> parser = PARSER;
          if (parser == null) {
            synchronized (Models$PlacementGroup.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Models$PlacementGroup>(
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

      public static PlacementGroupBuilder newBuilder() {
        return (PlacementGroupBuilder) DEFAULT_INSTANCE.createBuilder();
      }

      public static PlacementGroupBuilder newBuilder(
          Models$PlacementGroup other) {
        return DEFAULT_INSTANCE.createBuilder(other);
      }

      public static Models$PlacementGroup parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }

      public static Models$PlacementGroup parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Models$PlacementGroup parseFrom(
          CodedInputStream input)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }

      public static Models$PlacementGroup parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Models$PlacementGroup parseFrom(
          byte[] data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }

      public static Models$PlacementGroup parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Models$PlacementGroup parseFrom(
          InputStream input)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static Models$PlacementGroup parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Models$PlacementGroup parseDelimitedFrom(InputStream input)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static Models$PlacementGroup parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Models$PlacementGroup parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Models$PlacementGroup parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static final class PlacementGroupBuilder extends
          GeneratedMessageLite.Builder<
              Models$PlacementGroup, PlacementGroupBuilder> implements
          PlacementGroupOrBuilder {
        public PlacementGroupBuilder() {
          super(DEFAULT_INSTANCE);
        }
    }

}
