/*
 * Round-trips three Priority values through PriorityMapping's integer codes and checks how
 * out-of-range or null input is rejected.
 */
package priority;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.android.datatransport.Priority;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriorityMappingTest {

	@Test
	public void mapsBothWaysAndRejectsUnknownValues() {
		for (Priority priority : new Priority[] {Priority.DEFAULT, Priority.VERY_LOW, Priority.HIGHEST}) {
			assertEquals(priority, PriorityMapping.priorityFromValue(PriorityMapping.valueOfPriority(priority)));
		}
		// HIGHEST maps to 2. The unknown code 3 throws IllegalArgumentException, while a null
		// priority throws a different type, IllegalStateException.
		assertEquals(2, PriorityMapping.valueOfPriority(Priority.HIGHEST));
		assertThrows(IllegalArgumentException.class, () -> PriorityMapping.priorityFromValue(3));
		assertThrows(IllegalStateException.class, () -> PriorityMapping.valueOfPriority(null));
	}
}
