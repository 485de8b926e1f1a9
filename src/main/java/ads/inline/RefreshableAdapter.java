package ads.inline;

/**
 * Marks a placement config whose inline ads may refresh. No placement config carries it, so refresh
 * stays off (see LoadEvent and RefreshController).
 */
public interface RefreshableAdapter {
}
