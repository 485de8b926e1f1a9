package androidx.fragment.app.strictmode;

// Bridge for androidx.fragment 1.4's strict-mode Violation (see FragmentStrictMode here).
public abstract class Violation extends RuntimeException {
    public Violation(String message) {
        super(message);
    }
}
