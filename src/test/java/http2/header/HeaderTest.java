/*
 * Checks that a Header stores its name as UTF-8 bytes, computes its HPACK size, prints as "name:
 * value", and is equal to, and hashes like, another header with the same name and value.
 */
package http2.header;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import okio.ByteString;

import org.junit.Test;

public class HeaderTest {

	@Test
	public void encodesNameAndValueWithTheirHpackSize() {
		Header header = new Header(Header.REQUEST_METHOD, "GET");

		assertEquals(ByteString.encodeUtf8(":method"), header.name);
		// 42 is the 7 bytes of :method plus the 3 of GET plus the 32-byte HPACK entry overhead.
		assertEquals(42, header.hpackSize);
		assertEquals(":method: GET", header.toString());
		assertEquals(new Header(":method", "GET"), header);
		assertEquals(new Header(":method", "GET").hashCode(), header.hashCode());
		assertNotEquals(new Header(":method", "POST"), header);
	}
}
