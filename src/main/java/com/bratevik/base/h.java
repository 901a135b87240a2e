package com.bratevik.base;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A structure nested in the IM packets, and the codec those packets share with it: little-endian
 * values in the order written, a string as its bytes after a 16-bit length (a 32-bit length in the
 * long form), a collection or map after a 32-bit count, a map entry as key then value, a nested
 * structure as its fields. A structure writes its fields and returns super.a(), or writes them
 * into an enclosing packet through a(ByteBuffer); it reads them after super.a(byte[]) or
 * super.b(ByteBuffer).
 */
public class h extends Marshallable {

    /**
     * Returns the fields written so far and starts an empty body.
     */
    public byte[] a() {
        // position counts the bytes written, and flip bounds the copy to them.
        byte[] body = new byte[buffer.position()];
        buffer.flip();
        buffer.get(body);
        buffer = empty();
        return body;
    }

    /**
     * Writes into the enclosing packet's buffer: fields written before this call move into it,
     * later ones go straight there.
     */
    public void a(ByteBuffer out) {
        // Fields written while the structure stood alone sit in its own buffer. They are copied
        // into out before later writes land there.
        ByteBuffer own = buffer;
        buffer = out.order(ByteOrder.LITTLE_ENDIAN);
        // This is skipped when the structure already writes into out, so a second call does not
        // copy out into itself.
        if (own != out) {
            own.flip();
            // room may return a larger copy, which then becomes this structure's buffer. A caller
            // must take the buffer from here, as write does.
            buffer = room(buffer, own.remaining()).put(own);
        }
    }

    public void a(byte[] data) {
        // The packet is wrapped without copying, and reads start at its first byte.
        buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * Reads from the enclosing packet's buffer, moving on its position.
     */
    public void b(ByteBuffer in) {
        // in is shared, so reads leave its position past this structure's fields and the enclosing
        // packet goes on from there.
        buffer = in.order(ByteOrder.LITTLE_ENDIAN);
    }

    public void a(int value) {
        // room may hand back a new buffer, so each write stores the result.
        buffer = room(buffer, 4).putInt(value);
    }

    public void a(short value) {
        buffer = room(buffer, 2).putShort(value);
    }

    public void a(Boolean value) {
        // A null Boolean throws NullPointerException on unboxing.
        buffer = room(buffer, 1).put((byte) (value ? 1 : 0));
    }

    public void a(String value) {
        buffer = writeString(buffer, value, "UTF-8", false);
    }

    public void a(Collection<?> values, Class<?> elementClass) {
        buffer = writeCollection(buffer, values, elementClass);
    }

    public int i() {
        return buffer.getInt();
    }

    public long j() {
        return buffer.getLong();
    }

    public short h() {
        return buffer.getShort();
    }

    public byte e() {
        return buffer.get();
    }

    public boolean d() {
        return buffer.get() != 0;
    }

    public String b(String charset) {
        return readString(buffer, charset, false);
    }

    public String c(String charset) {
        return readString(buffer, charset, true);
    }

    public Object a(Class<?> valueClass) {
        return read(buffer, valueClass);
    }

    public Collection<?> a(Class<?> collectionClass, Class<?> elementClass) {
        return readCollection(buffer, collectionClass, elementClass);
    }

    public <K, V> Map<K, V> b(Class<K> keyClass, Class<V> valueClass) {
        return readMap(buffer, keyClass, valueClass);
    }

    static ByteBuffer empty() {
        return ByteBuffer.allocate(0).order(ByteOrder.LITTLE_ENDIAN);
    }

    static ByteBuffer room(ByteBuffer out, int size) {
        // room returns out itself when it has space. Otherwise it returns a copy holding the
        // written bytes, positioned after them. With 10 written and 8 more needed, the copy is 64
        // bytes. With 40 written and 8 more needed, it is 96.
        if (out.remaining() >= size) {
            return out;
        }
        ByteBuffer bigger = ByteBuffer.allocate(Math.max(64, 2 * (out.position() + size)))
                .order(ByteOrder.LITTLE_ENDIAN);
        // After the flip, out no longer takes writes, so callers must go on with the returned
        // buffer.
        out.flip();
        return bigger.put(out);
    }

    /**
     * A null string is written as an empty one.
     */
    static ByteBuffer writeString(ByteBuffer out, String value, String charset, boolean wide) {
        // The length counts encoded bytes, not characters: "é" in UTF-8 is 2.
        byte[] bytes = value == null ? new byte[0] : value.getBytes(Charset.forName(charset));
        if (wide) {
            out = room(out, 4 + bytes.length).putInt(bytes.length);
        } else {
            // The 16-bit field holds up to 65535, and readString takes it as unsigned.
            out = room(out, 2 + bytes.length).putShort((short) bytes.length);
        }
        return out.put(bytes);
    }

    static String readString(ByteBuffer in, String charset, boolean wide) {
        // Both lengths are taken as unsigned. The wide one is held in a long, so a value above
        // 2^31 does not turn negative.
        long length = wide ? in.getInt() & 0xffffffffL : in.getShort() & 0xffff;
        // Checked before allocating, so a bad length cannot ask for a huge array.
        if (length > in.remaining()) {
            throw new BufferUnderflowException();
        }
        // The cast is exact, because length is at most remaining, which is an int.
        byte[] bytes = new byte[(int) length];
        in.get(bytes);
        return new String(bytes, Charset.forName(charset));
    }

    static Object read(ByteBuffer in, Class<?> valueClass) {
        // Only boxed classes match here. int.class and the other primitives fall through to create
        // and end in IllegalArgumentException.
        if (valueClass == Integer.class) {
            return in.getInt();
        } else if (valueClass == Short.class) {
            return in.getShort();
        } else if (valueClass == Long.class) {
            return in.getLong();
        } else if (valueClass == Byte.class) {
            return in.get();
        } else if (valueClass == Boolean.class) {
            return in.get() != 0;
        } else if (valueClass == String.class) {
            // Strings inside collections and maps are always UTF-8 after a 16-bit length.
            return readString(in, "UTF-8", false);
        }
        // Any other class must be an h with a no-argument constructor. Its b(ByteBuffer) override
        // reads its fields after super.b. Without an override nothing is read and in does not
        // move.
        h value = (h) create(valueClass);
        value.b(in);
        return value;
    }

    /**
     * Returns the buffer to go on writing into: out, or a larger copy of it.
     */
    static ByteBuffer write(ByteBuffer out, Object value, Class<?> valueClass) {
        // value is cast to valueClass's box, so a null value or a value of another class throws.
        if (valueClass == Integer.class) {
            return room(out, 4).putInt((Integer) value);
        } else if (valueClass == Short.class) {
            return room(out, 2).putShort((Short) value);
        } else if (valueClass == Long.class) {
            return room(out, 8).putLong((Long) value);
        } else if (valueClass == Byte.class) {
            return room(out, 1).put((Byte) value);
        } else if (valueClass == Boolean.class) {
            return room(out, 1).put((byte) ((Boolean) value ? 1 : 0));
        } else if (valueClass == String.class) {
            return writeString(out, (String) value, "UTF-8", false);
        }
        // value must be an h. Its a(ByteBuffer) override writes its fields after super.a(out).
        h nested = (h) value;
        nested.a(out);
        // a(out) may have grown into a larger copy held in nested.buffer. That copy is the buffer
        // the caller goes on writing into.
        ByteBuffer grown = nested.buffer;
        // The structure lets go of the enclosing buffer, so it can be written again later.
        nested.buffer = empty();
        return grown;
    }

    @SuppressWarnings("unchecked")
    static Collection<?> readCollection(ByteBuffer in, Class<?> collectionClass, Class<?> elementClass) {
        Collection<Object> values = (Collection<Object>) create(collectionClass);
        // collectionClass must be concrete with a no-argument constructor, such as ArrayList.
        int count = in.getInt();
        for (int n = 0; n < count; n++) {
            values.add(read(in, elementClass));
        }
        return values;
    }

    /**
     * A null collection is written as an empty one.
     */
    static ByteBuffer writeCollection(ByteBuffer out, Collection<?> values, Class<?> elementClass) {
        out = room(out, 4).putInt(values == null ? 0 : values.size());
        if (values != null) {
            for (Object value : values) {
                out = write(out, value, elementClass);
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static <K, V> Map<K, V> readMap(ByteBuffer in, Class<K> keyClass, Class<V> valueClass) {
        Map<K, V> map = new LinkedHashMap<K, V>();
        int count = in.getInt();
        for (int n = 0; n < count; n++) {
            K key = (K) read(in, keyClass);
            map.put(key, (V) read(in, valueClass));
        }
        return map;
    }

    /**
     * A null map is written as an empty one; each key is written as its own class.
     */
    static ByteBuffer writeMap(ByteBuffer out, Map<?, ?> map, Class<?> valueClass) {
        out = room(out, 4).putInt(map == null ? 0 : map.size());
        if (map != null) {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                // Each key's class comes from the key itself, so a null key throws
                // NullPointerException.
                out = write(out, entry.getKey(), entry.getKey().getClass());
                out = write(out, entry.getValue(), valueClass);
            }
        }
        return out;
    }

    private static Object create(Class<?> type) {
        try {
            // A missing constructor and one that throws both become IllegalArgumentException
            // naming the class.
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + type.getName(), e);
        }
    }
}
