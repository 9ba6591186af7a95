/* Stand-in for the consent SDK (no registry serves it here): called members only; every consent update succeeds. */
package consent;

/** Error of a consent update. */
public final class FormError {
    public final int code;
    public final String message;

    public FormError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
