package app.fileviewer;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by name, so the camera's yyyyMMdd_HHmmss names list oldest first.
 */
public final class FileNameComparator implements Comparator<File> {
    @Override
    public final int compare(File first, File second) {
        return first.getName().compareTo(second.getName());
    }
}
