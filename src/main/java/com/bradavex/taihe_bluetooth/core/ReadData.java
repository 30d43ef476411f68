/*
 * Keeps no state apart from its constants. Each entry point first finds the frame that ends the
 * received bytes and reads its command id, flag and payload at fixed offsets. It then decodes the
 * payload from protobuf wire format by reflection: field number n fills the nth field that
 * WriteData.fields lists. The callback method that runs is chosen by name from REPORTS or
 * BIG_DATA, or for 8801 by the callback's own one-argument method. Renaming a listener method or
 * reordering those lists therefore changes where the watch's ids go. Malformed input surfaces as
 * InvalidProtocolBufferException.
 */
package com.bradavex.taihe_bluetooth.core;

import android.util.Log;

import com.common.lib.base.callback.EABleResponse;
import com.common.lib.listener.EABleSportDataCallback;
import com.bradavex.taihe_bluetooth.api.Channel8801Callback;
import com.bradavex.taihe_bluetooth.api.Channel9901Callback;
import com.bradavex.taihe_bluetooth.core.listener.ActiveReportListener;
import com.bradavex.taihe_bluetooth.model.EABleOtaRespond;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks and parses the frames the watch sends (the format is described in WriteData) and hands
 * what they carry to the callbacks.
 */
public class ReadData {
    private static final String TAG = "ReadData";
    /**
     * Reply states of a frame on 8801. Only STATE_DONE and STATE_REFUSED end a command;
     * STATE_WAIT means the watch took it and answers later, as it does while its pairing prompt
     * is shown.
     */
    public static final int STATE_DONE = 0, STATE_WAIT = 1, STATE_REFUSED = 3;
    /**
     * The reports of channel 8802, by id less one: each names the ActiveReportListener method it
     * is passed to, with the payload decoded to that method's parameter.
     */
    public static final List<String> REPORTS = Arrays.asList("searchPhone", "stopSearchPhone", "connectCamera",
            "takePhoto", "endTakePhoto", "updateWeather", "circadian", "updateAgps", "transmissionComplete",
            "recordReady", "stopRecord", "queryMusic", "musicControl", "socialResponse", "responseMtu",
            "stopSearchWatch", "startBTConnect", "pauseAppSport", "processedAppSport", "endAppSport", "timelyData",
            "appSportData", "answerIncoming", "hangUpIncoming", "disturbStatus", "brightScreenStatus", "monitorData");
    /**
     * The bulk data of channel 8803, by request id less 3001, as the EABleSportDataCallback method
     * that takes it.
     */
    public static final List<String> BIG_DATA = Arrays.asList("getSportData", "getSleepData", "getHeartData",
            "getGpsData", "getMultiData", "getOxygenData", "getPressureData", "getStepFreqData", "getPaceData",
            "getRestingData", "getHabitData", "getSleepScore", "getMotionHeart");

    /**
     * True when the bytes end with a whole frame whose check byte is right. Bytes before it, left
     * from a broken frame, are passed over.
     */
    public boolean dataCheck(byte[] data) {
        return frameStart(data) >= 0;
    }

    /**
     * Where the frame that ends the bytes starts, or -1 when they do not end with a whole, checked
     * frame.
     */
    public static int frameStart(byte[] data) {
        if (data == null) return -1;
        // Layout as read here: byte 0 is the head, bytes 1 and 2 the command id, byte 3 the flag,
        // bytes 4 and 5 the payload length, then the payload and one check byte, so a frame is 7
        // plus the payload length. The i + 7 bound leaves room for at least an empty-payload
        // frame.
        for (int i = 0; i + 7 <= data.length; i++) {
            // The scan goes left to right, so the first head whose frame ends exactly at the last
            // byte wins. Example: 3 stray bytes and then a frame with payload length 3 give 13
            // bytes, and at i = 3 the sum 3 + 7 + 3 is 13.
            if (data[i] == WriteData.HEAD && i + 7 + length(data, i) == data.length
                    && data[data.length - 1] == WriteData.checkByte(data, i, data.length - 1)) {
                return i;
            }
        }
        return -1;
    }

    private static int length(byte[] data, int start) {
        // Big-endian: length bytes 0x01 0x02 give a payload length of 258.
        return ((data[start + 4] & 0xFF) << 8) | (data[start + 5] & 0xFF);
    }

    /**
     * Splits joined 8803 bytes into whole frames, in order. The last piece may be the start of a
     * frame still arriving. Bytes that belong to no checked frame are dropped.
     */
    public List<byte[]> checkBigData(byte[] data) {
        List<byte[]> pieces = new ArrayList<>();
        if (data == null) return pieces;
        int position = 0;
        while (position < data.length) {
            if (data[position] != WriteData.HEAD) {
                position++;
                continue;
            }
            // At least 6 bytes are needed to read the length at offsets 4 and 5; with fewer, end
            // is put past the data so the bytes count as an unfinished frame.
            int end = data.length - position >= 6 ? position + 7 + length(data, position) : Integer.MAX_VALUE;
            if (end <= data.length) {
                // A wrong check byte means this head was not a real frame start, so the scan moves
                // on by one byte rather than by the claimed length.
                if (data[end - 1] == WriteData.checkByte(data, position, end - 1)) {
                    pieces.add(Arrays.copyOfRange(data, position, end));
                    position = end;
                } else {
                    position++;
                }
            } else {
                // An unfinished frame, unless a whole frame starts inside it: then its head was
                // a broken one.
                int next = position + 1;
                while (next < data.length && !(data[next] == WriteData.HEAD && wholeFrameAt(data, next))) next++;
                // When a whole frame starts further on, the bytes from the false head up to it are
                // dropped. Otherwise the tail from position is kept, unchecked, as the last piece,
                // so callers must tell it from a whole frame, as dataCheck does. Example: a
                // 10-byte frame followed by the first 4 bytes of another gives two pieces, the
                // frame and the 4-byte tail.
                if (next < data.length) {
                    position = next;
                } else {
                    pieces.add(Arrays.copyOfRange(data, position, data.length));
                    break;
                }
            }
        }
        return pieces;
    }

    private static boolean wholeFrameAt(byte[] data, int start) {
        if (data.length - start < 7) return false;
        int end = start + 7 + length(data, start);
        return end <= data.length && data[end - 1] == WriteData.checkByte(data, start, end - 1);
    }

    /**
     * The frame that ends the bytes, from its head, or null.
     */
    public static byte[] frame(byte[] data) {
        int start = frameStart(data);
        // When the frame starts at 0 the caller gets the same array, not a copy, so changing the
        // frame changes data.
        return start < 0 ? null : start == 0 ? data : Arrays.copyOfRange(data, start, data.length);
    }

    public static int cmd(byte[] frame) {
        // Big-endian: bytes 0x0B 0xB9 give 3001, the first 8803 data id.
        return ((frame[1] & 0xFF) << 8) | (frame[2] & 0xFF);
    }

    public static int flag(byte[] frame) {
        return frame[3] & 0xFF;
    }

    public static byte[] payload(byte[] frame) {
        // Uses the frame's own length field rather than the array size, so the check byte is left
        // out: a frame with length 3 gives bytes 6 to 8.
        return Arrays.copyOfRange(frame, 6, 6 + length(frame, 0));
    }

    /**
     * Parses a reply on 8801 and returns its state. A done reply goes to the response: a
     * Channel8801Callback gets whether the watch's result code is 0 and the code, any other
     * callback gets the payload decoded to the parameter of its own method. A refused command
     * fails with code 8.
     */
    public int parse8801Data(byte[] data, EABleResponse response) throws InvalidProtocolBufferException {
        byte[] frame = frame(data);
        // Without a whole, checked frame nothing can be read, so this throws even when response is
        // null.
        if (frame == null) throw new InvalidProtocolBufferException("no whole frame");
        int state = flag(frame);
        // With no response the state is still returned, so the caller can tell whether the command
        // has ended.
        if (response == null) return state;
        if (state == STATE_REFUSED) {
            response.mutualFail(8, "the watch refused command " + cmd(frame));
        } else if (state == STATE_DONE) {
            byte[] payload = payload(frame);
            // Any other state, such as STATE_WAIT, delivers nothing. For a Channel8801Callback the
            // result code is field 1: payload 0x08 0x05 decodes to 5 and gives responseData(false,
            // 5), and an empty payload decodes to 0 and counts as success.
            if (response instanceof Channel8801Callback) {
                int code = decode(payload, int.class);
                ((Channel8801Callback) response).responseData(code == 0, code);
            } else {
                // Other callbacks are matched by their one-argument method: a WatchInfoCallback,
                // for example, gets watchInfo with the payload decoded to EABleWatchInfo. A
                // callback without such a method gets nothing.
                Method method = answerMethod(response.getClass());
                if (method != null) invoke(method, response, value(payload, method.getGenericParameterTypes()[0]));
            }
        }
        return state;
    }

    /**
     * Passes a report of the watch to the listener method REPORTS names for its id.
     */
    public void parse8802Data(byte[] data, ActiveReportListener listener) throws InvalidProtocolBufferException {
        byte[] frame = frame(data);
        if (frame == null) throw new InvalidProtocolBufferException("no whole frame");
        // Report ids start at 1: id 1 reaches searchPhone, and 27, the last entry of REPORTS,
        // reaches monitorData.
        int id = cmd(frame) - 1;
        // Unknown ids are logged and dropped rather than thrown, unlike 8803, and this check runs
        // before the null-listener return.
        if (id < 0 || id >= REPORTS.size()) {
            Log.e(TAG, "未知的上报:" + cmd(frame));
            return;
        }
        if (listener == null) return;
        for (Method method : ActiveReportListener.class.getMethods()) {
            if (method.getName().equals(REPORTS.get(id))) {
                // Methods are found by name alone. A method with no parameters is called bare;
                // otherwise the payload is decoded to its first parameter. If no method has the
                // name, the report is dropped.
                if (method.getParameterTypes().length == 0) {
                    invoke(method, listener);
                } else {
                    invoke(method, listener, value(payload(frame), method.getGenericParameterTypes()[0]));
                }
                return;
            }
        }
    }

    /**
     * Passes a batch of bulk data, with its flag, to the callback method BIG_DATA names for its
     * request id.
     */
    public void parse8803Data(byte[] data, EABleSportDataCallback callback) throws InvalidProtocolBufferException {
        byte[] frame = frame(data);
        if (frame == null) throw new InvalidProtocolBufferException("no whole frame");
        // Data ids start at 3001: 3001 reaches getSportData, 3003 getHeartData and 3013
        // getMotionHeart; any id outside that range throws.
        int id = cmd(frame) - 3001;
        if (id < 0 || id >= BIG_DATA.size()) throw new InvalidProtocolBufferException("unknown data " + cmd(frame));
        if (callback == null) return;
        try {
            // Each named method must take (List, int): the element type comes from its generic
            // signature and the frame's flag is passed as the int. A missing method is raised as
            // IllegalStateException.
            Method method = EABleSportDataCallback.class.getMethod(BIG_DATA.get(id), List.class, int.class);
            invoke(method, callback, value(payload(frame), method.getGenericParameterTypes()[0]), flag(frame));
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Passes the watch's answer in a transfer on to the callback.
     */
    public void parse9901Data(byte[] data, Channel9901Callback callback) throws InvalidProtocolBufferException {
        byte[] frame = frame(data);
        if (frame == null) throw new InvalidProtocolBufferException("no whole frame");
        // The payload is always decoded as an EABleOtaRespond, whatever the command id; a null
        // callback only skips the delivery.
        EABleOtaRespond respond = decode(payload(frame), EABleOtaRespond.class);
        if (callback != null) callback.otaInfo(respond);
    }

    /**
     * The one-argument method of a callback that is not one of EABleResponse's.
     */
    private static Method answerMethod(Class<?> type) {
        // Walks the class and its superclasses through the interfaces each declares directly.
        // getMethods on an interface also lists the ones it inherits, so EABleResponse's methods
        // are excluded by their declaring class. The first match wins and getMethods has no fixed
        // order, so a callback interface needs exactly one such method.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Class<?> face : c.getInterfaces()) {
                for (Method method : face.getMethods()) {
                    if (method.getParameterTypes().length == 1 && method.getDeclaringClass() != EABleResponse.class) {
                        return method;
                    }
                }
            }
        }
        return null;
    }

    private static void invoke(Method method, Object target, Object... args) {
        try {
            // A callback interface may be private to its caller's package.
            method.setAccessible(true);
            method.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            // A RuntimeException thrown inside the callback comes out unwrapped, so the caller
            // sees the callback's own exception; a checked exception or an Error is wrapped in
            // IllegalStateException.
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        }
    }

    /**
     * A payload decoded to the given type, which may be List of a class.
     */
    private static Object value(byte[] payload, Type type) throws InvalidProtocolBufferException {
        // Only a List parameter is unpacked to its element class; any other type must be a plain
        // Class, as the cast requires.
        if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == List.class) {
            return decodeList(payload, (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0]);
        }
        return decode(payload, (Class<?>) type);
    }

    /**
     * A payload decoded to a model, or to a bare number, string or enum held in field 1 (an int
     * that is absent is 0).
     */
    @SuppressWarnings("unchecked")
    public static <T> T decode(byte[] payload, Class<T> type) throws InvalidProtocolBufferException {
        // A null payload reads as empty, which gives 0 for int, null for other scalars, or a
        // freshly constructed model.
        CodedInputStream in = CodedInputStream.newInstance(payload == null ? new byte[0] : payload);
        try {
            if (!WriteData.isScalar(type)) return (T) readModel(in, type);
            Object value = null;
            // Tags are read until readTag gives 0 at the end of input, and the field number is tag
            // >>> 3, so tag 0x08 is field 1 as a varint. A later field 1 overwrites an earlier
            // one, and other fields are skipped.
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                if (tag >>> 3 == 1) {
                    value = read(in, type);
                } else {
                    in.skipField(tag);
                }
            }
            return (T) (value == null && type == int.class ? Integer.valueOf(0) : value);
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e);
        }
    }

    /**
     * A payload holding a list, field 1 repeated.
     */
    public static <T> List<T> decodeList(byte[] payload, Class<T> type) throws InvalidProtocolBufferException {
        CodedInputStream in = CodedInputStream.newInstance(payload == null ? new byte[0] : payload);
        List<T> list = new ArrayList<>();
        try {
            // Each field 1 adds one element in order and other fields are skipped; an empty
            // payload gives an empty list, never null.
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                if (tag >>> 3 == 1) {
                    list.add(type.cast(read(in, type)));
                } else {
                    in.skipField(tag);
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e);
        }
        return list;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object readModel(CodedInputStream in, Class<?> type) throws IOException {
        Object model;
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            model = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new InvalidProtocolBufferException("cannot create " + type.getSimpleName());
        }
        List<Field> fields = WriteData.fields(type);
        try {
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                int number = tag >>> 3;
                // The order of WriteData.fields is the wire numbering; numbers outside 1 to the
                // field count are skipped rather than failing.
                if (number < 1 || number > fields.size()) {
                    in.skipField(tag);
                    continue;
                }
                Field field = fields.get(number - 1);
                // A List field gains one element per occurrence and is created when null; any
                // other field takes the last value seen.
                if (field.getType() == List.class) {
                    Type item = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                    List list = (List) field.get(model);
                    if (list == null) {
                        list = new ArrayList();
                        field.set(model, list);
                    }
                    list.add(read(in, (Class<?>) item));
                } else {
                    field.set(model, read(in, field.getType()));
                }
            }
        } catch (IllegalAccessException | IllegalArgumentException | ClassCastException e) {
            throw new InvalidProtocolBufferException(type.getSimpleName() + ": " + e.getMessage());
        }
        return model;
    }

    private static Object read(CodedInputStream in, Class<?> type) throws IOException {
        if (type == int.class || type == Integer.class) return in.readInt32();
        if (type == long.class || type == Long.class) return in.readInt64();
        // short, byte and char are read as int32 and narrowed, so 300 read as a byte keeps its low
        // 8 bits, 44.
        if (type == short.class || type == Short.class) return (short) in.readInt32();
        if (type == byte.class || type == Byte.class) return (byte) in.readInt32();
        if (type == char.class || type == Character.class) return (char) in.readInt32();
        if (type == boolean.class || type == Boolean.class) return in.readBool();
        if (type == float.class || type == Float.class) return in.readFloat();
        if (type == double.class || type == Double.class) return in.readDouble();
        if (type == String.class) return in.readString();
        if (type == byte[].class) return in.readByteArray();
        if (type.isEnum()) {
            // An enum arrives as its ordinal; a number outside the constants, such as 5 for a
            // 3-constant enum, gives null instead of throwing.
            int position = in.readInt32();
            Object[] constants = type.getEnumConstants();
            return position >= 0 && position < constants.length ? constants[position] : null;
        }
        // Any other class is a nested model: its length-prefixed bytes are read and parsed with a
        // fresh stream.
        return readModel(CodedInputStream.newInstance(in.readByteArray()), type);
    }
}
