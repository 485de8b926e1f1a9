package http2.header;

import bytes.ByteSequence;

/**
 * An HTTP/2 header field made of a name and a value.
 */
public final class Header {
    /**
     * HTTP/2 pseudo-header names all begin with ':', which PSEUDO_PREFIX holds on its own.
     */
    public static final  ByteSequence PSEUDO_PREFIX;

    public static final  ByteSequence RESPONSE_STATUS;

    public static final  ByteSequence REQUEST_METHOD;

    public static final  ByteSequence REQUEST_PATH;

    public static final  ByteSequence REQUEST_SCHEME;

    public static final  ByteSequence REQUEST_AUTHORITY;

    public final  ByteSequence name;

    public final  ByteSequence value;
    /**
     * Size of the name and value in bytes plus 32 bytes of overhead.
     */
    public final int hpackSize;
    static {
        // 初始化
        ByteSequence.Factory factory =  ByteSequence.FACTORY;
        PSEUDO_PREFIX=factory.fromString(":");
        RESPONSE_STATUS = factory.fromString(":status");
        REQUEST_METHOD = factory.fromString(":method");
        REQUEST_PATH = factory.fromString(":path");
        REQUEST_SCHEME = factory.fromString(":scheme");
        REQUEST_AUTHORITY = factory.fromString(":authority");
    }

    public Header(String name, String value) {
        this(ByteSequence.FACTORY.fromString(name), ByteSequence.FACTORY.fromString(value));
    }

    public Header( ByteSequence name, String value) {
        this(name, ByteSequence.FACTORY.fromString(value));
    }

    public Header( ByteSequence name,  ByteSequence value) {
        this.name = name;
        this.value = value;
        // The 32 is HPACK's fixed per-entry overhead; for example, ":method" with "GET" gives 32 +
        // 7 + 3 = 42.
        hpackSize = 32 + name.size() + value.size();
    }

    /**
     * Equality uses both name and value, matching hashCode, so headers behave consistently as keys
     * in hash-based collections.
     */
    @Override
    public boolean equals(Object other) {
        if (other instanceof Header) {
            Header that = (Header) other;
            return this.name.equals(that.name)
                    && this.value.equals(that.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + value.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return name.utf8() + ": " + value.utf8();
    }
}
