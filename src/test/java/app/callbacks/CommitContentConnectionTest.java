/*
 * Checks that CommitContentConnection, wrapping a BaseInputConnection on a plain view, passes
 * committed content to its listener as InputContentInfoCompat and returns whatever the listener
 * returns.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.inputmethod.InputContentInfoCompat;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommitContentConnectionTest {

	@Test
	public void committedContentReachesTheListener() {
		List<InputContentInfoCompat> received = new ArrayList<>();
		// A one-element array lets the lambda's answer change between calls, because captured
		// locals must be effectively final.
		boolean[] handled = {true};
		View view = new View(RuntimeEnvironment.getApplication());
		CommitContentConnection connection = new CommitContentConnection(new BaseInputConnection(view, false),
				(content, flags, opts) -> {
					received.add(content);
					return handled[0];
				});
		Uri uri = Uri.parse("content://images/1");
		InputContentInfo info = new InputContentInfo(uri, new ClipDescription("image", new String[] {"image/png"}));

		assertTrue(connection.commitContent(info, 0, null));
		handled[0] = false;
		assertFalse(connection.commitContent(info, 0, null));

		// Both commits reach the listener, including the one it refuses, and the content URI
		// survives the wrapping.
		assertEquals(2, received.size());
		assertEquals(uri, received.get(0).getContentUri());
	}
}
