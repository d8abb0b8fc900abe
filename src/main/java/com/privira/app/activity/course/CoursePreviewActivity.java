/*
 * Full-screen preview host that passes a media list, workout type, start index and screen
 * orientation to a single CourseVideoFragment. newIntent packs these as extras. onCreate reads
 * them back, applies the orientation to this activity and places the fragment in the container.
 */
package com.privira.app.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.privira.app.R;
import com.privira.app.entity.course.extra.MediaItemModel;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.fragment.course.CourseVideoFragment;

import java.util.ArrayList;

public class CoursePreviewActivity extends BaseActivity {

    /**
     * The keys derive from CourseVideoFragment's simple name, so mediaListKey is
     * "CourseVideoFragment.TAG.media_list"; the auto and manual preview activities build the same
     * strings.
     */
    public static final String TAG = CourseVideoFragment.class.getSimpleName() + ".TAG";
    //  保存播放列表key
    public static final String mediaListKey = TAG + ".media_list";
    //  保存当前play item key
    public static final String mediaIndexKey = TAG + ".media_index";
    //  保存课程类型key
    public static final String workoutTypeKey = TAG + ".workouttype";
    //  保存横竖屏模式key
    public static final String orientationKey = TAG + ".orientation";

    public static Intent newIntent(Context context, ArrayList<MediaItemModel> mediaList, String workoutType, int currentIndex, int orientation) {
        Intent intent = new Intent(context, CoursePreviewActivity.class);
        intent.putExtra(mediaIndexKey, currentIndex);
        intent.putExtra(mediaListKey, mediaList);
        intent.putExtra(workoutTypeKey, workoutType);
        intent.putExtra(orientationKey, orientation);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_preview);
        ArrayList<MediaItemModel> mediaList = getIntent().getParcelableArrayListExtra(mediaListKey);
        String workoutType = getIntent().getStringExtra(workoutTypeKey);
        // Missing extras default to index 0 and orientation 1; the same orientation value goes to
        // both setRequestedOrientation and the fragment.
        int mediaIndex = getIntent().getIntExtra(mediaIndexKey, 0);
        int orientation = getIntent().getIntExtra(orientationKey, 1);
        setRequestedOrientation(orientation);
        CourseVideoFragment fragment = CourseVideoFragment.newInstance(mediaList, workoutType, mediaIndex, orientation);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

}
