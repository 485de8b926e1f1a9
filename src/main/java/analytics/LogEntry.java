/*
 * Pairs a message with a millisecond timestamp and formats it as one log line.
 */
package analytics;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class LogEntry {
  public static SimpleDateFormat dateFormat;
  public String message;
  public long timestamp;
  static {
    dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
  }

  @Override
  public final String toString()
  {
    StringBuilder stringBuilder = new StringBuilder();
    // The line is a date-time with a numeric zone offset, then a colon and a space, the message,
    // and a newline; Locale.US keeps the digits and format stable across device locales.
    return stringBuilder.append(dateFormat.format(Long.valueOf(timestamp))).append(": ").append(message).append("\n").toString();
  }

  public LogEntry(String message, long timestamp)
  {
    this.message = message;
    this.timestamp = timestamp;
  }
}
