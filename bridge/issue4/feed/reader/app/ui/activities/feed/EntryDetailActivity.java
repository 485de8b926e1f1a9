package feed.reader.app.ui.activities.feed;

import androidx.appcompat.app.AppCompatActivity;

// Bridge for feed/reader/app/ui/activities/feed/EntryDetailActivity.java (issue 6).
public class EntryDetailActivity extends AppCompatActivity {
}
