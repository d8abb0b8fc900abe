package com.privira.app.activity.checkin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.octo.android.robospice.SpiceManager;
import com.privira.app.R;
import com.privira.app.activity.MediaPickerActivity;
import com.privira.app.activity.MediaPublishActivity;
import com.privira.app.entity.course.WorkoutProgressEntity;
import com.privira.app.entity.extra.MediaTransmission;
import com.privira.app.fragment.checkin.CheckinEditFragment;
import com.privira.app.fragment.checkin.CheckinEditListener;
import com.privira.app.ui.FlagUnlockDialogFragment;
import com.privira.app.util.ScreenMetrics;
import com.privira.app.view.CropView;
import com.privira.foundation.io.BitmapRequest;

import java.io.File;

/**
 * The check-in card opened from the program screen: the program's name over the user's picture
 * (stage 22) or over the default card (stage 11, a course's check-in), and, once the server has
 * counted the check-in, its date, day count and flag. Tags go on the card as on every tag canvas;
 * CheckinEditFragment below it changes the cover, mood and location. Next saves the card and goes
 * on to publishing.
 */
public class CheckinHandleActivity extends MediaHandleActivity implements CheckinEditListener {

    public static void start(Activity activity, MediaTransmission transmission) {
        Intent intent = new Intent(activity, CheckinHandleActivity.class);
        intent.putExtra(ARG_MEDIA_TRANSMISSION, transmission);
        activity.startActivity(intent);
    }

    MediaTransmission checkinInfo;
    // The check-in request's course and workout ids, from the finished workout (null without one).
    String sessionId;
    String sessionToken;

    View container;
    CropView pictureView;
    View defaultView;
    TextView titleView;
    View contentView;
    TextView dateText;
    TextView daysText;
    ImageView flagView;
    private ImageView moodView;
    private TextView locationView;

    ProgressDialog checkinProgressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checkin_handle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkinInfo = transmission;
        WorkoutProgressEntity progress = checkinInfo.getWorkoutProgress();
        if (progress != null) {
            sessionId = progress.courseId();
            sessionToken = progress.workoutId();
        }
        // The tag canvas is a square of the screen width.
        findViewById(R.id.checkin_canvas).getLayoutParams().height = ScreenMetrics.INSTANCE.getScreenWidth();
        container = findViewById(R.id.checkin_container);
        pictureView = (CropView) findViewById(R.id.checkin_picture);
        defaultView = findViewById(R.id.checkin_default);
        titleView = (TextView) findViewById(R.id.checkin_title);
        contentView = findViewById(R.id.checkin_content);
        dateText = (TextView) findViewById(R.id.checkin_date);
        daysText = (TextView) findViewById(R.id.checkin_days);
        flagView = (ImageView) findViewById(R.id.checkin_flag);
        moodView = (ImageView) findViewById(R.id.checkin_mood);
        locationView = (TextView) findViewById(R.id.checkin_location_text);
        titleView.setText(checkinInfo.getProgramName());

        // The check-in is counted once per opening, not again when the screen is recreated.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.checkin_edit_container, CheckinEditFragment.newInstance(checkinInfo.getCheckinEditType()))
                    .commit();
            container.post(new CheckinPostRunnable(this));
        }
    }

    /**
     * Stage 22 shows the picture, any other stage (11, a course's check-in without a picture of its
     * own) the default card.
     */
    final void updateStage(int stage) {
        pictureView.setVisibility(stage == 22 ? View.VISIBLE : View.GONE);
        defaultView.setVisibility(stage == 22 ? View.GONE : View.VISIBLE);
    }

    final void showUnlockDialog(int flagId, int days) {
        FlagUnlockDialogFragment.newInstance(flagId, days).show(getFragmentManager(), null);
    }

    final void showErrorMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCoverChanged(@Nullable String cover) {
        checkinInfo.setPictureFilePath(cover);
        if (cover == null) {
            updateStage(11);
        } else {
            int size = container.getWidth() > 720 ? 720 : container.getWidth();
            ((SpiceManager) serviceRegistry.getService(BITMAP_SERVICE_NAME))
                    .execute(new BitmapRequest(cover, size, size), new CheckinPictureLoadListener(this));
        }
    }

    @Override
    public void onMoodChanged(int moodId) {
        moodView.setImageResource(moodId);
        moodView.setVisibility(moodId == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onLocationChanged(@Nullable String location) {
        locationView.setText(location);
        locationView.setVisibility(location == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_next, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.next) {
            String path = MediaPickerActivity.getPublishTempPath(this);
            if (path == null) {
                showErrorMessage(getString(R.string.out_of_storage));
                return true;
            }
            // The card is saved as the feed's picture; the tags go with it as stickers.
            MediaPickerActivity.saveViewAsJpeg(path, container);
            checkinInfo.setStickers(toStickerEntities());
            checkinInfo.setPictureFilePath(Uri.fromFile(new File(path)).toString());
            MediaPublishActivity.start(this, checkinInfo);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (checkinProgressDialog != null && checkinProgressDialog.isShowing()) {
            checkinProgressDialog.dismiss();
        }
        super.onDestroy();
    }
}
