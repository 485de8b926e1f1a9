// Stand-in for Firebase Dynamic Links (served by no registry): DynamicLink.Builder, a link request's
// parameters ("dynamicLink": the long link) and its short-link call. There is no Dynamic Links
// server here, so a short link cannot be had: the task fails and the caller falls back to the long link.
package requests;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import links.ShareResult;

public final class LinkRequest {
    public final Bundle params = new Bundle();

    public Task<ShareResult> buildShortLink() {
        return Tasks.forException(new IllegalStateException("No Dynamic Links server to shorten " + params.getParcelable("dynamicLink")));
    }
}
