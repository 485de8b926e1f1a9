// Stand-in for Firebase Dynamic Links (served by no registry): FirebaseDynamicLinks, the entry that
// starts a dynamic link request.
package linkservice;

import requests.LinkRequest;

public final class LinkService {
    private static final LinkService instance = new LinkService();

    public static LinkService getInstance() {
        return instance;
    }

    public LinkRequest newLinkRequest() {
        return new LinkRequest();
    }
}
