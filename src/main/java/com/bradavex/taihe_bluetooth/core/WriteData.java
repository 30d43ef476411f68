/*
 * Turns values into bytes for the watch in three steps: encode builds a protobuf payload by
 * reflection, frame wraps it with head, command, flag, length and check byte, and pack cuts the
 * finished frame into MTU-sized packets for one channel. encode and write call each other to
 * handle nested models and lists. Both number fields through fields, which keeps a list per class
 * in a static map shared by every call and thread. The steps must run in that order, since the
 * length and check byte cover the whole payload and pack needs the finished frame.
 */
package com.bradavex.taihe_bluetooth.core;

import com.bradavex.taihe_bluetooth.data_package.EABleBaseModel;
import com.bradavex.taihe_bluetooth.data_package.EABleSendData;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds the frames of the protocol, the counterpart of ReadData.
 * <p>
 * A frame is: head 0xEA, command id (2 bytes, big-endian), flag (1 byte), payload length N (2
 * bytes, big-endian), N payload bytes, then one check byte, the low byte of the sum of all bytes
 * after the head. The command id is a position in EADataInfoType plus one (8801, 8802 app side,
 * 9901, 9902), a report id of ReadData.REPORTS plus one (8802 watch side) or a bulk-data request
 * id 3001-3013 (8803). Sent by the app, the flag is FLAG_SET or FLAG_QUERY; sent by the watch it
 * is the reply state (ReadData) or, on 8803, the batch flag 0 begin, 1 proceed, 2 end, 3 begin and
 * end.
 * <p>
 * The payload is a protobuf message written field by field: the fields of a model, in the order of
 * their names, are the field numbers 1, 2, 3 ... Whole numbers and enums (by position) are
 * varints, float and double are fixed-size, strings and byte arrays are length-delimited, a
 * nested model is a nested message and a list is its field repeated. A bare number, string, enum
 * or list is written as field 1.
 */
public class WriteData {
    public static final byte HEAD = (byte) 0xEA;
    public static final int FLAG_SET = 0;
    public static final int FLAG_QUERY = 1;
    /**
     * Field lists built once per class by fields. The lists are handed to callers directly, not
     * copied, so callers must not change them.
     */
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    /**
     * One frame holding the given payload (null for none).
     */
    public static byte[] frame(int cmd, int flag, byte[] payload) {
        // A null or empty payload gives a bare 7-byte frame: head, two command bytes, flag, two
        // length bytes and the check byte.
        int length = payload == null ? 0 : payload.length;
        byte[] frame = new byte[7 + length];
        frame[0] = HEAD;
        frame[1] = (byte) (cmd >> 8);
        frame[2] = (byte) cmd;
        frame[3] = (byte) flag;
        // Only the low 16 bits of the length are written, so a payload must stay at or below 65535
        // bytes; cmd and flag likewise keep only their low 16 and 8 bits.
        frame[4] = (byte) (length >> 8);
        frame[5] = (byte) length;
        if (length > 0) System.arraycopy(payload, 0, frame, 6, length);
        // The check covers indices 1 to 5 + length, everything after the head. Example:
        // frame(8801, FLAG_QUERY, null) is EA 22 61 01 00 00 84, since 0x22 + 0x61 + 0x01 = 0x84.
        frame[6 + length] = checkByte(frame, 0, 6 + length);
        return frame;
    }

    /**
     * Sums data[start + 1] through data[end - 1] as unsigned bytes, skipping the byte at start,
     * and keeps the low 8 bits of the sum.
     */
    static byte checkByte(byte[] data, int start, int end) {
        int sum = 0;
        for (int i = start + 1; i < end; i++) {
            sum += data[i] & 0xFF;
        }
        return (byte) sum;
    }

    /**
     * Splits a frame into packets of EABleBluetoothOption.maxMtu bytes for the given channel.
     */
    public static EABleBaseModel pack(byte[] frame, EABleSendData.ChannelType channelType) {
        // The floor of 1 keeps a zero or negative MTU from dividing by zero or looping forever.
        int size = Math.max(1, EABleBluetoothOption.maxMtu);
        // Ceiling division: a 45-byte frame with a 20-byte MTU gives 3 packets of 20, 20 and 5
        // bytes; the last packet is shorter, never padded.
        int count = (frame.length + size - 1) / size;
        EABleBaseModel model = new EABleBaseModel(count, channelType);
        for (int i = 0; i < frame.length; i += size) {
            byte[] packet = new byte[Math.min(size, frame.length - i)];
            System.arraycopy(frame, i, packet, 0, packet.length);
            model.addData(packet);
        }
        return model;
    }

    /**
     * The payload of a value: a model, a list, or a bare number, string or enum.
     */
    public static byte[] encode(Object value) {
        // A null value encodes as no bytes, which frame then sends with length 0.
        if (value == null) return new byte[0];
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            // Bare values and lists take field number 1: encode(5) gives 08 05 and encode("ab")
            // gives 0A 02 61 62.
            if (isScalar(value.getClass()) || value instanceof List) {
                write(out, 1, value);
            } else {
                List<Field> fields = fields(value.getClass());
                for (int i = 0; i < fields.size(); i++) {
                    Object fieldValue = fields.get(i).get(value);
                    // A null field is skipped but keeps its number, so later fields never shift
                    // up. Primitive fields are never null, so a zero int is still written as its
                    // tag plus 00.
                    if (fieldValue != null) write(out, i + 1, fieldValue);
                }
            }
            // CodedOutputStream buffers internally; without flush the bytes would not yet have
            // reached the ByteArrayOutputStream.
            out.flush();
            return bytes.toByteArray();
        } catch (IOException | IllegalAccessException e) {
            throw new IllegalArgumentException("cannot encode " + value.getClass().getSimpleName(), e);
        }
    }

    private static void write(CodedOutputStream out, int number, Object value) throws IOException {
        // Each non-null item is written under the same number, giving a repeated field; a list
        // inside a list is flattened into it.
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                if (item != null) write(out, number, item);
            }
        } else if (value instanceof Long) {
            out.writeInt64(number, (Long) value);
        } else if (value instanceof Float) {
            out.writeFloat(number, (Float) value);
        } else if (value instanceof Double) {
            out.writeDouble(number, (Double) value);
        } else if (value instanceof Number) {
            // Integer, Short, Byte and other Number types go through intValue; a negative value is
            // sign-extended to a ten-byte varint.
            out.writeInt32(number, ((Number) value).intValue());
        } else if (value instanceof Boolean) {
            out.writeBool(number, (Boolean) value);
        } else if (value instanceof Character) {
            out.writeInt32(number, (Character) value);
        } else if (value instanceof String) {
            out.writeString(number, (String) value);
        } else if (value instanceof byte[]) {
            out.writeBytes(number, ByteString.copyFrom((byte[]) value));
        } else if (value instanceof Enum) {
            // Enums are sent by ordinal, so reordering or inserting constants changes what is
            // sent.
            out.writeInt32(number, ((Enum<?>) value).ordinal());
        } else {
            // Any other object is treated as a model: encode builds its message, written here as a
            // nested length-delimited field, zero-length if all its fields are null.
            out.writeBytes(number, ByteString.copyFrom(encode(value)));
        }
    }

    /**
     * Decides whether encode writes a value as field 1 instead of walking its fields; byte arrays
     * and enums count as scalars here.
     */
    static boolean isScalar(Class<?> type) {
        return type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class
                || type == Character.class || type == String.class || type == byte[].class || type.isEnum();
    }

    /**
     * The fields that make up a model's message, sorted by name. Static, final and transient
     * fields and the compiler's own are left out.
     */
    static List<Field> fields(Class<?> type) {
        List<Field> cached = FIELDS.get(type);
        if (cached != null) return cached;
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // A static, final, transient or synthetic field is never sent, so a final field in
                // a model never appears in its message.
                if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || Modifier.isTransient(modifiers)
                        || field.isSynthetic()) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        // Field numbers are positions in this name order, not in declaration order: renaming a
        // field or adding one renumbers every field that sorts after it.
        fields.sort(Comparator.comparing(Field::getName));
        // Two threads may build the same list at once; both hold the same fields in the same
        // order, and the later put replaces the earlier one.
        FIELDS.put(type, fields);
        return fields;
    }
}
