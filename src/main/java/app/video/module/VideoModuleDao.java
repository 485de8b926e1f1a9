/*
 * Declares the operations on video_module rows: bulk insert and update, reads of all rows or the
 * YouTube sub-module's rows, deletion, and a transactional replacement.
 */
package app.video.module;

import model.VideoModule;

import java.util.List;

public interface VideoModuleDao {
    long[] insertAll(List<VideoModule> video_modules);

    int update(List<VideoModule> category);

    List<VideoModule> getAll();

    VideoModule findByUniqueId(String uniqueId);

    List getYoutubeModules();

    void deleteYoutubeModules();

    /**
     * Replaces the YouTube modules with these, in one transaction.
     */
    void replaceAll(List<VideoModule> video_modules);

}
