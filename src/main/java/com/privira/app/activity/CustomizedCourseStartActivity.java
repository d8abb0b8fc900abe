/*
 * Shows the start screen of the course customization, with a close button and a start button, both
 * wired to listener classes. When a screen it started returns OK under request 145, the OK is
 * passed to the caller and this screen closes.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.privira.app.R;
import com.privira.app.foundation.BaseActivity;

public class CustomizedCourseStartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customized_course_start);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new CustomizedCourseStartCloseListener(this));
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_close);
        actionBar.setTitle("");
        actionBar.setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.custom_course_start).setOnClickListener(new CustomizedCourseStartNextListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request or result is ignored, so a non-OK return leaves this screen open.
        if (requestCode == 145) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }
}
