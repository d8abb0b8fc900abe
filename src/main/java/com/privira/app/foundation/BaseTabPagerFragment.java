/*
 * Base for screens made of a tab strip over a ViewPager. Subclasses list their tabs in
 * registerTabs, and setupPager turns that list into a TabPagerAdapter on the child fragment
 * manager, picks the first page and binds the strip. A page asked for before the pager exists is
 * kept in pendingPage and applied by setupPager. TabInfo holds each tab's title, fragment class
 * and arguments, and can be written to a Parcel.
 */
package com.privira.app.foundation;

import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFormatException;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;
import com.privira.app.R;
import com.privira.app.activity.ScrollableTab;

public abstract class BaseTabPagerFragment extends BaseFragment implements ScrollableTab {

    public static final String TAG = BaseTabPagerFragment.class.getSimpleName() + ".TAG";

    public static final String ARG_NEWS_COUNT = TAG + ".arg_news_count";

    public static final String ARG_PAGER_INDEX = TAG + "pager_index";

    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * onViewCreated builds the pager only while this is false.
     */
    public boolean pagerSetUp;

    //用于暂存页码，viewPager未建立时
    private final int noPage = -1;
    /**
     * Holds noPage (-1) when no page was asked for before the pager existed.
     */
    private int pendingPage = noPage;
    /**
     * Page last selected, set by setupPager and by onTabSelected.
     */
    private int currentPage = 0;

    public BaseTabPagerFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.base_tabpager_fragment, container, false);
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        if (!pagerSetUp) {
            setupPager();
        }
    }

    public final void setupPager() {
        ViewPager viewPager = this.viewPager;
        TabInfoRegistry registry = new TabInfoRegistry(this);
        // The subclass adds its tabs to the registry here, and the registry's list must still be
        // non-null afterwards.
        registerTabs(registry);
        if (registry.tabs == null) {
            throw new IllegalStateException("This builder should not be reused");
        }
        TabPagerAdapter adapter = new TabPagerAdapter(registry.fragment.getChildFragmentManager(), registry.fragment.viewPager, registry.tabs);
        // Clearing the list means this registry can never feed a second adapter; the check above
        // throws on such reuse.
        registry.tabs = null;
        viewPager.setAdapter(adapter);
        // Keeps every other page alive once it is created; with 4 tabs the limit is 3.
        this.viewPager.setOffscreenPageLimit(this.viewPager.getAdapter().getCount() - 1);
        // A page stored by setCurrentPage wins if it is in range, otherwise the ARG_PAGER_INDEX
        // argument (default 0) decides. For example, pendingPage 5 with 3 tabs is out of range, so
        // the argument is used; without arguments pendingPage stays as it was.
        if (pendingPage == noPage || pendingPage >= this.viewPager.getAdapter().getCount()) {
            if (getArguments() != null)
                pendingPage = getArguments().getInt(BaseTabPagerFragment.ARG_PAGER_INDEX, 0);
        }
        this.viewPager.setCurrentItem(pendingPage);
        currentPage = pendingPage;
        // The strip is bound only after the pager has its adapter and current page.
        tabLayout.setViewPager(this.viewPager);
        tabLayout.setOnTabSelectListener(new TabSelectListener(this));
    }

    public abstract void registerTabs(@NonNull TabRegistrar registrar);

    /**
     * A tab tapped in the strip: its page is now the current one.
     */
    final void onTabSelected() {
        currentPage = viewPager.getCurrentItem();
    }

    @Override
    public void scrollToTop() {
        // instantiateItem on the current position returns the fragment shown there. List fragments
        // scroll or reload, other ScrollableTab pages scroll, and any other page is left alone.
        TabPagerAdapter ad = (TabPagerAdapter) viewPager.getAdapter();
        BaseFragment f = (BaseFragment) ad.instantiateItem(viewPager, viewPager.getCurrentItem());
        if (f instanceof BaseSwipeListFragment) {
            ((BaseSwipeListFragment) f).scrollToTopOrReload();
        } else if (f instanceof ScrollableTab) {
            ((ScrollableTab) f).scrollToTop();
        }
    }

    /**
     * Returns null until onViewCreated has found the pager.
     */
    public final BaseFragment getCurrentFragment() {
        if (viewPager != null) {
            TabPagerAdapter ad = (TabPagerAdapter) viewPager.getAdapter();
            return (BaseFragment) ad.instantiateItem(viewPager, viewPager.getCurrentItem());
        }
        return null;
    }

    public final void setCurrentPage(int pageIndex) {
        // Before the view exists, the index is stored for setupPager instead.
        if (viewPager != null)
            viewPager.setCurrentItem(pageIndex);
        else pendingPage = pageIndex;
    }

    public final void setTabTitle(int pageIndex, String title) {
        TabPagerAdapter ad = (TabPagerAdapter) viewPager.getAdapter();
        // Changes the TabInfo the adapter holds, so getPageTitle returns the new text; the index
        // must be a valid tab position or ArrayList.get throws.
        ad.tabInfos.get(pageIndex).title = title;
        tabLayout.notifyDataSetChanged();
    }

    /**
     * The Parcel layout is title, fragment class name, then the arguments bundle; writeToParcel
     * and the reading constructor must keep that order.
     */
    final static class TabInfo implements Parcelable {

        public static final Parcelable.Creator<TabInfo> CREATOR = new TabInfoCreator(null);
        String title;
        final Class<?> fragmentClass;
        final Bundle args;

        /**
         * Package-private entry for TabInfoCreator, which cannot reach the private constructor;
         * the marker byte only tells the two signatures apart.
         */
        TabInfo(Parcel in, byte marker) throws ParcelFormatException {
            this(in);
        }

        public TabInfo(@NonNull String title, @NonNull Class<? extends Fragment> fragmentClass, @Nullable Bundle args) {
            super();
            this.title = title;
            this.fragmentClass = fragmentClass;
            this.args = args;
        }

        private TabInfo(Parcel in) throws ParcelFormatException {
            // Any failure while reading, such as a class that cannot be loaded, is reported as a
            // ParcelFormatException.
            try {
                this.title = in.readString();
                this.fragmentClass = getClass().getClassLoader().loadClass(in.readString());
                this.args = in.readBundle();
            } catch (Exception e) {
                throw new ParcelFormatException();
            }
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(fragmentClass.getCanonicalName());
            dest.writeBundle(args);
        }
    }
}
