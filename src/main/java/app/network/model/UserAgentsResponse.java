/*
 * Gson target reading a user_agents string array, null when absent.
 */
package app.network.model;

import com.google.gson.annotations.SerializedName;

public final class UserAgentsResponse {
	@SerializedName("user_agents")
	public String[] userAgents = null;
}
