/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package core;

/** Error of an interstitial load. */
public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "{ Code: " + code + ", Message: " + message + " }";
    }
}
