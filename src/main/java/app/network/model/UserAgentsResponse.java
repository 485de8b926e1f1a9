package app.network.model;

/**
 * userAgents stays null until assigned; check it before indexing.
 */
public final class UserAgentsResponse {
	@l8.b_2("user_agents")
	public String[] userAgents = null;
}
