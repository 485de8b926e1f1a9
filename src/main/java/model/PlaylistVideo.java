package model;

/**
 * A video of a video module's list: its place in the list (id) and the load it came from
 * (revision), on top of what a search result shows.
 */
public class PlaylistVideo extends SearchVideo {
	public int id;
	public int revision;
}
