package ads;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import zg.x_2;

public final class StreamFileEncoder implements t2.d_2 {
    // Holds the array pool used by the encoder, or the object created by the int and no-arg constructors.
    public Object arrayPool;
    public static StreamFileEncoder instance;

    /**
     * Index 3 leaves arrayPool null, 4 uses initDefault, and any other value builds a zg.x_2.
     */
    private void initByIndex(int i) {
        if (i != 3) {
            if (i != 4) {
                this.arrayPool = new x_2();
                return;
            }
            TimeUnit timeUnit = TimeUnit.MINUTES;
            initDefault();
            return;
        }
    }

    private void initDefault() {
        TimeUnit timeUnit = TimeUnit.MINUTES;
        y.d_2.j(timeUnit, "timeUnit");
        dh.k_2 pool = new dh.k_2(ch.d_2.h);
        this.arrayPool = pool;
    }

    /**
     * Requires arrayPool to be a w2.b_2, as set by the w2.b_2 constructor. Returns false on
     * IOException and leaves any partly written file in place.
     */
    @Override
    public final boolean d(Object obj, File file, t2.h_2 options) {
        InputStream inputStream = (InputStream) obj;
        byte[] buffer = ((w2.b_2) this.arrayPool).d(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // Closing here makes a failed close count as failure. The close in finally is then a
            // no-op.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            // Level 3 is Log.DEBUG.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            // Runs on success and failure, so the 65536-byte buffer always goes back to the pool.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
            ((w2.b_2) this.arrayPool).c(buffer);
        }
        return success;
    }

    public StreamFileEncoder() {
        initDefault();
    }

    /**
     * Builds with index 0, so the shared instance holds a zg.x_2.
     */
    public static StreamFileEncoder getInstance() {
        synchronized (StreamFileEncoder.class) {
            if (instance == null) {
                synchronized (StreamFileEncoder.class) {
                    if (instance == null) {
                        instance = new StreamFileEncoder(0);
                    }
                }
            }
            return instance;
        }
    }

    public StreamFileEncoder(w2.b_2 arrayPool) {
        this.arrayPool = arrayPool;
    }

    public StreamFileEncoder(int i) {
        initByIndex(i);
    }
}
