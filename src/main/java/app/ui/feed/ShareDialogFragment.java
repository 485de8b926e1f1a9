package app.ui.feed;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.simulizitamutz.app.R;

import ads.AdResponseAction;
import linkservice.LinkService;
import requests.LinkRequest;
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

    /**
     * Asks for a short dynamic link to the entry; ads.AdResponseAction.onComplete then shares the
     * short link, or the entry's own link when there is none, to the target (COPY: the clipboard,
     * REPORT: a mail to the app's contact).
     */
    public void share(Activity activity, Bundle bundle, ShareTarget target) {
        title = bundle.getString("title");
        subtitle = bundle.getString("post_id");
        bodyUrl = bundle.getString("b_url");
        Uri uri = Uri.parse(bodyUrl);
        LinkRequest request = LinkService.getInstance().newLinkRequest();
        request.params.putParcelable("dynamicLink", uri);
        request.buildShortLink().addOnCompleteListener(Runnable::run, new AdResponseAction(this, uri, target, activity, 0));
    }
}
