/*
 * Calls the YouTube Data API at the remote-config base URL in two steps. First, a search, a
 * playlistItems request or a date-ordered channel search gives up to 20 video ids and the next
 * page token. Then one videos request fetches snippet, statistics and content details for those
 * ids, and fill copies them into SearchVideo or PlaylistVideo objects. Every request adds the
 * developer key and runs on the calling thread through an HttpUtils2 client. A response that isn't
 * successful becomes an IOException, and Gson parses the JSON into the model classes.
 */
package feed.reader.app.api.youtube;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ads.DateFormatter;
import ads.HttpUtils2;
import ads.RemoteConfig;
import feed.reader.app.api.youtube.model.playlistitems.Playlist;
import feed.reader.app.api.youtube.model.playlistitems.PlaylistItem;
import feed.reader.app.api.youtube.model.search.SearchItem;
import feed.reader.app.api.youtube.model.search.YoutubeSearch;
import feed.reader.app.api.youtube.model.search.channel.Channel;
import feed.reader.app.api.youtube.model.search.channel.ChannelItem;
import feed.reader.app.api.youtube.model.videos.Item;
import feed.reader.app.api.youtube.model.videos.Thumbnails;
import feed.reader.app.api.youtube.model.videos.Video;
import model.PlaylistVideo;
import model.SearchVideo;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The YouTube Data API at the remote-config youtube_url, with the developer key: a search gives
 * video ids and the next page token, the videos call gives their details.
 */
public final class YoutubeApi {
    /**
     * Hours, minutes and seconds are each optional: PT1H2M3S gives groups 1, 2 and 3, while PT45S
     * leaves the first two null. A value with a day part such as P1DT2H does not match.
     */
    private static final Pattern DURATION = Pattern.compile("PT(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?");

    /** One page of search results and the token of the next page (null on the last page). */
    public static final class Page<T extends SearchVideo> {
        /**
         * Filled only by videos, and stays empty when the listing had no ids or the videos call
         * returned no items.
         */
        public final List<T> videos = new ArrayList<>();
        /**
         * Copied straight from the listing response; callers pass it back as pageToken to get the
         * next page.
         */
        public String nextPageToken;
    }

    public static Page<SearchVideo> search(String query, String pageToken) throws IOException {
        Uri.Builder uri = Uri.parse(RemoteConfig.getYoutubeUrl()).buildUpon().appendPath("search")
                .appendQueryParameter("part", "id").appendQueryParameter("type", "video")
                .appendQueryParameter("maxResults", "20").appendQueryParameter("q", query);
        // The first page passes no token; null and empty both leave the parameter out.
        if (!TextUtils.isEmpty(pageToken)) {
            uri.appendQueryParameter("pageToken", pageToken);
        }
        YoutubeSearch search = get(uri, YoutubeSearch.class);
        Page<SearchVideo> page = new Page<>();
        // The token is set before the details call, so a page with no videos can still point to a
        // next page.
        page.nextPageToken = search.nextPageToken;
        List<String> ids = new ArrayList<>();
        if (search.items != null) {
            for (SearchItem item : search.items) {
                if (item.id != null && item.id.videoId != null) ids.add(item.id.videoId);
            }
        }
        // Result order follows the videos response's items, and an id that response does not
        // return is left out.
        return videos(ids, page, SearchVideo::new);
    }

    /** The videos of a playlist, a page at a time. */
    public static Page<PlaylistVideo> playlist(String playlistId, String pageToken) throws IOException {
        Uri.Builder uri = Uri.parse(RemoteConfig.getYoutubeUrl()).buildUpon().appendPath("playlistItems")
                .appendQueryParameter("part", "contentDetails").appendQueryParameter("maxResults", "20")
                .appendQueryParameter("playlistId", playlistId);
        if (!TextUtils.isEmpty(pageToken)) {
            uri.appendQueryParameter("pageToken", pageToken);
        }
        Playlist playlist = get(uri, Playlist.class);
        Page<PlaylistVideo> page = new Page<>();
        page.nextPageToken = playlist.nextPageToken;
        List<String> ids = new ArrayList<>();
        if (playlist.items != null) {
            for (PlaylistItem item : playlist.items) {
                // Playlist items carry the video id in contentDetails, not in id as search results
                // do.
                if (item.contentDetails != null && item.contentDetails.videoId != null) ids.add(item.contentDetails.videoId);
            }
        }
        return videos(ids, page, PlaylistVideo::new);
    }

    /** The videos of a channel, newest first, a page at a time. */
    public static Page<PlaylistVideo> channel(String channelId, String pageToken) throws IOException {
        // A channel's videos come from the search endpoint filtered by channelId with order=date,
        // so they arrive newest first.
        Uri.Builder uri = Uri.parse(RemoteConfig.getYoutubeUrl()).buildUpon().appendPath("search")
                .appendQueryParameter("part", "id").appendQueryParameter("type", "video").appendQueryParameter("order", "date")
                .appendQueryParameter("maxResults", "20").appendQueryParameter("channelId", channelId);
        if (!TextUtils.isEmpty(pageToken)) {
            uri.appendQueryParameter("pageToken", pageToken);
        }
        Channel channel = get(uri, Channel.class);
        Page<PlaylistVideo> page = new Page<>();
        page.nextPageToken = channel.nextPageToken;
        List<String> ids = new ArrayList<>();
        if (channel.items != null) {
            for (ChannelItem item : channel.items) {
                if (item.id != null && item.id.videoId != null) ids.add(item.id.videoId);
            }
        }
        return videos(ids, page, PlaylistVideo::new);
    }

    private static <T extends SearchVideo> Page<T> videos(List<String> ids, Page<T> page, Supplier<T> factory) throws IOException {
        // With no ids the second request is skipped, and the page keeps its token with no videos.
        if (ids.isEmpty()) {
            return page;
        }
        // The ids go into one request joined by commas, for example "a,b,c"; each listing asks for
        // at most 20.
        Video videos = get(Uri.parse(RemoteConfig.getYoutubeUrl()).buildUpon().appendPath("videos")
                .appendQueryParameter("part", "snippet,statistics,contentDetails")
                .appendQueryParameter("id", TextUtils.join(",", ids)), Video.class);
        if (videos.items != null) {
            for (Item item : videos.items) {
                page.videos.add(fill(item, factory.get()));
            }
        }
        return page;
    }

    private static <T> T get(Uri.Builder uri, Class<T> type) throws IOException {
        // Every request gets the key parameter here, so the builders above never add it.
        uri.appendQueryParameter("key", RemoteConfig.getApiAndroidDeveloperKey());
        Request request = new Request.Builder().url(uri.build().toString()).build();
        // try-with-resources closes the response even when the status check throws.
        try (Response response = HttpUtils2.createClient(30, 30).newCall(request).execute()) {
            if (!response.isSuccessful()) {
                // For example, a 403 status becomes IOException("HTTP 403"), which
                // YoutubeSearchViewModel turns into an empty page.
                throw new IOException("HTTP " + response.code());
            }
            // Gson reads the body stream straight into the given model class and ignores JSON
            // fields the class lacks.
            return new Gson().fromJson(response.body().charStream(), type);
        }
    }

    private static <T extends SearchVideo> T fill(Item item, T video) {
        video.videoId = item.id;
        if (item.snippet != null) {
            video.title = item.snippet.title;
            video.channel = item.snippet.channelTitle;
            video.pubDate = item.snippet.publishedAt;
            // A missing publishedAt gives timestamp 0 without calling DateFormatter.
            video.timestamp = item.snippet.publishedAt == null ? 0 : DateFormatter.parse(item.snippet.publishedAt, false);
            video.thumbnailUrl = thumbnailUrl(item.snippet.thumbnails);
        }
        // Missing statistics or contentDetails leave viewCount or duration unset on the new
        // object.
        if (item.statistics != null) video.viewCount = item.statistics.viewCount;
        if (item.contentDetails != null) video.duration = formatDuration(item.contentDetails.duration);
        return video;
    }

    /**
     * Takes the first thumbnail present among maxres, standard and high; returns null when none of
     * the three is present.
     */
    private static String thumbnailUrl(Thumbnails thumbnails) {
        if (thumbnails == null) return null;
        if (thumbnails.maxres != null) return thumbnails.maxres.url;
        if (thumbnails.standard != null) return thumbnails.standard.url;
        return thumbnails.high == null ? null : thumbnails.high.url;
    }

    /** An ISO 8601 duration as the list shows it: "PT4M13S" is "4:13", "PT1H2M3S" is "1:02:03". */
    public static String formatDuration(String duration) {
        Matcher m = duration == null ? null : DURATION.matcher(duration);
        if (m == null || !m.matches()) return null;
        // Missing groups count as 0, so PT5M gives "5:00" and PT0S gives "0:00".
        int h = m.group(1) == null ? 0 : Integer.parseInt(m.group(1));
        int min = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
        int s = m.group(3) == null ? 0 : Integer.parseInt(m.group(3));
        // Hours appear only when above zero, and minutes are then padded to two digits: PT1H5S
        // gives "1:00:05".
        return h > 0 ? String.format("%d:%02d:%02d", h, min, s) : String.format("%d:%02d", min, s);
    }
}
