/*
 * Shows a row of tab title views above a ViewPager whose pages are fragments, each described by a
 * title, a fragment class and an optional arguments Bundle. Subclasses declare the tabs in
 * onBuildTabPager through a one-shot Builder. In onViewCreated, recoverState either rebuilds that
 * list from a saved Bundle or asks the subclass for it; one indicator per page is then added and
 * given a click listener. mLastPosition is shared by onViewCreated and the page-change listener,
 * so the selected indicator follows the current page. Page fragments are made by reflection from
 * the stored class each time the adapter asks for one.
 */
package com.privira.app.foundation;

import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFormatException;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privira.app.R;

import java.util.ArrayList;

public abstract class TabPagerFragment extends BaseFragment {
    
    /**
     * The canonical-name prefix keeps these keys apart from other entries in the same Bundle.
     */
    private static final String ADAPTER_KEY = TabPagerFragment.class.getCanonicalName() + ".mAdapter";
    
    private static final String LAST_POSITION_KEY = TabPagerFragment.class.getCanonicalName() + ".mLastPosition";
    
    /**
     * Set in onViewCreated and cleared in onDestroyView, so it exists only while the view does;
     * setCurrentItem relies on it.
     */
    private Adapter mAdapter;
    
    private LinearLayout mTabs;
    
    private ViewPager mPagers;
    
    /**
     * Moves the selected state from the previous indicator to the new one, assuming mTabs has one
     * child per page in page order, as onViewCreated adds them.
     */
    private ViewPager.SimpleOnPageChangeListener mOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        
        @Override
        public void onPageSelected(int position) {
            // -1 means nothing has been selected yet, so there is no old indicator to clear.
            if (mLastPosition >= 0) {
                mTabs.getChildAt(mLastPosition).setSelected(false);
            }
            mTabs.getChildAt(position).setSelected(true);
            mLastPosition = position;
        }
    };
    
    /**
     * Selected tab index, or -1 before the first selection; onViewCreated clamps it into range
     * before use.
     */
    private int mLastPosition = -1;
    
    /**
     * With a saved tab list the adapter is rebuilt from it and the subclass is not asked again;
     * otherwise the saved position (default -1) is read and onBuildTabPager fills a fresh builder.
     * A null Bundle goes straight to the builder.
     */
    private void recoverState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(ADAPTER_KEY)) {
                ArrayList<TabInfo> list = savedInstanceState.getParcelableArrayList(ADAPTER_KEY);
                mAdapter = new AdapterImplement(list);
                // Returning here keeps the tabs from being declared a second time by
                // onBuildTabPager.
                return;
            }
            mLastPosition = savedInstanceState.getInt(LAST_POSITION_KEY, -1);
        }
        // BuilderImplement can build only once, so each call needs a new one.
        BuilderImplement builder = new BuilderImplement();
        onBuildTabPager(builder);
        mAdapter = builder.build();
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_pager, container, false);
    }
    
    @SuppressWarnings({"ResourceType"})
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before the views are wired, because the pager takes it and its
        // count drives the indicator loop.
        recoverState(savedInstanceState);
        try {
            mTabs = (LinearLayout)view.findViewById(R.id.tabs);
            mPagers = (ViewPager)view.findViewById(R.id.pagers);
            // A missing view is turned into the NullPointerException caught below, so a missing
            // view and one of the wrong type both end in the same AssertionError.
            if (mTabs == null || mPagers == null) throw new NullPointerException();
            mPagers.setAdapter(mAdapter);
            for (int i = 0, size = mAdapter.getCount(); i < size; ++i) {
                // An indicator already inside mTabs is kept as is, a parentless one is added, and
                // one held by any other parent is rejected.
                final View v = getTitleIndicator(i, mAdapter.getPageTitle(i), mTabs);
                if (v.getParent() == null) {
                    mTabs.addView(v);
                } else if (v.getParent() != mTabs) {
                    throw new IllegalStateException("Title indicator view already added in another view");
                }
                v.setOnClickListener(buildOnClickListener(i));
            }
            // Set only after every indicator exists, since onPageSelected looks up mTabs children
            // by page index.
            mPagers.setOnPageChangeListener(mOnPageChangeListener);
            int count = mAdapter.getCount();
            if (count > 0) {
                // Clamps a stale position: a saved 5 with 3 tabs, or the initial -1, becomes 0.
                if (mLastPosition < 0 || mLastPosition >= count)
                    mLastPosition = 0;
                // Called directly so the indicator is marked selected without relying on the pager
                // to report a page change.
                mOnPageChangeListener.onPageSelected(mLastPosition);
                setCurrentItem(mLastPosition);
            }
            return;
        } catch (NullPointerException e) {
        } catch (ClassCastException e) {
        }
        // Reached through either catch, which also covers such exceptions raised inside the try by
        // getTitleIndicator or the adapter.
        throw new AssertionError("cannot find view for R.id.tabs or R.id.pagers");
    }
    
    @Override
    public void onDestroyView() {
        // The next onViewCreated creates a new adapter through recoverState.
        mAdapter = null;
        super.onDestroyView();
    }
    
    /**
     * The final position is captured, so each indicator scrolls smoothly to its own page.
     */
    private View.OnClickListener buildOnClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPagers.setCurrentItem(position, true);
            }
        };
    }
    
    /**
     * switch to another tab, without smoothly scrolling
     */
    public final void setCurrentItem(int position) {
        setCurrentItem(position, false);
    }
    
    /**
     * switch to another tab
     *
     * @param smoothScroll true if the pager should scroll smoothly
     */
    public final void setCurrentItem(int position, boolean smoothScroll) {
        // Valid positions run from 0 to count - 1; with no tabs every position throws. Callable
        // only while the view exists, when mAdapter and mPagers are set.
        if (position < 0 || mAdapter.getCount() <= position)
            throw new IndexOutOfBoundsException();
        mPagers.setCurrentItem(position, smoothScroll);
    }
    
    @NonNull
    protected View getTitleIndicator(int position, @NonNull String title, @NonNull ViewGroup container) {
        TextView tv = (TextView)LayoutInflater.from(getActivity()).inflate(R.layout.navtab_indicator, container, false);
        tv.setText(title);
        return tv;
    }
    
    /**
     * Tabs get page indices in the order addTab is called.
     */
    public abstract void onBuildTabPager(@NonNull Builder builder);
    
    /**
     * The child fragment manager nests the page fragments inside this fragment.
     */
    private final class AdapterImplement extends Adapter {
        
        private final ArrayList<TabInfo> mTabInfos;
        
        public AdapterImplement(ArrayList<TabInfo> infos) {
            super(getChildFragmentManager());
            mTabInfos = infos;
        }
        
        @Override
        public Fragment getItem(int position) {
            try {
                Class<?> clazz = mTabInfos.get(position).fragmentClass;
                Fragment fragment = (Fragment)clazz.newInstance();
                if (fragment != null) {
                    fragment.setArguments(mTabInfos.get(position).arguments);
                    return fragment;
                }
                throw new AssertionError("fragment is null");
            } catch (Exception e) {
                throw new RuntimeException("Cannot construct fragment", e);
            }
        }
        
        @Override
        public int getCount() {
            return mTabInfos.size();
        }
        
        @Override
        public String getPageTitle(int i) {
            return mTabInfos.get(i).title;
        }
    }
    
    /**
     * build hands the list to one adapter and nulls it, so a second build throws
     * IllegalStateException.
     */
    private final class BuilderImplement implements TabPagerFragment.Builder {
        
        private ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
        
        protected Adapter build() {
            if (tabs == null) throw new IllegalStateException("This builder should not be reused");
            Adapter adapter = new AdapterImplement(tabs);
            tabs = null;
            return adapter;
        }
        
        @Override
        public void addTab(@NonNull String title, @NonNull Class<? extends Fragment> clazz, @Nullable Bundle arguments) {
            tabs.add(new TabInfo(title, clazz, arguments));
        }
    }
    
    /**
     * The private constructor limits subclasses to nested classes; getPageTitle is narrowed to
     * String.
     */
    private static abstract class Adapter extends FragmentStatePagerAdapter {
        
        private Adapter(FragmentManager fm) {
            super(fm);
        }
        
        @Override
        public String getPageTitle(int idx) {
            throw new RuntimeException("This method should be overridden");
        }
    }
    
    /**
     * Lets the tab list be held in a Bundle as a parcelable ArrayList, which recoverState reads
     * back.
     */
    private static final class TabInfo implements Parcelable {
        
        private final String title;
        
        private final Class<?> fragmentClass;
        
        private final Bundle arguments;
        
        public TabInfo(@NonNull String title, @NonNull Class<? extends Fragment> clazz, @Nullable Bundle arguments) {
            this.title = title;
            this.fragmentClass = clazz;
            this.arguments = arguments;
        }
        
        /**
         * Reads in the order writeToParcel writes: title, class name, arguments. The class loads
         * through TabInfo's class loader, and any failure becomes ParcelFormatException; getItem's
         * cast catches a class that is not a Fragment.
         */
        private TabInfo(Parcel parcel) throws ParcelFormatException {
            try {
                title = parcel.readString();
                fragmentClass = getClass().getClassLoader().loadClass(parcel.readString());
                arguments = parcel.readBundle();
            } catch (Exception e) {
                throw new ParcelFormatException();
            }
        }
        
        @Override
        public int describeContents() {
            return 0;
        }
        
        /**
         * Parcelable needs this static field to rebuild TabInfo objects and arrays.
         */
        public static final Parcelable.Creator<TabInfo> CREATOR = new Parcelable.Creator<TabInfo>(){
            @Override
            public TabInfo createFromParcel(Parcel parcel) {
                return new TabInfo(parcel);
            }
            
            @Override
            public TabInfo[] newArray(int i) {
                return new TabInfo[i];
            }
        };
        
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(title);
            // Read back with loadClass, which expects a binary name, so getName is written; for a
            // nested class the canonical name differs from it.
            parcel.writeString(fragmentClass.getName());
            parcel.writeBundle(arguments);
        }
    }
    
    public static interface Builder {
        
        void addTab(@NonNull String title, @NonNull Class<? extends Fragment> clazz, @Nullable Bundle arguments);
    }
}
