/*
 * Routes PagerAdapter's page creation and removal to createItem and removeItem; being final, the
 * two overrides keep subclasses on these hooks, and the page's position is dropped when it is
 * removed.
 */
package com.privira.app.view.wcviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

/**
 * A PagerAdapter whose pages are any objects: subclasses create and remove them.
 */
public abstract class ObjectPagerAdapter extends PagerAdapter {

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return createItem(container, position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        removeItem(container, object);
    }

    public abstract Object createItem(ViewGroup container, int position);

    public abstract void removeItem(ViewGroup container, Object object);
}
