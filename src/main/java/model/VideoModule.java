package model;

/**
 * A row of the video_module table: one YouTube list (a playlist or a channel) shown as a module.
 */
public class VideoModule {
	public int id;
	public String subModuleId;
	public String uniqueId;
	public String title;
	public String url;
	public String layout;
	public String orderBy;
	public int orderNum;
	public int isChannel;
}
