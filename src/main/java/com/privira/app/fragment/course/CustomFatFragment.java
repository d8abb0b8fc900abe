/*
 * A course page that gets its CustomModel through the fragment arguments. newInstance puts the
 * model in a Bundle under ARG_CUSTOM, and onCreate reads it back into customModel. onCreateView
 * then inflates the same fragment_custom_model layout as the basic page. The model travels in the
 * arguments, so it is read again when the system recreates the fragment.
 */
package com.privira.app.fragment.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.entity.course.extra.CustomModel;
import com.privira.app.foundation.BaseFragment;

/**
 * Page of the body data customisation that holds the custom model it was opened with.
 */
public class CustomFatFragment extends BaseFragment {

    /**
     * Built from the simple class name, so the key reads "CustomFatFragment.arg_custom".
     */
    static final String ARG_CUSTOM = CustomFatFragment.class.getSimpleName() + ".arg_custom";

    CustomModel customModel;

    public static CustomFatFragment newInstance(CustomModel customModel) {
        CustomFatFragment fragment = new CustomFatFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CUSTOM, customModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments set by newInstance; without them getArguments() is null, and this line
        // throws.
        customModel = getArguments().getParcelable(ARG_CUSTOM);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_custom_model, container, false);
    }
}
