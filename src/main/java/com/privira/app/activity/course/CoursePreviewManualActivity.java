/*
 * Preview host for manual courses: reads the media list, workout type and start index from the
 * intent and shows them in one CourseVideoFragment.
 */
package com.privira.app.activity.course;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.privira.app.R;
import com.privira.app.entity.course.extra.MediaItemModel;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.fragment.course.CourseVideoFragment;

import java.util.ArrayList;

//  手动课程预览动作界面
public class CoursePreviewManualActivity extends BaseActivity {
    /**
     * Builds the same key strings as CoursePreviewActivity and CoursePreviewAutoActivity, since
     * all three derive from CourseVideoFragment's name.
     */
    public static final String TAG = CourseVideoFragment.class.getSimpleName() + ".TAG";
    //  保存播放列表key
    public static final String mediaListKey = TAG + ".media_list";
    //  保存当前play item key
    public static final String mediaIndexKey = TAG + ".media_index";
    //  保存课程类型key
    public static final String workoutTypeKey = TAG + ".workouttype";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_preview);
        ArrayList<MediaItemModel> mediaList = getIntent().getParcelableArrayListExtra(mediaListKey);
        String workoutType = getIntent().getStringExtra(workoutTypeKey);
        int mediaIndex = getIntent().getIntExtra(mediaIndexKey, 0);
        // No orientation is read or requested; the fixed value 1 goes in the fragment's last
        // argument, and a missing index gives 0.
        Fragment fragment = CourseVideoFragment.newInstance(mediaList, workoutType, mediaIndex, 1);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

}
