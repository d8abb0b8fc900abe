/*
 * Shows the editing panel inside MediaHandleActivity. The panel has two tabs: a horizontal strip
 * of training programs plus an add-motion tile, and a scroll view of training-feel choices.
 * onCreate builds the program list from string-array resources, and TrainingTypeAdapter and its
 * view holders read it through the package-private fields programs, programImages and
 * selectedIndex. Picking a feel or a program calls handleActivity.updateProgram. In special-edit
 * mode the second tab switches filters off, or opens LocalAlbumActivity; the picture returned from
 * there is written into the host's transmission, and the host then reloads and shows the preview.
 */
package com.privira.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.activity.LocalAlbumActivity;
import com.privira.app.activity.MediaHandleActivity;
import com.privira.app.entity.extra.MediaTransmission;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.view.OnViewClickListener;
import com.privira.app.view.RadioGroup;
import com.privira.app.view.misc.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class AlbumFragment extends BaseSwipeListFragment implements View.OnClickListener, OnViewClickListener {

    /**
     * Read from the arguments in onCreate; it stays null when the fragment was created without
     * arguments.
     */
    MediaTransmission transmission;

    /**
     * One map per program with keys "key_name" and "key_image_ul". TrainingTypeViewHolder reads
     * the same keys, so a renamed key must be changed in both places.
     */
    List<HashMap<String, String>> programs;
    /**
     * Selected-state image URLs, indexed like programs; the holder uses the entry at selectedIndex
     * in place of the normal image.
     */
    List<String> programImages;

    private TextView motionTab, trainingTab;
    private RadioGroup trainingFeelContainer;
    private HorizontalScrollView scrollView;

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new TrainingTypeAdapter(this);
    }

    public static AlbumFragment newInstance(MediaTransmission data) {
        AlbumFragment fragment = new AlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(MediaHandleActivity.EXTRA_TRANSMISSION, data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        programs = new ArrayList<HashMap<String, String>>();
        programImages = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            transmission = bundle.getParcelable(MediaHandleActivity.EXTRA_TRANSMISSION);
        }


        // The three arrays are parallel by index. The loop below runs over the names, so the
        // images array needs at least as many entries as the names array, or it throws
        // ArrayIndexOutOfBoundsException.
        String[] training_names = getResources().getStringArray(R.array.hot_program_names);
        String[] training_images = getResources().getStringArray(R.array.hot_program_images);
        String[] training_images_selected = getResources().getStringArray(R.array.hot_program_images_selected);

        // The selected images may be fewer than the names, because TrainingTypeViewHolder checks
        // programImages.size() before indexing.
        Collections.addAll(programImages, training_images_selected);

        for (int i = 0; i < training_names.length; i++) {
            HashMap<String, String> program = new HashMap<String, String>();
            String name = training_names[i];
            String img_url = training_images[i];
            program.put("key_name", name);
            program.put("key_image_ul", img_url);
            programs.add(program);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daka_information, container, false);

        motionTab = (TextView) view.findViewById(R.id.motion_tab);
        // The motion tab starts selected, to match the panel that the layout shows first.
        motionTab.setSelected(true);
        trainingTab = (TextView) view.findViewById(R.id.training_tab);

        trainingFeelContainer = (RadioGroup) view.findViewById(R.id.training_feel_container);
        scrollView = (HorizontalScrollView) view.findViewById(R.id.scrollView);

        motionTab.setOnClickListener(this);
        trainingTab.setOnClickListener(this);
        // The custom RadioGroup reports feel picks back through onItemClick on this fragment.
        trainingFeelContainer.setOnCheckedChangeListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateTabs();
    }

    /**
     * The labels depend on the host's mode. In special-edit mode the second tab reads "course
     * picture" while filters are on and "local album" while they are off; the scroll view is shown
     * and the program list is hidden. Outside that mode only the labels are set, and visibility is
     * left as it was.
     */
    private void updateTabs() {
        if (handleActivity.isSpecialEdit()) {
            if (handleActivity.filtersEnabled) {
                trainingTab.setText(getString(R.string.go_course_picture));
            } else {
                trainingTab.setText(getString(R.string.go_local_album));
            }
            motionTab.setText(getString(R.string.training_tab));
            scrollView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            motionTab.setText(getString(R.string.motion_tab));
            trainingTab.setText(getString(R.string.training_tab));
        }
    }

    @Override
    protected final RecyclerView.LayoutManager createLayoutManager() {
        return new FullyLinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
    }

    @Override
    public void onClick(View v) {
        // Outside special-edit mode the motion tab shows the program list and the training tab
        // shows the feel scroll view. In special-edit mode the motion tab shows the scroll view
        // instead.
        switch (v.getId()) {
            case R.id.motion_tab: {
                if (handleActivity.isSpecialEdit()) {
                    switchTab(motionTab, scrollView);
                } else {
                    switchTab(motionTab, recyclerView);
                }
            }
            break;
            case R.id.training_tab: {
                if (handleActivity.isSpecialEdit()) {
                    // With filters on, a tap turns them off, shows the workout info and relabels
                    // the tab. With filters off, the tap opens the album picker instead.
                    if (handleActivity.filtersEnabled) {
                        handleActivity.showWorkoutInfo();
                        handleActivity.setFiltersEnabled(false);
                        updateTabs();
                    } else {
                        // Request code 100 must match the case handled in onActivityResult.
                        startActivityForResult(LocalAlbumActivity.newHiddenBottomTabIntent(getActivity()), 100);
                    }
                } else {
                    switchTab(trainingTab, scrollView);
                }
            }
            break;
        }
    }

    /**
     * Clears both tabs and hides both panels before selecting one, so exactly one tab is selected
     * and one panel is visible afterwards.
     */
    private void switchTab(View tab, View target) {
        motionTab.setSelected(false);
        trainingTab.setSelected(false);
        tab.setSelected(true);
        scrollView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        target.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 100: {
                // Only a non-null Intent is used; a null one leaves the picture and the tabs
                // unchanged.
                if (data != null) {
                    String meida_path = data.getStringExtra("arg_media_uri");
                    // The path is stored first so that loadImage, which follows, works on the
                    // picked file. Filters are then turned on, and updateTabs relabels the
                    // training tab to the course-picture text.
                    handleActivity.transmission.setPictureFilePath(meida_path);
                    handleActivity.loadImage();
                    handleActivity.showPhotoPreview();
                    handleActivity.setFiltersEnabled(true);
                    updateTabs();
                }
            }
            break;
        }
    }


    @Override
    public void onItemClick(View view) {

        // Picks can arrive before attach or after detach; in that case, or for a null view, they
        // are ignored.
        if (view == null || handleActivity == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.training_feel_soeasy: {
                // A feel sets only a drawable, with an empty program name. Ids not listed below do
                // nothing.
                handleActivity.updateProgram("", R.drawable.training_feel_soeasy);
            }
            break;
            case R.id.training_feel_easy: {
                handleActivity.updateProgram("", R.drawable.training_feel_easy);
            }
            break;
            case R.id.training_feel_notbad: {
                handleActivity.updateProgram("", R.drawable.training_feel_notbad);
            }
            break;
            case R.id.training_feel_tired: {
                handleActivity.updateProgram("", R.drawable.training_feel_tired);
            }
            break;
            case R.id.training_feel_sotired: {
                handleActivity.updateProgram("", R.drawable.training_feel_sotired);
            }
            break;
        }
    }


    MediaHandleActivity handleActivity;
    /**
     * -1 means no program is selected. TrainingTypeViewHolder sets it on tap and compares it with
     * each position while binding.
     */
    int selectedIndex = -1;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a MediaHandleActivity, because every handler here calls into it; any
        // other activity fails at attach time.
        if (!(activity instanceof MediaHandleActivity)) {
            throw new RuntimeException(activity.toString() + " must implement onSelectedInformation");
        }
        handleActivity = (MediaHandleActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
