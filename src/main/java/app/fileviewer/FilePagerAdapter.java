/*
 * Pager adapter with a fixed page count. Its mode and folderPath must be set before pages are
 * created, because getItem copies them into the fragment classes' static fields. Each created
 * fragment is kept in a sparse array by position until its page is destroyed.
 */
package app.fileviewer;

import android.util.SparseArray;

public final class FilePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public final int pageCount;

    public String mode;

    public String name;

    public String folderPath;

    public FilePagerAdapter(androidx.fragment.app.FragmentManager fragmentManager, int pageCount) {
        super(fragmentManager);
        this.pageCount = pageCount;
    }

    /**
     * Holds live fragments by page index; getItem adds to it and destroyItem removes from it.
     */
    public final SparseArray<androidx.fragment.app.Fragment> fragments = new SparseArray<>();

    // forgets the page, then lets the library detach its fragment
    @Override
    public final void destroyItem(android.view.ViewGroup container, int position, Object fragment) {
        fragments.remove(position);
        super.destroyItem(container, position, fragment);
    }

    @Override
    public final int getCount() {
        return pageCount;
    }

    // Page 0 lists the images of the folder at folderPath, page 1 its videos, read as mode says.
    @Override
    public final androidx.fragment.app.Fragment getItem(int position) {
        androidx.fragment.app.Fragment fragment;
        // Every position other than 0 gets a FileListFragment, so with a page count above 2 the
        // later pages repeat it.
        if (position == 0) {
            // The static fields are written just before the fragment is built, so each new
            // fragment reads the values from the most recent getItem call.
            VideoListFragment.basePath = folderPath;
            VideoListFragment.mode = mode;
            VideoListFragment.fileType = "Images";
            fragment = new VideoListFragment();
        } else {
            FileListFragment.basePath = folderPath;
            FileListFragment.mode = mode;
            FileListFragment.fileType = "Videos";
            fragment = new FileListFragment();
        }
        fragments.put(position, fragment);
        return fragment;
    }
}
