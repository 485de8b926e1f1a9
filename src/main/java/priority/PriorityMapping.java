/*
 * Two-way lookup between three Priority constants and the integers 0–2, built once in the static
 * initializer. Any Priority or integer outside those three throws in the matching lookup method.
 */
package priority;

import android.util.SparseArray;

import java.util.HashMap;

import com.google.android.datatransport.Priority;

/**
 * Maps between priority values and integers.
 */
public final class PriorityMapping {

  public static HashMap<Priority, Integer> priorityValues = new HashMap<>();

  /**
   * The reverse index, filled from priorityValues.
   */
  public static SparseArray<Priority> priorityByValue = new SparseArray<>();

  static {
    priorityValues.put(Priority.DEFAULT, 0);
    priorityValues.put(Priority.VERY_LOW, 1);
    priorityValues.put(Priority.HIGHEST, 2);

    // HashMap order is not sorted, but SparseArray.append still keeps keys ordered when a key
    // arrives out of order.
    for (Priority priority : priorityValues.keySet()) {
      Integer integer = priorityValues.get(priority);
      priorityByValue.append(integer, priority);
    }
  }

  /** Returns the integer mapped to the given priority. */
  public static int valueOfPriority(Priority priority) {
    // A Priority not placed in the map returns null here and leads to IllegalStateException.
    Integer value = priorityValues.get(priority);
    if (value != null) {
      return value;
    } else {
      throw new IllegalStateException(
          "PriorityMapping is missing known Priority value " + priority);
    }
  }

  /** Returns the priority mapped to the given integer. */
  public static Priority priorityFromValue(int priority) {
    // 1 returns VERY_LOW; 3 is not mapped and throws IllegalArgumentException.
    Priority p = priorityByValue.get(priority);
    if (p != null) {
      return p;
    } else {
      throw new IllegalArgumentException("Unknown Priority for value " + priority);
    }
  }
}
