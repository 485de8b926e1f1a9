package androidx.appcompat.widget;

import java.lang.ref.Reference;

import ref.leak.ObjectLeakGuard;

/**
 * Runnable lambda group: the target is cast to the type the kind needs.
 */
public final class d1_2 implements Runnable {
    public final Object target;
    public final int kind;

    public d1_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 11: {
                // The guard's watcher thread: waits for each collected object and runs its action.
                ObjectLeakGuard guard = (ObjectLeakGuard) target;
                while (true) {
                    Reference<?> reference;
                    try {
                        reference = guard.referenceQueue.remove();
                    } catch (InterruptedException e) {
                        return;
                    }
                    Runnable action;
                    synchronized (guard) {
                        action = guard.listeners.remove(reference);
                    }
                    if (action != null) {
                        action.run();
                    }
                }
            }
        }
    }
}
