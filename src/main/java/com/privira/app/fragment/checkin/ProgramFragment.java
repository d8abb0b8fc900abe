/*
 * Lets the user pick or type a program name before a check-in and passes that name, with a
 * picture, on to CheckinHandleActivity. The view holders share the MediaTransmission taken from
 * the arguments and write into it when tapped. loadItems builds one flat list of string maps
 * (titles, course cards, hot programs and saved history), which the adapter, the span lookup and
 * the holders all read by position. Choosing Next checks the typed name and records new names in a
 * history held in a JSON preference store. It then opens the picker, or goes straight to check-in
 * if a picture path is already set.
 */
package com.privira.app.fragment.checkin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.activity.MediaPickerActivity;
import com.privira.app.activity.checkin.CheckinHandleActivity;
import com.privira.app.entity.course.WorkoutProgressEntity;
import com.privira.app.entity.extra.MediaTransmission;
import com.privira.app.foundation.BaseFragment;
import com.privira.app.util.JsonPreferenceStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ProgramFragment extends BaseFragment {

    public static final String TAG = ProgramFragment.class.getSimpleName();

    public static final String ARG_MEDIA_TRANSMISSION = TAG + ".arg_media_traansmission";

    /**
     * Sets fixed data, active and source type codes on the caller's transmission object itself
     * before storing it as an argument.
     */
    public static ProgramFragment newInstance(MediaTransmission transmission) {
        ProgramFragment programFragment = new ProgramFragment();
        transmission.setDataType("03");
        transmission.setActiveType("01");
        transmission.setSourceType("02");
        Bundle args = new Bundle();
        args.putParcelable(ARG_MEDIA_TRANSMISSION, transmission);
        programFragment.setArguments(args);
        return programFragment;
    }

    /**
     * Shared with the holders, which set the program name, workout progress and edit type on it
     * before check-in starts.
     */
    MediaTransmission transmission;
    EditText nameEdit;
    private RecyclerView programList;
    /**
     * Read by position by the adapter, the span lookup and the holders. Each map has key_type and
     * key_name; course maps add key_score and key_image_ul, and hot program maps add key_image_ul.
     */
    List<HashMap<String, String>> displayItems;
    private List<HashMap<String, String>> titleItems;
    private List<HashMap<String, String>> courseItems;
    private List<HashMap<String, String>> hotItems;
    /**
     * Holds up to 10 past names, stored in historyStore under program_history_list. It stays null
     * if reading fails on the first load.
     */
    private List<HashMap<String, String>> historyItems;
    private JsonPreferenceStore historyStore;
    /**
     * Saved across recreation so that the course rows can be rebuilt in the same order.
     */
    ArrayList<WorkoutProgressEntity> workoutProgresses;
    private static final String ARG_WORKOUT_PROGRESS = "arg_workout_progress";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        Bundle args = getArguments();
        transmission = args.getParcelable(ARG_MEDIA_TRANSMISSION);
        // Preference-backed store named prohistory that holds the saved program names.
        historyStore = new JsonPreferenceStore(getActivity(), "prohistory");
        if (transmission == null) {
            transmission = new MediaTransmission();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_program, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        nameEdit = (EditText) view.findViewById(R.id.define_program_name);
        programList = (RecyclerView) view.findViewById(R.id.program_list);

        // On a fresh start the progress list is empty, so no course section appears. On recreation
        // the saved list is restored first so loadItems can rebuild the course rows.
        if (savedInstanceState == null) {
            workoutProgresses = new ArrayList<>();
            loadItems(null);
            setUpRecyclerView();
        } else {
            workoutProgresses = savedInstanceState.getParcelableArrayList(ARG_WORKOUT_PROGRESS);
            loadItems(workoutProgresses);
            setUpRecyclerView();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only workoutProgresses is saved; loadItems rebuilds the other lists from resources and
        // the history store.
        outState.putParcelableArrayList(ARG_WORKOUT_PROGRESS, workoutProgresses);
        super.onSaveInstanceState(outState);
    }

    private void setUpRecyclerView() {
        // The layout manager receives the fragment so its span lookup can read displayItems. The
        // adapter is attached after loadItems has filled that list.
        ProgramLayoutManager programLayoutManager = new ProgramLayoutManager(this, getActivity());
        programList.setLayoutManager(programLayoutManager);
        programList.setAdapter(new ProgramAdapter(this));
    }

    private void loadItems(ArrayList<WorkoutProgressEntity> workoutProgresses) {
        displayItems = new ArrayList<>();
        titleItems = new ArrayList<>();
        courseItems = new ArrayList<>();
        hotItems = new ArrayList<>();
        try {
            // History is read on every load. If an IOException occurs the previous value is kept,
            // and a null or empty history adds no history section.
            historyItems = (List<HashMap<String, String>>) historyStore.getTyped("program_history_list", new HistoryTypeToken(this).getType());
        } catch (IOException e) {
            e.printStackTrace();
        }
        String[] titleNames = getResources().getStringArray(R.array.program_titles);
        String[] hotProports = getResources().getStringArray(R.array.hot_program_names);
        String[] hotProportIcons = getResources().getStringArray(R.array.hot_program_images);

        for (String name : titleNames) {
            HashMap<String, String> item = new HashMap<>();
            item.put("key_type", "type_title");
            item.put("key_name", name);
            titleItems.add(item);
        }
        // Each course row copies the entity's name, its score as a decimal string, and its cover
        // URL.
        if (workoutProgresses != null && workoutProgresses.size() > 0) {
            for (WorkoutProgressEntity entity : workoutProgresses) {
                HashMap<String, String> item = new HashMap<>();
                item.put("key_type", "type_course");
                item.put("key_name", entity.courseName());
                item.put("key_score", String.valueOf(entity.score()));
                item.put("key_image_ul", entity.coverUrl());
                courseItems.add(item);
            }
        }
        // hot_program_images is indexed in step with hot_program_names, so it needs at least as
        // many entries or the loop throws.
        for (int i = 0; i < hotProports.length; i++) {
            HashMap<String, String> item = new HashMap<>();
            item.put("key_type", "type_hotprogram");
            item.put("key_name", hotProports[i]);
            item.put("key_image_ul", hotProportIcons[i]);
            hotItems.add(item);
        }
        // Sections: courses (if any), hot programs, history (if any), each under its title
        if (courseItems != null && courseItems.size() > 0) {
            // Title indices are fixed, so program_titles needs at least two entries, and three
            // once any history exists. Example: with two courses and no history, the list is title
            // 0, the two courses, title 1, then the hot items.
            displayItems.add(titleItems.get(0));
            displayItems.addAll(courseItems);
        }
        displayItems.add(titleItems.get(1));
        displayItems.addAll(hotItems);
        if (historyItems != null && historyItems.size() > 0) {
            displayItems.add(titleItems.get(2));
            displayItems.addAll(historyItems);
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_next, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.next:
                // The name is trimmed before the checks, so a name of only whitespace counts as
                // empty and is rejected.
                String programName = nameEdit.getText().toString().trim();
                if (org.apache.commons.lang3.StringUtils.isEmpty(programName)) {
                    Toast toast = Toast.makeText(getActivity(), R.string.program_name_null, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return true;
                } else if (programName.length() > 8) {
                    Toast toast = Toast.makeText(getActivity(), R.string.program_name_too_long, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return true;
                }
                transmission.setProgramName(programName);
                // Only names that are neither hot programs nor already in the history are recorded
                boolean isNewHistory = true;
                // Matching is exact and case-sensitive, first against the hot program names and
                // then against the history.
                if (hotItems != null) {
                    for (HashMap<String, String> hotItem : hotItems) {
                        if (hotItem.get("key_name").equals(programName)) {
                            isNewHistory = false;
                            break;
                        }
                    }
                }
                if (isNewHistory) {
                    if (historyItems != null) {
                        for (HashMap<String, String> historyItem : historyItems) {
                            if (historyItem.get("key_name").equals(programName)) {
                                isNewHistory = false;
                                break;
                            }
                        }
                    }
                }
                if (isNewHistory) {
                    // A null history starts as a new list here. Example: with 10 stored names,
                    // index 0 is dropped and the new name is appended, which leaves 10.
                    if (historyItems == null) historyItems = new ArrayList<>();
                    // Keep at most 10 entries, dropping the oldest
                    if (historyItems.size() >= 10) historyItems.remove(0);
                    HashMap<String, String> historyItem = new HashMap<>();
                    historyItem.put("key_type", "type_history");
                    historyItem.put("key_name", programName);
                    // Appending here does not change displayItems, so the new entry appears only
                    // after the next loadItems.
                    historyItems.add(historyItem);

                    try {
                        // The whole list is rewritten each time. A failed write is only logged,
                        // and the name then stays in memory only.
                        historyStore.put("program_history_list", historyItems);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Same branch as the hot program holder: without a picture path the picker opens,
                // and onActivityResult completes the flow.
                if (TextUtils.isEmpty(transmission.getPictureFilePath())) {
                    MediaPickerActivity.startPicker(this, "image/*");
                } else {
                    openCheckin();
                }
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK is handled. Any other result leaves the picture
        // path unchanged and opens nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // The path from the arg_media_uri extra is kept, so a later Next or hot
                    // program tap skips the picker.
                    transmission.setPictureFilePath(data.getStringExtra("arg_media_uri"));
                    openCheckin();
                    break;
            }
        }
    }

    /**
     * Overrides any special edit type that a course tap set on the shared transmission, then
     * starts check-in.
     */
    final void openCheckin() {
        transmission.setCheckinEditType("type_edit_traditional");
        CheckinHandleActivity.start(getActivity(), transmission);
    }
}
