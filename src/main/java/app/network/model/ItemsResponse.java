package app.network.model;

import java.util.List;

/**
 * items stays null until assigned; check it before iterating.
 */
public final class ItemsResponse {
	@l8.b_2("items")
	public List<String> items = null;
}
