package feed.reader.app.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

// Bridge for DeepLinkActivity (issue 4): only what CallbackDispatcher names.
public class DeepLinkActivity extends AppCompatActivity {
    public void handleIntent() {
    }
}
