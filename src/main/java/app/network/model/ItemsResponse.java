/*
 * Gson target for a JSON object holding a string list under items.
 */
package app.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ItemsResponse {
	@SerializedName("items")
	public List<String> items = null;
}
