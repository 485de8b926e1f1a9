package player;

import android.app.Activity;

// Stand-in for the YouTube Android Player API's YouTubeBaseActivity: the plain activity that hosts a
// YoutubePlayerView.
public class YoutubeBaseActivity extends Activity {
}
