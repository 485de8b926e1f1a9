package app.youtube.list;

// Bridge for app/youtube/list/YoutubeVideoAdapter.java (issue 8): its differ, as FeedCallback
// kind 3 calls it.
public class YoutubeVideoAdapter {
    public Differ differ;

    public static class Differ {
        public void f(Object pagedList) {
        }
    }
}
