// Stand-in for FlexibleAdapter (eu.davidea), whose only served version (5.1.0) is built on androidx
// RecyclerView: a grid layout manager (smooth scrolling is the support library's own here).
package eu.davidea.flexibleadapter.common;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class SmoothScrollGridLayoutManager extends GridLayoutManager {

    public SmoothScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
