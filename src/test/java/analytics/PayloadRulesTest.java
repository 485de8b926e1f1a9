/*
 * Checks the order that ScheduledItem.compareTo gives and the fields UserPropertyPayload writes to
 * JSON.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayloadRulesTest {

	static ScheduledItem item(ProviderId type, int priority) {
		ScheduledItem item = new ScheduledItem(type);
		item.priority = priority;
		return item;
	}

	@Test
	public void scheduledItemsOrderDefaultFirstThenByTypeAndPriority() {
		ProviderId a = ProviderId.forName("A-provider");
		ProviderId b = ProviderId.forName("B-provider");
		ScheduledItem a1 = item(a, 1);
		ScheduledItem b0 = item(b, 0);
		// compareTo must be antisymmetric: swapping the operands flips the sign.
		assertEquals(-Integer.signum(a1.compareTo(b0)), Integer.signum(b0.compareTo(a1)));

		List<ScheduledItem> items = new ArrayList<>(List.of(item(b, 0), item(a, 5), item(ProviderId.DEFAULT, 9), item(a, 1)));
		Collections.sort(items);
		// DEFAULT sorts first even with priority 9. After it, items group by provider name and
		// rise by priority within a provider. toString shows the type, then the priority.
		assertEquals("[APP:9:0, A-provider:1:0, A-provider:5:0, B-provider:0:0]", items.toString());
	}

	@Test
	public void userPropertyPayloadWritesItsJson() throws Exception {
		JSONObject json = new UserPropertyPayload().toJson();
		assertEquals(0, json.getInt("fl.user.property.id"));
		assertTrue(json.has("fl.user.property.values"));
	}
}
