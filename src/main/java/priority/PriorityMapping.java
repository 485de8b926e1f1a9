package priority;

import text.StringFormatter;

import android.util.SparseArray;

import java.util.HashMap;

import x4.d_2;

/**
 * Maps between priority values and integers.
 */
public final class PriorityMapping {

  public static HashMap<d_2, Integer> priorityValues = new HashMap<>();

  public static SparseArray<d_2> priorityByValue = new SparseArray<>();

  static {
    // The integers must be unique. The reverse table is built from them, so a duplicate would
    // leave only one priority per integer.
    priorityValues.put(d_2.DEFAULT, 0);
    priorityValues.put(d_2.VERY_LOW, 1);
    priorityValues.put(d_2.HIGHEST, 2);

    // HashMap order is unspecified, so keys may reach SparseArray.append out of order; append
    // still places them correctly.
    for (d_2 priority : priorityValues.keySet()) {
      Integer integer = priorityValues.get(priority);
      priorityByValue.append(integer, priority);
    }
  }

  /** Returns the integer mapped to the given priority. */
  public static int valueOfPriority(d_2 priority) {
    Integer value = priorityValues.get(priority);
    if (value != null) {
      return value;
    } else {
      // Any priority absent from the table, null included, throws.
      throw new IllegalStateException(
          "PriorityMapping is missing known Priority value " + priority);
    }
  }

  /** Returns the priority mapped to the given integer. */
  public static d_2 priorityFromValue(int priority) {
    d_2 p = priorityByValue.get(priority);
    if (p != null) {
      return p;
    } else {
      // Any integer outside 0 to 2 throws.
      throw new IllegalArgumentException(StringFormatter.concat("Unknown Priority for value ", priority));
    }
  }
}
