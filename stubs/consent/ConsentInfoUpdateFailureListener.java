/* Stand-in for the consent SDK (no registry serves it here): called members only; every consent update succeeds. */
package consent;

/** Called when a consent information update fails. */
public interface ConsentInfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(FormError error);
}
