/*
 * Final screen of the customization flow. It shows a title and message built by
 * CustomizedCourseActivity and keeps the chosen gender, level, purpose, date and type as extras.
 * The toolbar's navigation and the course detail view hand off to listener classes. An OK result
 * under request 1488 is passed back, so the screen that started this one closes too.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.foundation.BaseActivity;

import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity
public class CustomizedCourseEndActivity extends BaseActivity {

    @Extra
    protected String title;

    @Extra
    protected String message;

    @Extra
    protected String gender;

    @Extra
    protected String level;

    @Extra
    protected String purpose;

    @Extra
    protected Date date;

    @Extra
    protected int type;

    @ViewById
    View viewCourseDetail;

    @ViewById
    TextView nameView;

    @ViewById
    TextView desView;

    public static Intent createIntent(Context context, String title, String message,
                                      String mGender, String purpose, String level, Date date, int type) {
        // The level is set through setLever, so it travels under the extra key "lever".
        return CustomizedCourseEndActivity_.createBuilder(context).setTitle(title).setMessage(message)
                .setGender(mGender).setPurpose(purpose).setLever(level).setDate(date).setType(type).get();
    }

    @AfterViews
    protected final void initViews() {
        // Runs after the content view is bound, so the toolbar and the injected views are present.
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new CustomizedCourseEndCloseListener(this));
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_actionbar_back);
        actionBar.setTitle("");
        actionBar.setDisplayHomeAsUpEnabled(true);
        viewCourseDetail.setOnClickListener(new CustomizedCourseEndScheduleListener(this));
        nameView.setText(title);
        desView.setText(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and results are ignored, and this screen stays open.
        if (requestCode == 1488 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
