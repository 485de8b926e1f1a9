/*
 * Holds a public, mutable NativeAdComponent reference next to a constant default of zero.
 */
package app.nativeads;

import android.annotation.SuppressLint;

import nativeads.NativeAdComponent;

@SuppressLint({ "DefaultLocale" })
public final class NativeAdHolder
{
    public static final int DEFAULT_VALUE = 0;
    public NativeAdComponent callback;
}
