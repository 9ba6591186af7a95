/*
 * Sorts files by the ending of their lowercased name. accept, used as a FileFilter, admits only
 * image endings. isMediaFile covers the image, video and audio endings, and isVideoFile covers
 * only the video endings.
 */
package app.fileviewer;

import java.io.File;
import java.io.FileFilter;

public final class MediaFileFilter implements FileFilter {
    public final String[] imageExtensions = {"jpg", "png", "jpeg"};
    public final String[] videoExtensions = {"3gp", "mp4", "ogg", "wmv", "webm"};
    public final String[] audioExtensions = {"opus", "mp3", "aac", "amr"};
    /** Every media extension above, lower case, as the lowercased names are matched against. */
    public final String[] extensions = {"jpg", "png", "jpeg", "3gp", "mp4", "ogg", "wmv", "webm", "opus", "mp3", "aac", "amr"};

    /** True when the lowercased name ends with one of extensions. */
    public final boolean isMediaFile(File file) {
        for (String extension : this.extensions) {
            // This is a plain suffix test, so no dot is needed: a name like photo_jpg matches too.
            if (file.getName().toLowerCase().endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same suffix test as isMediaFile, limited to the video endings; ogg counts as video here.
     */
    public final boolean isVideoFile(File file) {
        for (String extension : this.videoExtensions) {
            if (file.getName().toLowerCase().endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    @Override // java.io.FileFilter
    public final boolean accept(File file) {
        for (String extension : this.imageExtensions) {
            if (file.getName().toLowerCase().endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
