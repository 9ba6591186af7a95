/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package m3;

/** Banner size in dp. */
public final class g_2 {
    public static final g_2 i = new g_2(320, 50);
    public static final g_2 j = new g_2(320, 100);
    public static final g_2 l = new g_2(0, 0);

    public final int width;
    public final int height;
    public boolean d;

    public g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
