package androidx.fragment.app;

/**
 * The screen change AdHelper keeps while its interstitial is up: f() runs when the ad closes or
 * cannot be shown.
 */
public abstract class s_2 {

    public abstract void f();
}
