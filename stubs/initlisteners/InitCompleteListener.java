/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package initlisteners;

/** Called when the ad SDK has finished initializing. */
public interface InitCompleteListener {
    void onComplete();
}
