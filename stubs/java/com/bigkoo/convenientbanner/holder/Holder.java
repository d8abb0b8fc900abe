// Stand-in for ConvenientBanner, which is not served: one page of the banner, with the members the
// app implements.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    View createView();

    void UpdateUI(Context context, int position, T data);
}
