package video;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import model.VideoModule;

/**
 * The video modules JSON (remote config app_module_video_json, or the bundled module_video.json).
 */
public final class ModuleVideoData {
	@SerializedName("version")
	public String version;
	@SerializedName("modules")
	public List<VideoModule> modules;
}
