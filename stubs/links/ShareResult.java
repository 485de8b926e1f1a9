// Stand-in for Firebase Dynamic Links (served by no registry): ShortDynamicLink, the result of a
// short-link request.
package links;

import android.net.Uri;

public interface ShareResult {
    Uri getShortLink();

    Uri getPreviewLink();
}
