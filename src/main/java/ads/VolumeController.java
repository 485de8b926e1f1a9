/*
 * Steps the device volume one notch up or down on a fixed stream. The system AudioManager is
 * cached in a static field, and a lock guards that field so the lookup happens once across
 * threads.
 */
package ads;

import android.content.Context;
import android.media.AudioManager;

public final class VolumeController {
    public static AudioManager audioManager;
    public static final Object audioLock = new Object();

    public static void adjustVolume(Context context, boolean raise) {
        int direction = raise ? 1 : -1;
        AudioManager manager;
        // The AudioManager is fetched once and cached for later calls.
        synchronized (audioLock) {
            manager = audioManager;
            if (manager == null) {
                if (context != null) {
                    audioManager = (AudioManager) context.getSystemService("audio");
                }
                manager = audioManager;
            }
        }
        // Direction 1 raises and -1 lowers. The adjustment itself runs outside the lock.
        manager.adjustStreamVolume(3, direction, 9);
    }
}
