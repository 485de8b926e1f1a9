package feed.reader.app.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

// Bridge for feed/reader/app/ui/activities/MyWebViewActivity.java (issue 9): only its extras.
public class MyWebViewActivity extends AppCompatActivity {
    public Bundle extras;
}
