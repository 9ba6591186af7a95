package app.fileviewer;

import android.util.SparseArray;

/**
 * Pager adapter with a fixed page count. fragments maps each position to its page.
 */
public final class FilePagerAdapter extends androidx.fragment.app.d0_2 {

    public final int pageCount;

    public String fragmentTag;

    public String fragmentName;

    public String fragmentKey;

    public FilePagerAdapter(androidx.fragment.app.z fragmentManager, int pageCount) {
        super(fragmentManager);
        this.pageCount = pageCount;
    }

    public final SparseArray<androidx.fragment.app.n_2> fragments = new SparseArray<>();

    // detaches the page's fragment and forgets it if it was the current primary item
    @Override
    public final void a(int position, androidx.fragment.app.n_2 fragment) {
        // Removed from the map first, so a lookup by this position no longer returns the detached
        // page.
        fragments.remove(position);
        if (this.d == null) {
            androidx.fragment.app.y_2 manager = this.b;
            this.d = new androidx.fragment.app.a_2(manager);
        }
        androidx.fragment.app.a_2 transaction = this.d;
        androidx.fragment.app.y_2 attachedManager = fragment.z;
        // Fails fast when the fragment belongs to a different FragmentManager, since this
        // transaction cannot detach it.
        if (attachedManager != null && attachedManager != transaction.p) {
            throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment "
                    + fragment.toString() + " is already attached to a FragmentManager.");
        }
        transaction.b(new androidx.fragment.app.h0_2.a_2(6, fragment));
        if (fragment.equals(this.e)) {
            this.e = null;
        }
    }
}
