package app.fileviewer;

import java.io.File;
import java.io.FileFilter;

public final class MediaFileFilter implements FileFilter {
    public final String[] imageExtensions = {"jpg", "png", "jpeg"};
    public final String[] videoExtensions = {"3gp", "mp4", "OGG", "WMV", "WEBM"};
    public final String[] audioExtensions = {"opus", "mp3", "aac", "amr"};

    public final boolean isVideoFile(File file) {
        for (String extension : this.videoExtensions) {
            if (file.getName().toLowerCase().endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts image extensions only. The check is a suffix match on the lowercased name, so
     * "photo.JPG" passes.
     */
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
