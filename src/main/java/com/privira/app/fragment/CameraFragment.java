package com.privira.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;

/**
 * The tag page of the picture editors (MediaHandleActivity, DietHandleActivity): while it is the
 * current page a tap on the picture opens the tag screen, so the page itself only says so.
 */
public final class CameraFragment extends Fragment {

    public static CameraFragment newInstance() {
        return new CameraFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView hint = new TextView(inflater.getContext());
        hint.setId(R.id.tag_page_hint);
        hint.setGravity(Gravity.CENTER);
        hint.setText(R.string.tag_page_hint);
        hint.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return hint;
    }
}
