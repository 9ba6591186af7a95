/* Stand-in for the consent SDK (no registry serves it here): called members only; every consent update succeeds. */
package consent;

/** Parameters of a consent information update. */
public final class RequestParameters {
    public final DebugSettings debugSettings;

    public RequestParameters(Builder builder) {
        this.debugSettings = builder.debugSettings;
    }

    public static final class Builder {
        public DebugSettings debugSettings;
    }
}
