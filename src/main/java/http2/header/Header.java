/*
 * Holds one HTTP/2 header as a UTF-8 ByteString name and value, with shared constants for the
 * colon-prefixed pseudo-header names. Every constructor ends in the ByteString pair constructor,
 * which also sets hpackSize. All fields are final, and equality and hashing use both the name and
 * the value.
 */
package http2.header;

import okio.ByteString;

/**
 * An HTTP/2 header field made of a name and a value.
 */
public final class Header {
    public static final  ByteString PSEUDO_PREFIX;

    public static final  ByteString RESPONSE_STATUS;

    public static final  ByteString REQUEST_METHOD;

    public static final  ByteString REQUEST_PATH;

    public static final  ByteString REQUEST_SCHEME;

    public static final  ByteString REQUEST_AUTHORITY;

    public final  ByteString name;

    public final  ByteString value;
    /**
     * Size of the name and value in bytes plus 32 bytes of overhead.
     */
    public final int hpackSize;
    static {
        // 初始化
        ByteString.Companion factory = ByteString.Companion;
        // Each constant is encoded once, when the class loads, and shared by all users.
        PSEUDO_PREFIX=factory.encodeUtf8(":");
        RESPONSE_STATUS = factory.encodeUtf8(":status");
        REQUEST_METHOD = factory.encodeUtf8(":method");
        REQUEST_PATH = factory.encodeUtf8(":path");
        REQUEST_SCHEME = factory.encodeUtf8(":scheme");
        REQUEST_AUTHORITY = factory.encodeUtf8(":authority");
    }

    public Header(String name, String value) {
        this(ByteString.encodeUtf8(name), ByteString.encodeUtf8(value));
    }

    public Header( ByteString name, String value) {
        this(name, ByteString.encodeUtf8(value));
    }

    public Header( ByteString name,  ByteString value) {
        this.name = name;
        this.value = value;
        // Worked example: ":status" (7 bytes) with "200" (3 bytes) gives 32 + 7 + 3 = 42; sizes
        // count bytes, so multi-byte UTF-8 characters add more than one.
        hpackSize = 32 + name.size() + value.size();
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Header) {
            Header that = (Header) other;
            // ByteString equality compares bytes, so names that differ only in letter case are not
            // equal.
            return this.name.equals(that.name)
                    && this.value.equals(that.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        // Built from the same two fields that equals compares, so equal headers always hash alike.
        result = 31 * result + value.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Decodes both parts back to UTF-8 text, giving output such as ":method: GET".
        return name.utf8() + ": " + value.utf8();
    }
}
