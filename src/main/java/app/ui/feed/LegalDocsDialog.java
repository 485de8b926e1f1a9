package app.ui.feed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import ads.RemoteConfig;

/**
 * The legal documents (the remote-config legal_docs_url page) in a dialog. A required dialog
 * cannot be dismissed by back or an outside tap, only by its button.
 */
public class LegalDocsDialog extends DialogFragment {

    public static LegalDocsDialog newInstance(boolean required) {
        LegalDocsDialog dialog = new LegalDocsDialog();
        dialog.setCancelable(!required);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        WebView webView = new WebView(requireContext());
        webView.loadUrl(RemoteConfig.getLegalDocsUrl());
        return new AlertDialog.Builder(requireContext())
                .setView(webView)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
