// Stand-in for the analytics SDK's holder of the application context, which R8 left in this
// package as r0_2 with the static field o. Nothing sets it until the SDK (or a test) does.
package com.onesignal;

import android.content.Context;

public final class r0_2 {
    public static Context o;
}
