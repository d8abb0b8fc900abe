/*
 * Hosts a debug screen with a type field that suggests entries from TYPES, a value field with a go
 * button, a text block reporting patch state from TinkerManager, a patch path field, and
 * load-patch, clear-patch and kill-self buttons. onCreateView inflates the layout and binds the
 * view fields. onViewCreated then fills those views and gives each of the four buttons its own
 * listener object, each built with this fragment. onDestroyView releases the bindings, so the
 * fields are valid only between those two callbacks.
 */
package com.privira.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privira.app.R;
import com.privira.app.activity.SimpleSingleFragmentActivity;
import com.privira.app.foundation.BaseFragment;
import com.privira.app.util.ToastHelper;
import com.privira.app.view.StateButton;
import com.tencent.bugly.beta.tinker.TinkerManager;

public class DebugFragment extends BaseFragment {

    @Bind(R.id.textViewType)
    AutoCompleteTextView textViewType;

    @Bind(R.id.editTextValue)
    EditText editTextValue;

    @Bind(R.id.buttonGo)
    StateButton buttonGo;

    @Bind(R.id.textViewTinkerInfo)
    TextView textViewTinkerInfo;

    @Bind(R.id.editTextPatchPath)
    EditText editTextPatchPath;

    @Bind(R.id.buttonLoadPatch)
    StateButton buttonLoadPatch;

    @Bind(R.id.buttonClearPatch)
    StateButton buttonClearPatch;

    @Bind(R.id.buttonKillSelf)
    StateButton buttonKillSelf;

    /**
     * Opens this fragment inside SimpleSingleFragmentActivity; the null third argument means the
     * fragment gets no arguments.
     */
    public static Intent newIntent(Context context) {
        return SimpleSingleFragmentActivity.newIntent(context, DebugFragment.class, null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_debug, container, false);
        // Binding here fills the @Bind fields before onViewCreated reads them; onDestroyView
        // undoes it with ButterKnife.unbind.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Suggestions for the type field's dropdown; AutoCompleteTextView only suggests these, so
     * other text can still be typed.
     */
    private static final String[] TYPES = new String[] {
        "course",
        "single_plan",
        "course_plan",
        "article",
        "user",
        "profile",
        "store",
        "activity",
        "feed",
        "sticker",
        "topic",
        "web",
        "url",
        "diet",
        "training_video"
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, TYPES);
        textViewType.setAdapter(arrayAdapter);
        buttonGo.setOnClickListener(new DebugIntentClickListener(this));
        textViewTinkerInfo.setText(getTinkerInfo());
        // The external storage root serves as the path field's hint and is also handed to the
        // load-patch listener.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        editTextPatchPath.setHint(path);
        buttonLoadPatch.setOnClickListener(new DebugPatchClickListener(this, path));
        buttonClearPatch.setOnClickListener(new CleanPatchClickListener(this));
        buttonKillSelf.setOnClickListener(new RestartAppClickListener(this));
    }

    /**
     * Builds a three-line report: whether TinkerManager is installed, then the new tinker id and
     * the base tinker id. Any Throwable from these calls is shown as a toast, and the lines built
     * so far are returned, so the text view may show a partial report or an empty string.
     */
    private String getTinkerInfo() {
        StringBuilder sb = new StringBuilder();
        try {
            if (TinkerManager.isTinkerManagerInstalled()) {
                sb.append(String.format("[patch is loaded] \n"));
            } else {
                sb.append(String.format("[patch is not loaded] \n"));

            }
            sb.append(String.format("[TINKER_ID] %s \n", TinkerManager.getNewTinkerId()));
            sb.append(String.format("[BASE_TINKER_ID] %s \n", TinkerManager.getTinkerId()));

            return sb.toString();
        } catch (Throwable e) {
            ToastHelper.showToast(getContext(), e.toString());
        }
        return sb.toString();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields filled in onCreateView, so none of them points at a destroyed view.
        ButterKnife.unbind(this);
    }
}
