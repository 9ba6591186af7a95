/*
 * A process-wide list of selected file paths, created on the first getInstance call without any
 * locking.
 */
package app.fileviewer;

import java.util.ArrayList;

public final class SelectedPaths {
    public final ArrayList<String> paths = new ArrayList<>();
    public static SelectedPaths instance;

    public static SelectedPaths getInstance() {
        if (instance == null) {
            instance = new SelectedPaths();
        }
        return instance;
    }

    public final String getFirstFileUri() {
        if (paths.isEmpty()) {
            return null;
        }
        return "file:///" + paths.get(0);
    }
}
