// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the video module's date formatting helper (none of its members is called).
package com.smaato.sdk.video.utils;

public final class DateFormatUtils {
}
