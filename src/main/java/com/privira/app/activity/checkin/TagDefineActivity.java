/*
 * Builds its form in code, with a single-line text field above an OK button in a vertical
 * LinearLayout, and answers the OK tap by returning the trimmed text or nothing.
 */
package com.privira.app.activity.checkin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.privira.app.R;

import java.util.ArrayList;

/**
 * Lets the user type a tag of their own; the text comes back to MediaHandleActivity (request code
 * 8) as the one-element "result_tag" list. Blank text closes the screen without a result.
 */
public class TagDefineActivity extends Activity implements View.OnClickListener {

    /**
     * The caller tells this screen's result apart from its other requests by this code in
     * onActivityResult.
     */
    public static final int REQUEST_CODE = 8;
    public static final String EXTRA_RESULT_TAG = "result_tag";

    EditText input;

    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, TagDefineActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        input = new EditText(this);
        // Giving the field an id lets the framework save and restore its typed text when the
        // activity is recreated.
        input.setId(R.id.tag_define_input);
        input.setHint(R.string.tag_define_hint);
        input.setSingleLine(true);
        Button submit = new Button(this);
        submit.setId(R.id.tag_define_submit);
        submit.setText(R.string.action_ok);
        // Only the submit button is registered, so onClick does not need to check which view was
        // tapped.
        submit.setOnClickListener(this);
        layout.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    @Override
    public void onClick(View v) {
        // Trimming first makes text of only spaces count as blank: "  run " returns "run", and "
        // " returns no result.
        String tag = input.getText().toString().trim();
        if (!tag.isEmpty()) {
            ArrayList<String> tags = new ArrayList<>();
            tags.add(tag);
            // A one-element ArrayList is sent because the extra is a string list.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT_TAG, tags));
        }
        // Both paths finish; with no setResult call the caller gets RESULT_CANCELED and no data.
        finish();
    }
}
