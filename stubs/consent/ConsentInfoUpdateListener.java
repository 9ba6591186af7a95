/* Stand-in for the consent SDK (no registry serves it here): called members only; every consent update succeeds. */
package consent;

/** Called when a consent information update succeeds. */
public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdateSuccess();
}
