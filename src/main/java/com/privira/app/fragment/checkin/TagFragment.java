/*
 * A fragment that only inflates the fragment_tag layout. It declares no state or arguments of its
 * own, and newInstance just constructs it.
 */
package com.privira.app.fragment.checkin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.foundation.BaseFragment;

public final class TagFragment extends BaseFragment {

    public static TagFragment newInstance() {
        return new TagFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tag, container, false);
    }
}
