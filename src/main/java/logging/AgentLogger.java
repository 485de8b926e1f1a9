/*
 * Static logging helper that drops messages when silenced or below a minimum level, and otherwise
 * writes them to the Android log under a fixed tag in chunks of at most 4000 characters. It also
 * holds colour math that converts an L* value to ARGB and an 8-bit sRGB channel to luminance on a
 * 0–100 scale. The Crashlytics event logger and a_2 implementations do nothing beyond an optional
 * debug line.
 */
package logging;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.shape.ShapePath;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;

import e7.a_2;

/**
 * Provides the functionality to print out logs
 */
public class AgentLogger implements AnalyticsEventLogger, a_2 {

    /**
     * When true, log prints nothing, whatever the level.
     */
    public static boolean silenced;
    /**
     * Minimum level that is printed; the default 5 is Log.WARN, so level 3 debug calls are
     * dropped.
     */
    public static int logLevel = 5;
    public static final float[][] cone_rgb =
            new float[][] {
                    {0.401288f, 0.650173f, -0.051461f},
                    {-0.250268f, 1.204414f, 0.045854f},
                    {-0.002079f, 0.048952f, 0.953127f}
            };
    public static final float[][]  rgb_cone =
            new float[][] {
                    {1.8620678f, -1.0112547f, 0.14918678f},
                    {0.38752654f, 0.62144744f, -0.00897398f},
                    {-0.0158415f, -0.03412294f, 1.0499644f}
            };
    /**
     * lStarToArgb multiplies its three X, Y, Z factors by these components.
     */
    public static final float[] white_point= new float[] {95.047f, 100f, 108.883f};
    public static final float[][] xyz_rgb =
            new float[][] {
                    {0.41233894f, 0.35762063f, 0.18051042f},
                    {0.2126f, 0.7152f, 0.0722f},
                    {0.01932141f, 0.11916382f, 0.9503448f}
            };

    /**
     * The tag argument is not passed on; all output goes under the fixed tag in printChunked.
     */
    public static void log(int level, String tag, String message) {
        if (!silenced && logLevel <= level) {
            printChunked(level, message);
        }
    }

    public static void logWithThrowable(
            int level, String s, String errorMessage, Throwable tr) {
        // The stack trace is appended after a newline, and the result is filtered exactly as in
        // log.
        log(level, s, errorMessage + "\n" + Log.getStackTraceString(tr));
    }

    /** Prints the message in chunks of at most 4000 characters. */
    public static void printChunked(int level, String message) {
        String tag = "FlurryAgent";
        int chunkSize = 4000;
        // A null or empty message gives length 0, so the loop does not run and nothing is printed.
        int messageLength = TextUtils.isEmpty(message) ? 0 : message.length();
        for (int chunkStart = 0; chunkStart < messageLength; chunkStart += chunkSize) {
            // A 9000-character message prints as [0,4000), [4000,8000) and [8000,9000).
            int chunkEnd = messageLength - chunkStart > chunkSize ? chunkStart + chunkSize : messageLength;
            int result = Log.println(level, tag, message.substring(chunkStart, chunkEnd));
            // A non-positive return from Log.println stops output, and the remaining chunks are
            // dropped.
            if (result <= 0) {
                return;
            }
        }
    }

    public static boolean hasBroadcastReceiver(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> receiverInfos = pm.queryBroadcastReceivers(intent, 0);
        // A null list counts as no receivers.
        return receiverInfos != null && receiverInfos.size() > 0;
    }

    /** Converts an L* value to an ARGB color. */
    public static int lStarToArgb(float lStar) {
        // Inputs below 1 clamp to black and inputs above 99 clamp to white, so the cube-root
        // formula below only sees 1..99.
        if(lStar < 1.0f) return Color.BLACK;
        if(lStar > 99.0f ) return Color.WHITE;
        // For L* 50, fy = 66/116 ≈ 0.5690 and its cube ≈ 0.1842; fz uses the cube when L* > 8, and
        // fx and zz use it above the 0.008856452 threshold, otherwise the linear form.
        final float fy = (lStar + 16.0f) / 116.0f;
        final float fz = ((lStar > 8.0f) ? 1 : 0) != 0 ? fy * fy * fy : lStar / 903.2963f;
        final float omfy = fy * fy * fy;
        final float fx = ((omfy > 0.008856452f) ? 1 : 0) != 0 ? omfy : (116.0f * fy - 16.0f) / 903.2963f;
        final float zz = ((omfy > 0.008856452f) ? 1 : 0) == 0 ? (116.0f * fy - 16.0f) / 903.2963f : omfy;
        // For L* 50, this passes about (17.51, 18.42, 20.05) to XYZToColor.
        return ColorUtils.XYZToColor(fx * white_point[0], fz * white_point[1], zz * white_point[2]);
    }

    public static float channelToLuminance(int colorChannel) {
        float channelNormalized = colorChannel / 255F;
        // Normalizes to 0..1, applies the 2.4-power curve above 0.04045 or divides by 12.92 below
        // it, then scales to 0..100; 255 gives 100 and 0 gives 0.
        channelNormalized = channelNormalized > 0.04045f ? (float) Math.pow((channelNormalized + 0.055f) / 1.055f, 2.4f) : (channelNormalized / 12.92f);
        channelNormalized = 100 * channelNormalized;
        return channelNormalized;
    }

    public static float midToneLuminance() {
        // Luminance of L* 50: (66/116)³ × 100 ≈ 18.42.
        return 100 * (float) Math.pow((50 + 16.0) / 116,  3);
    }

    public void applyPoint(float outL, float outlessM, float outlessH, ShapePath b) {
        // Only outL is used; this draws a line to (outL, 0).
        b.lineTo(outL, 0f);
    }

    @Override
    public void logEvent(String name, Bundle paramBundle) {
        // The event is never recorded; at most a debug line is written, and only when that tag is
        // loggable.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d(
                    "FirebaseCrashlytics",
                    "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
                    null);
        }
    }

    @Override
    public void c() {
    }
}
