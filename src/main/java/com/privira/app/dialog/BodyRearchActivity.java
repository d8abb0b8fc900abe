/*
 * Shows a body assessment result for the CustomModel passed in the intent. It computes BMI, a
 * resting metabolic rate, a fat status and an exercise heart-rate range, then submits one custom
 * plan request, or gym and home requests when the type is "both", after broadcasting a course-home
 * refresh. Static helpers take the activity and use its package-private views to build reveal,
 * slide, fade and shake animators, set the clamped body score, or load a course. Sharing and
 * long-press saving each check storage permissions first, requesting them with codes 213 and 134
 * when missing. onRequestPermissionsResult then routes those codes to shareImage or
 * saveScreenshot.
 */
package com.privira.app.dialog;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.entity.ShareEntity;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.extra.CustomModel;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.util.StorageDirs;
import com.privira.app.util.ImageLoader;
import com.privira.app.util.ViewCapture;
import com.privira.app.util.BitmapSaveRunnable;
import com.privira.app.util.ScreenMetrics;
import com.privira.app.util.ProfileSession;
import com.privira.app.service.request.CustomPlanRequest;
import com.privira.app.service.request.CourseRequest;
import com.privira.app.view.CircleScoreView;
import com.privira.app.view.PicassoView;
import com.privira.foundation.util.DateUtil;

import java.io.File;
import java.util.Calendar;

public class BodyRearchActivity extends BaseActivity implements View.OnClickListener,
        View.OnLongClickListener {

    private static final String TAG = BodyRearchActivity.class.getSimpleName() + ".TAG";

    private static final String ARG_CUSTOM = TAG + "arg_custom";

    private ViewGroup rootLayout;
    private ViewGroup waitLayout;
    ViewGroup scoreLayout;
    ImageView closeButton;
    ImageView backgroundView;
    private ImageView sexView;
    TextView shareButton;
    private TextView rmrValue;
    private TextView fatValue;
    private TextView bmiValue;
    private TextView fatStatus;
    private TextView heartRateValue;
    CircleScoreView scoreView;

    /**
     * Package-private so the static helpers can read it; every calculation in onCreate
     * dereferences it.
     */
    CustomModel customModel;

    /**
     * Distance from the score layout's bottom edge to the bottom of the screen, e.g. screen height
     * 1920 and bottom 1500 give 420; before layout getBottom is 0, so the result is the full
     * screen height.
     */
    static int getScoreLayoutOffset(BodyRearchActivity activity) {
        int bottom = activity.scoreLayout.getBottom();
        return ScreenMetrics.INSTANCE.getScreenHeight() - bottom;
    }

    /**
     * Fetches the course by id under the request's own cache key with -1L as the cache duration;
     * the original course object is handed to the listener along with the activity.
     */
    static void loadCourse(BodyRearchActivity activity, CourseEntity course) {
        CourseRequest courseRequest = new CourseRequest(course.id());
        activity.getSpiceManager().execute(courseRequest, courseRequest.getCacheKey(), -1L,
                new CourseRequestListener(activity, course));
    }

    /**
     * Reveal is centred on the model's reveal point and grows from its start radius to the
     * layout's measured height, so the layout must already be measured.
     */
    static Animator createRevealAnimator(BodyRearchActivity activity) {
        Animator animator = ViewAnimationUtils.createCircularReveal(activity.scoreLayout,
                activity.customModel.getRevealX(), activity.customModel.getRevealY(),
                activity.customModel.getStartRadius(), activity.scoreLayout.getMeasuredHeight());
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(500L);
        return animator;
    }

    /**
     * Animates from the current offset back to 0 over 500 ms after a 50 ms delay, matching the
     * background fade below.
     */
    static Animator createSlideUpAnimator(BodyRearchActivity activity) {
        float translationY = activity.scoreLayout.getTranslationY();
        Animator animator = ObjectAnimator.ofFloat(activity.scoreLayout, View.TRANSLATION_Y,
                new float[]{translationY, 0.0F});
        animator.setDuration(500L);
        animator.setStartDelay(50L);
        animator.setInterpolator(new AccelerateInterpolator());
        return animator;
    }

    static Animator createBackgroundFadeInAnimator(BodyRearchActivity activity) {
        float alpha = activity.backgroundView.getAlpha();
        Animator animator = ObjectAnimator.ofFloat(activity.backgroundView, View.ALPHA,
                new float[]{alpha, 1.0F});
        animator.setDuration(500L);
        animator.setStartDelay(50L);
        animator.setInterpolator(new AccelerateInterpolator());
        return animator;
    }

    /**
     * The shake animator is inflated from resources and retargeted at the share button; the
     * listener gets the activity.
     */
    static void startShareShakeAnimation(BodyRearchActivity activity) {
        Animator animator = AnimatorInflater.loadAnimator(activity, R.animator.shake);
        animator.addListener(new ShareShakeListener(activity));
        animator.setTarget(activity.shareButton);
        animator.start();
    }

    /**
     * The fat percentage must look like "low-high", optionally with %; e.g. "14-20%" gives fatLow
     * 14 and fatAverage (20+14)/2 = 17, truncated by integer division. A string without '-' makes
     * fatRange[1] throw.
     */
    static void startScoreAnimation(BodyRearchActivity activity) {
        CircleScoreView scoreView = activity.scoreView;
        float bmi = activity.getBodyMassIndex();
        String[] fatRange = activity.customModel.getFatPercentage().replace("%", "").split("-");
        int fatLow = Integer.parseInt(fatRange[0]);
        int fatAverage = (Integer.parseInt(fatRange[1]) + fatLow) / 2;
        // Body score from BMI, depending on sex and the average body fat percentage
        float score;
        switch (activity.customModel.getSex()) {
            case MALE:
                if (fatAverage <= 13) {
                    // Example: male, fatAverage 17, BMI 22 skips this branch; in the next one 22
                    // is below 23.5, so the score is 22*2+33 = 77.
                    score = bmi - 21.0F < 0.0F ? bmi * 5.0F - 15.0F : bmi / 7.0F + 90.0F;
                    break;
                }
                if (fatAverage <= 23) {
                    score = bmi - 23.5 < 0.0 ? bmi * 2.0F + 33.0F : bmi + 58.0F;
                    break;
                }
                if (fatAverage <= 32) {
                    score = bmi + 42.0F;
                    break;
                }
                if (fatAverage <= 52) {
                    score = bmi - 30.0F < 0.0F ? 65.0F - bmi / 4.0F : 124.0F - bmi * 2.3F;
                    break;
                }
                score = 0.0F;
                break;
            case FEMALE:
                if (fatAverage <= 17) {
                    // Female scores peak at the band's centre BMI and fall linearly with distance,
                    // e.g. fatAverage 25 and BMI 20 give 85 - 2*5 = 75.
                    score = 80.0F - Math.abs(bmi - 17.0F) * 6.0F;
                    break;
                }
                if (fatAverage <= 27) {
                    score = 85.0F - Math.abs(bmi - 18.0F) * 5.0F;
                    break;
                }
                if (fatAverage <= 37) {
                    score = 80.0F - Math.abs(bmi - 20.0F) * 6.0F;
                    break;
                }
                if (fatAverage <= 51) {
                    score = 60.0F - Math.abs(bmi - 25.0F) * 3.0F;
                    break;
                }
                score = 0.0F;
                break;
            default:
                score = 0.0F;
                break;
        }
        // Clamped to 0..100 and truncated, so 104.3 becomes 100 and a negative result becomes 0.
        scoreView.score = (int) Math.min(Math.max(score, 0.0F), 100.0F);
        // Score as a fraction of a full circle; a score equal to maxScore gives 360, which the
        // modulo turns into 0.
        scoreView.targetAngle = scoreView.score / scoreView.maxScore * 360.0F % 360.0F;
        scoreView.currentAngle = 0.0F;
        long duration = scoreView.animator.getDuration();
        // Scales the sweep time by the score fraction, e.g. 2000 ms and score 50 of 100 give 1000
        // ms; the duration is read back from the animator, so a second call scales the already
        // shortened value.
        scoreView.animator.setDuration((long) Math.abs(duration * scoreView.score / scoreView.maxScore));
        scoreView.animator.start();
    }

    static void startCloseFadeIn(BodyRearchActivity activity) {
        float alpha = activity.closeButton.getAlpha();
        Animator animator = ObjectAnimator.ofFloat(activity.closeButton, View.ALPHA, new float[]{alpha, 1.0F});
        // A slow 2 s fade from the current alpha to fully opaque; the listener receives the
        // activity when the animation ends.
        animator.setDuration(2000L);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addListener(new CloseFadeInListener(activity));
        animator.start();
    }

    public static void start(Activity activity, CustomModel customModel) {
        Intent intent = new Intent(activity, BodyRearchActivity.class);
        intent.putExtra(ARG_CUSTOM, customModel);
        ActivityCompat.startActivity(activity, intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set in onResume, so the full-screen, hidden-navigation flags are applied again each time
        // the screen returns to the foreground.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_rearch);
        customModel = getIntent().getParcelableExtra(ARG_CUSTOM);

        rootLayout = (ViewGroup) findViewById(R.id.root_layout);
        waitLayout = (ViewGroup) findViewById(R.id.wait_layout);
        scoreLayout = (ViewGroup) findViewById(R.id.score_layout);
        closeButton = (ImageView) findViewById(R.id.close);
        backgroundView = (ImageView) findViewById(R.id.background);
        sexView = (ImageView) findViewById(R.id.custom_sex);
        shareButton = (TextView) findViewById(R.id.share_body_rearch);
        rmrValue = (TextView) findViewById(R.id.rmr_value);
        fatValue = (TextView) findViewById(R.id.fat_value);
        bmiValue = (TextView) findViewById(R.id.bmi_value);
        fatStatus = (TextView) findViewById(R.id.fat_status);
        heartRateValue = (TextView) findViewById(R.id.heart_rate_value);
        scoreView = (CircleScoreView) findViewById(R.id.body_score);

        shareButton.setOnClickListener(this);
        scoreLayout.setOnLongClickListener(this);

        // Posting defers the reveal to a later pass of the message queue, after the layout has
        // been measured, which createRevealAnimator needs.
        scoreLayout.post(new ScoreRevealRunnable(this));

        // BMI strictly between 18.5 and 24.9 counts as normal, below 18.5 as low, anything else as
        // high; the value is shown with one decimal, e.g. 22.86 as "22.9".
        bmiValue.setText(getBodyMassIndex() > 18.5 && getBodyMassIndex() < 24.9F ? String.format("%.1f", getBodyMassIndex()) + getString(R.string.normal_bmi)
                : getBodyMassIndex() < 18.5 ? String.format("%.1f", getBodyMassIndex()) + getString(R.string.low_bmi)
                : String.format("%.1f", getBodyMassIndex()) + getString(R.string.high_bmi));
        fatValue.setText(customModel.getFatPercentage());
        float coefficient = customModel.getCoefficient();
        int age = DateUtil.getAge(ProfileSession.INSTANCE.getProfile().getBirthday());
        // Resting metabolic rate (Mifflin-St Jeor), scaled by the activity coefficient
        int rmr;
        switch (customModel.getSex()) {
            case MALE:
                // Example: 70 kg, 175 cm, age 30, coefficient 1.2 give (699.3 + 1093.75 - 147.6 +
                // 5) * 1.2 = 1980.54, shown as 1980.
                rmr = (int) ((customModel.getWeight() * 9.99F + customModel.getHeight() * 6.25 - age * 4.92 + 5.0) * coefficient);
                break;
            case FEMALE:
                rmr = (int) ((customModel.getWeight() * 9.99F + customModel.getHeight() * 6.25 - age * 4.92 - 161.0) * coefficient);
                break;
            default:
                rmr = 0;
                break;
        }
        rmrValue.setText(getString(R.string.basic_rmr, rmr));
        // Fat rate 0 or less maps to lower, 1 to 2 to low, 3 to 5 to normal, 6 to 7 to high, and 8
        // or more to higher.
        fatStatus.setText(customModel.getFatRate() <= 0 ? getString(R.string.lower_fat)
                : customModel.getFatRate() < 3 ? getString(R.string.low_fat)
                : customModel.getFatRate() < 6 ? getString(R.string.normal_fat)
                : customModel.getFatRate() < 8 ? getString(R.string.high_fat)
                : getString(R.string.higher_fat));
        // Exercise heart rate range: 60% to 75% of (220 - age)
        int heartRateAge = DateUtil.getAge(ProfileSession.INSTANCE.getProfile().getBirthday());
        // Example: age 30 gives 190*0.6 = 114 and 190*0.75 = 142.5, shown as 114 and 142.
        heartRateValue.setText(getString(R.string.exercise_rate, (int) ((220 - heartRateAge) * 0.6F),
                (int) ((220 - heartRateAge) * 0.75)));
        sexView.setImageResource(customModel.isMale() ? R.drawable.ic_custom_male : R.drawable.ic_custom_female);
        String sex = customModel.getSex().name().toLowerCase();
        // Both request values are shifted to start at 1, so the first exercise-rate constant is
        // sent as 1 and a fat rate of 0 as 1.
        int fatRate = customModel.getFatRate() + 1;
        int exerciseRate = customModel.getExerciseRate().ordinal() + 1;
        CustomPlanRequest customPlanRequest = null;

        // Sent before any plan request is submitted, so receivers are told to refresh without
        // waiting for the plan.
        sendBroadcast(new Intent("action_refresh_course_home"));
        // "both" sends separate gym and home requests with their own listeners; any other type is
        // sent unchanged as the plan type.
        if ("both".equals(customModel.getCustomType())) {
            CustomPlanRequest gymPlanRequest = new CustomPlanRequest(sex, fatRate, exerciseRate, "gym");
            CustomPlanRequest homePlanRequest = new CustomPlanRequest(sex, fatRate, exerciseRate, "home");
            submitPlanRequest(gymPlanRequest);
            submitPlanRequest(homePlanRequest);
        } else {
            customPlanRequest = new CustomPlanRequest(sex, fatRate, exerciseRate, customModel.getCustomType());
            submitPlanRequest(customPlanRequest);
        }
    }

    private void submitPlanRequest(final CustomPlanRequest customPlanRequest) {
        // A new listener is created for each request, so the two "both" requests report
        // independently.
        getSpiceManager().execute(customPlanRequest, new CustomPlanRequestListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                // Calls the base back handling directly, since this class's own onBackPressed does
                // nothing; the close button is therefore the way out here.
                super.onBackPressed();
                break;
            case R.id.share_body_rearch:
                // Both storage permissions are required; code 213 makes the permission result call
                // shareImage once both are granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 213);
                } else {
                    shareImage();
                }
                break;

        }
    }

    /**
     * Height is in centimetres, e.g. 70 kg and 175 cm give 70 / 1.75^2 = 22.86.
     */
    final float getBodyMassIndex() {
        return (float) (customModel.getWeight() / Math.pow(customModel.getHeight() / 100F, 2));
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If any permission in the request is denied, the action is cancelled and a toast is
        // shown. An empty result means the request was interrupted, so the action is cancelled.
        if (grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, R.string.error_permission_failed, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // 134 comes from the long-press save and 213 from the share button; other codes do
        // nothing.
        if (requestCode == 134) {
            saveScreenshot();
        } else if (requestCode == 213) {
            shareImage();
        }

    }

    private void shareImage() {
        // A template image in the share directory, when present, replaces the bundled
        // share_template background.
        File templateFile = new File(StorageDirs.getShareDir(), "share_template_path.png");
        String path = null;
        if (templateFile.exists()) {
            path = templateFile.getAbsolutePath();
        }
        ShareEntity.Json json = ProfileSession.INSTANCE.shareJson;
        Bitmap score = ViewCapture.captureView(scoreLayout, 0.5F);
        // Inflated without a parent and never attached, so the measure and layout calls below are
        // needed before it can be drawn to a file.
        LinearLayout templateLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.share_weixin_layout, null);
        PicassoView userAvatar = (PicassoView) templateLayout.findViewById(R.id.user_avatar);
        PicassoView shareImage = (PicassoView) templateLayout.findViewById(R.id.share_image);
        TextView userName = (TextView) templateLayout.findViewById(R.id.user_name);
        TextView shareMonth = (TextView) templateLayout.findViewById(R.id.share_month);
        TextView shareDay = (TextView) templateLayout.findViewById(R.id.share_day);
        if (path == null) {
            templateLayout.setBackgroundResource(R.drawable.share_template);
        } else {
            templateLayout.setBackgroundDrawable(Drawable.createFromPath(path));
        }
        ImageLoader.loadImage(this, userAvatar, ProfileSession.INSTANCE.getProfile().getAvatarUrl(), 8);
        shareImage.setImageBitmap(score);
        userName.setText(ProfileSession.INSTANCE.getProfile().getName());
        // Without share JSON the text keeps the layout's colours.
        if (json != null) {
            userName.setTextColor(json.parseColor());
            shareMonth.setTextColor(json.parseColor());
            shareDay.setTextColor(json.parseColor());
        }
        String date = DateUtil.formatDayMonth(Calendar.getInstance().getTimeInMillis());
        // Takes the day from the first two characters and the month from index 3 on; a formatted
        // date shorter than three characters would throw here.
        shareDay.setText(date.substring(0, 2));
        shareMonth.setText(date.substring(3));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Fixed 170 x 302 dp size converted to pixels, e.g. 510 x 906 at density 3.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 170, metrics);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 302, metrics);
        templateLayout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        templateLayout.layout(0, 0, templateLayout.getMeasuredWidth(), templateLayout.getMeasuredHeight());
        File shareImageFile = ViewCapture.saveViewAsFile(templateLayout, new File(StorageDirs.getShareDir(), "share.png"));
        if (shareImageFile != null) {
            try {
                final SharePanelDialog sharePanelDialog = SharePanelDialog.newInstance(ProfileSession.INSTANCE.getProfile(), shareImageFile);
                // commitAllowingStateLoss lets the dialog be added even after state was saved, as
                // can happen when this runs from a permission result; any exception shows the
                // share-failed toast instead.
                getSupportFragmentManager().beginTransaction().add(sharePanelDialog, com.privira.app.service.share.ShareDialogFragment.TAG).commitAllowingStateLoss();
            } catch (Exception ignored) {
                Toast.makeText(this, R.string.error_share_failed, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.error_share_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void saveScreenshot() {
        File imageBase = StorageDirs.getPictureDir();
        File imageFile = new File(imageBase, "body_rearch.jpeg");
        View body = scoreLayout;

        // Uses the measured size, so the layout must already be measured; RGB_565 stores two bytes
        // per pixel and no alpha.
        Bitmap bitmap = Bitmap.createBitmap(body.getMeasuredWidth(),
                body.getMeasuredHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        body.draw(canvas);

        // The file is written on a separate thread, and the success toast below is shown right
        // away, before the write finishes; its path text swaps the "/storage/emulated/0" prefix
        // for a string resource.
        new Thread(new BitmapSaveRunnable(imageFile, bitmap)).start();
        Context context = FitTimeApplication.getContext();
        Toast.makeText(context, context.getString(R.string.save_picture_success,
                imageFile.getParent().replace("/storage/emulated/0", context.getString(R.string.convert_save_root)))
                , Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.score_layout:
                Vibrator vibrator = (Vibrator) FitTimeApplication.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                // A 100 ms vibration confirms the long press before any permission prompt appears.
                vibrator.vibrate(100);
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 134);
                } else {
                    saveScreenshot();
                }
                break;
        }
        // Returns false, so the long click is reported as not consumed.
        return false;
    }
}
