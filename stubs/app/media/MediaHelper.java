/* Stand-in for the ad SDK (no registry serves it here): called members only. */
package app.media;

/** Helper object MediaTables holds. */
public final class MediaHelper {
    public MediaHelper() {
    }
}
