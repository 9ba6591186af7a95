/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package m3;

/** Banner listener: a closed, b failed to load, c impression, d loaded, e opened, y clicked. */
public abstract class d_2 {
    public void a() {
    }

    public void b(k_2 error) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void y() {
    }
}
