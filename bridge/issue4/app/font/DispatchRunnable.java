package app.font;

import com.applovin.exoplayer2.b.a0_2;

import app.feed.ui.EntryTabsFragment;
import feed.reader.app.MyApplication;

// Bridge for app/font/DispatchRunnable.java (joined last by the lead): only its case 27.
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final Object argument;

    public DispatchRunnable(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        EntryTabsFragment.FragmentRef fragmentRef = (EntryTabsFragment.FragmentRef) target;
        EntryTabsFragment fragment = (EntryTabsFragment) argument;
        Object categories = null;
        try {
            EntryTabsFragment live = fragmentRef.ref.get();
            if (live != null && live.isAdded() && !live.isRemoving()) {
                categories = ((MyApplication) live.requireContext().getApplicationContext()).getRepository().getCategories();
            }
            if (fragment.isAdded() && !fragment.requireActivity().isFinishing()) {
                fragment.requireActivity().runOnUiThread(new a0_2(fragmentRef, categories, 29));
            }
        } catch (Exception ignored) {
        }
    }
}
