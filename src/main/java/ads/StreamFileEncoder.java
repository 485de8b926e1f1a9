package ads;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

public final class StreamFileEncoder implements Encoder<InputStream> {
    // Holds the array pool used by the encoder, or the object created by the int and no-arg constructors.
    public Object arrayPool;
    public static StreamFileEncoder instance;

    /**
     * Index 3 leaves arrayPool null, 4 uses initDefault, and any other value builds an OkHttpClient.
     */
    private void initByIndex(int i) {
        if (i != 3) {
            if (i != 4) {
                this.arrayPool = new OkHttpClient();
                return;
            }
            TimeUnit timeUnit = TimeUnit.MINUTES;
            initDefault();
            return;
        }
    }

    private void initDefault() {
        TimeUnit timeUnit = TimeUnit.MINUTES;
        Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
        ConnectionPool pool = new ConnectionPool();
        this.arrayPool = pool;
    }

    /**
     * Requires arrayPool to be an ArrayPool, as set by the ArrayPool constructor. Returns false on
     * IOException and leaves any partly written file in place.
     */
    @Override
    public final boolean encode(InputStream obj, File file, Options options) {
        InputStream inputStream = obj;
        byte[] buffer = ((ArrayPool) this.arrayPool).get(ArrayPool.STANDARD_BUFFER_SIZE_BYTES, byte[].class);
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
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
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
            ((ArrayPool) this.arrayPool).put(buffer);
        }
        return success;
    }

    public StreamFileEncoder() {
        initDefault();
    }

    /**
     * Builds with index 0, so the shared instance holds an OkHttpClient.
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

    public StreamFileEncoder(ArrayPool arrayPool) {
        this.arrayPool = arrayPool;
    }

    public StreamFileEncoder(int i) {
        initByIndex(i);
    }
}
