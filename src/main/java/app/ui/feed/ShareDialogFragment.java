package app.ui.feed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.simulizitamutz.app.R;

import ads.ActivityHelper;
import ads.RemoteConfig;
import share.ShareTarget;

/**
 * The share dialog of an entry; its arguments are the bundle of ActivityHelper.buildEntryInfo.
 * Each button shares the entry's title and link to its target, then dismisses the dialog.
 */
public class ShareDialogFragment extends DialogFragment {
    public static final int INIT_MARKER = 0;
    public String title;
    public String subtitle;
    public String bodyUrl;
    public String itemId;
    public String entryLink;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        title = requireArguments().getString("title");
        itemId = requireArguments().getString("post_id");
        entryLink = requireArguments().getString("b_url");
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_share, null);
        view.findViewById(R.id.share_whatsapp).setOnClickListener(new ShareWhatsAppListener(this, 0));
        view.findViewById(R.id.share_twitter).setOnClickListener(new ShareWhatsAppListener(this, 1));
        view.findViewById(R.id.share_copy).setOnClickListener(new ShareWhatsAppListener(this, 2));
        view.findViewById(R.id.share_facebook).setOnClickListener(new ShareFacebookListener(this, 0));
        view.findViewById(R.id.share_message).setOnClickListener(new ShareFacebookListener(this, 1));
        view.findViewById(R.id.share_report).setOnClickListener(new ShareFacebookListener(this, 2));
        view.findViewById(R.id.share_telegram).setOnClickListener(new ShareTelegramOrAndroidListener(this, 0));
        view.findViewById(R.id.share_android).setOnClickListener(new ShareTelegramOrAndroidListener(this, 1));
        if (!requireArguments().getBoolean("show_report_button", true)) {
            view.findViewById(R.id.share_report).setVisibility(View.GONE);
        }
        return new AlertDialog.Builder(requireActivity()).setView(view).create();
    }

    /** COPY puts the link on the clipboard, REPORT mails it to the app's contact, the rest send it to their app. */
    public void share(Activity activity, Bundle bundle, ShareTarget target) {
        title = bundle.getString("title");
        subtitle = bundle.getString("post_id");
        bodyUrl = bundle.getString("b_url");
        if (target == ShareTarget.COPY) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("TEXT", bodyUrl));
        } else if (target == ShareTarget.REPORT) {
            activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + RemoteConfig.getAppContactEmail()))
                    .putExtra(Intent.EXTRA_SUBJECT, String.format("%s — %s", activity.getString(R.string.report), title))
                    .putExtra(Intent.EXTRA_TEXT, String.format("%s\n\n", bodyUrl)));
        } else {
            ActivityHelper.shareToPackage(activity, bundle, target.packageName);
        }
    }
}
