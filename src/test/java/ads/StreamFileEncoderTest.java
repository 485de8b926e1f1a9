/*
 * Checks that StreamFileEncoder, given an LruArrayPool, copies a whole input stream into a file
 * and returns true. It also checks that the encoder returns false, rather than throwing, when the
 * file cannot be opened.
 */
package ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreamFileEncoderTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void writesTheStreamToTheFileAndReportsFailure() throws Exception {
		// 100,000 bytes cycling through all 256 byte values, so a dropped or repeated chunk
		// changes the file's content.
		byte[] data = new byte[100_000];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) i;
		}
		StreamFileEncoder encoder = new StreamFileEncoder(new LruArrayPool());
		File file = folder.newFile("out.bin");

		assertTrue(encoder.encode(new ByteArrayInputStream(data), file, new Options()));
		assertArrayEquals(data, Files.readAllBytes(file.toPath()));
		// The missing subfolder is never created, so this target cannot be opened.
		assertFalse(encoder.encode(new ByteArrayInputStream(data), new File(folder.getRoot(), "missing/out.bin"), new Options()));
	}
}
