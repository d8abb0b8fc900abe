/*
 * Shows a tappable crop-status icon with a description and reports the chosen crop mode to the
 * hosting activity. The fragment only wires up the views. CropStatusClickListener does the
 * toggling, the text change and the listener call, reaching back into the package-private listener
 * and descriptionView fields. onAttach must find a CropStatusListener host before the view is
 * created.
 */
package com.privira.app.fragment.checkin;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.foundation.BaseFragment;

public class CropFragment extends BaseFragment {

    public static final String TAG = CropFragment.class.getSimpleName();

    public static CropFragment newInstance() {
        return new CropFragment();
    }

    /**
     * Package-private so that CropStatusClickListener can call it on each toggle.
     */
    CropStatusListener listener;

    private ImageView statusView;

    /**
     * Package-private so that the click listener can change its text on each toggle.
     */
    TextView descriptionView;

    public CropFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (CropStatusListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onCropStatusChangeListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_crop, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statusView = (ImageView) findViewById(R.id.crop_status);
        descriptionView = (TextView) findViewById(R.id.crop_description);
        statusView.setOnClickListener(new CropStatusClickListener(this));
    }
}
