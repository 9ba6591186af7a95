/*
 * Scan-completion listener that does nothing with the scanned path or URI.
 */
package app.fileviewer;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public final void onScanCompleted(final String path, final Uri uri) {}
}
