package androidx.fragment.app.strictmode;

// Bridge for androidx.fragment 1.4's FragmentStrictMode (the pom has fragment 1.3.6, which lacks
// it): only what DispatchRunnable/TaskRunnable name. Delete when the lead raises the fragment version.
public final class FragmentStrictMode {
    public static final FragmentStrictMode INSTANCE = new FragmentStrictMode();

    public interface OnViolationListener {
        void onViolation(Violation violation);
    }

    public static final class Policy {
        public final OnViolationListener listener;

        public Policy(OnViolationListener listener) {
            this.listener = listener;
        }
    }
}
