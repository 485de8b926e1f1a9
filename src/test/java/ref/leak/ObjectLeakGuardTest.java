/*
 * Checks that ObjectLeakGuard runs an object's action once after that object is collected, and
 * keeps the listener for an object that is still referenced.
 */
package ref.leak;

import static org.junit.Assert.assertEquals;

import java.lang.ref.Reference;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ObjectLeakGuardTest {

    @Test
    public void runsTheActionOnceAfterItsObjectIsCollectedAndNotForALiveOne() throws Exception {
        ObjectLeakGuard guard = new ObjectLeakGuard();
        AtomicInteger collected = new AtomicInteger();
        AtomicInteger kept = new AtomicInteger();
        Object alive = new Object();
        guard.listenToObject(new Object(), collected::incrementAndGet);
        guard.listenToObject(alive, kept::incrementAndGet);

        // A System.gc call may not collect anything, so the loop retries up to 100 times, 50 ms
        // apart. The final gc and 200 ms wait give a second run of the action time to show up.
        for (int i = 0; i < 100 && collected.get() == 0; i++) {
            System.gc();
            Thread.sleep(50);
        }
        System.gc();
        Thread.sleep(200);

        assertEquals(1, collected.get());
        assertEquals(0, kept.get());
        assertEquals(1, guard.listeners.size());
        // Keeps alive strongly reachable up to here, so it cannot be collected before the
        // assertions above.
        Reference.reachabilityFence(alive);
    }
}
