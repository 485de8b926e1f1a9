/*
 * Wraps an InputConnection so that content committed by an input method is first offered to a
 * listener, and reaches the wrapped connection only when the listener returns false. Below API 25,
 * and for a null commit, the listener receives null instead of a wrapped InputContentInfo.
 */
package app.callbacks;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener;
import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class CommitContentConnection extends InputConnectionWrapper {

    public final OnCommitContentListener callback;

    public CommitContentConnection(InputConnection ic, OnCommitContentListener callback) {
        // Passing false makes the wrapper immutable, so setTarget cannot swap the wrapped
        // connection later.
        super(ic, false);
        this.callback = callback;
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {

        InputContentInfoCompat inputContentInfoCompat = inputContentInfo == null
                ? null
                : Build.VERSION.SDK_INT >= 25 ? InputContentInfoCompat.wrap(inputContentInfo)
                : null;

        if (callback.onCommitContent(inputContentInfoCompat, flags, opts)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
