/*
 * Builds the diet check-in photo screen, where a photo gets tags, decals and filters and is then
 * flattened to JPEG and passed to the publish screen. onCreate reads the DietCheckIn and the media
 * transmission, sets up the tab-driven ViewPager, fills in the meal title, background colour and
 * four food rows, and adds a fixed title tag. It then starts two BitmapRequests on the picture: a
 * screen-width square for the banner and a 100×100 copy, each with its own listener. A filter pick
 * renders cachedBitmap through GPUImage and reuses earlier results from the static BitmapCache.
 * The continue button saves the decorated banner and the cropped background to two files, records
 * them in the transmission and the check-in, and starts MediaPublishActivity.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privira.app.R;
import com.privira.app.activity.checkin.BaseAddTagActivity;
import com.privira.app.diet.entity.DietCheckIn;
import com.privira.app.diet.entity.DietFood;
import com.privira.app.entity.course.WorkoutProgressEntity;
import com.privira.app.entity.extra.MediaTransmission;
import com.privira.app.entity.extra.TagInfo;
import com.privira.app.fragment.OnFilterSelectedListener;
import com.privira.app.fragment.checkin.DecalAddListener;
import com.privira.app.util.BitmapCache;
import com.privira.app.util.ScreenMetrics;
import com.privira.app.util.ToastHelper;
import com.privira.app.view.CropView;
import com.privira.app.view.DecalView;
import com.privira.app.view.tab.TabContainer;
import com.privira.foundation.io.BitmapRequest;

import java.io.File;
import java.util.ArrayList;

public class DietHandleActivity extends BaseAddTagActivity implements DecalAddListener,
        OnFilterSelectedListener {

    /**
     * Holds the same object as the inherited mediaTransmission; onCreate finishes the activity
     * when it is null, so later code can assume it is set.
     */
    private MediaTransmission transmission;

    public Bitmap sourceBitmap;

    @Bind(R.id.viewPager) ViewPager viewPager;
    /**
     * Created once in onCreate; the else branch there runs only if an adapter already exists on
     * this instance.
     */
    DietHandlePagerAdapter pagerAdapter;
    @Bind(R.id.tabContainer) TabContainer tabContainer;
    @Bind(R.id.imageViewBg)
    CropView imageViewBg;
    @Bind(R.id.banner_layout) View banner_layout;
    @Bind(R.id.tags_layout)
    FrameLayout tags_layout;
    @Bind(R.id.view_decal)
    DecalView view_decal;
    @Bind(R.id.view_click) View view_click;
    @Bind(R.id.action_back) View action_back;

    /**
     * Page index 1 is the page on which a tap on view_click opens the tag editor (see onClick).
     */
    final boolean isOnSecondPage() {
        return viewPager.getCurrentItem() == 1;
    }

    // 当前页是否不是最后一页
    final boolean isNotLastPage() {
        return viewPager.getCurrentItem() != viewPager.getChildCount() - 1;
    }

    private WorkoutProgressEntity workoutProgress;
    private String courseId;
    private String workoutId;

    /**
     * Created and shown at the end of onCreate while the picture requests run; the user can cancel
     * it.
     */
    ProgressDialog progressDialog;
    private BitmapCache imageCache;
    private DietCheckIn mDietCheckIn;
    /**
     * Text of the fixed title tag added in onCreate. isSelectable compares tags against it, and it
     * stays null until onCreate reaches that point.
     */
    private String checkInTitle;
    @Bind(R.id.mDietTitle) TextView mDietTitle; // 打卡项目标题
    // 4中类型的食物
    @Bind(R.id.mEatCarbohydrate) TextView mEatCarbohydrate;
    @Bind(R.id.mEatMeat) TextView mEatMeat;
    @Bind(R.id.mEatFat) TextView mEatFat;
    @Bind(R.id.mEatVegetables) TextView mEatVegetables;
    @Bind(R.id.mEatBckgroundLayout) View mEatBckgroundLayout;

    /**
     * Launches with request code 0 and puts the check-in under "arg_diet_food_checkin", the key
     * onCreate reads back; the transmission goes under EXTRA_TRANSMISSION.
     */
    public static void start(Activity activity, MediaTransmission transmission,
                             DietCheckIn checkIn) {
        final Intent intent = new Intent(activity, DietHandleActivity.class);
        intent.putExtra(EXTRA_TRANSMISSION, transmission);
        intent.putExtra("arg_diet_food_checkin", checkIn);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * When the view is missing, it shows a toast and calls finish. finish only schedules the
     * close, so null is still returned to the caller.
     */
    @Override
    protected final FrameLayout getTagsLayout() {
        if (tags_layout == null) {
            ToastHelper.showToast(activity, "tags_layout is null");
            finish();
        }
        return tags_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diet_handle);

        // Views must be bound here, before any @Bind field is touched; until then those fields are
        // null.
        ButterKnife.bind(this);

        imageCache = new BitmapCache();

        Intent intent = getIntent();
        if (intent != null) {
            mDietCheckIn = (DietCheckIn) intent.getParcelableExtra("arg_diet_food_checkin");
        }

        // mediaTransmission comes from the base class; without it there is nothing to edit, so the
        // screen closes before any view setup.
        transmission = mediaTransmission;
        if(transmission == null) {
            finish();
            return;
        }

        // A missing or empty edit type defaults to "type_edit_traditional".
        if(TextUtils.isEmpty(transmission.getCheckinEditType())){
            transmission.setCheckinEditType("type_edit_traditional");
        }

        workoutProgress = transmission.getWorkoutProgress();

        // courseId and workoutId are copied only when the transmission carries workout progress;
        // otherwise they stay null.
        if(workoutProgress != null){
            courseId = transmission.getWorkoutProgress().courseId();
            workoutId = transmission.getWorkoutProgress().workoutId();
        }

        transmission.setActiveType("type_photo");

        // The activity itself handles all three clicks in onClick.
        findViewById(R.id.action_continue).setOnClickListener(this);
        findViewById(R.id.view_click).setOnClickListener(this);
        action_back.setOnClickListener(this);

        imageViewBg.setEnabledScale(false);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        // On a fresh instance pagerAdapter is null and a new adapter is attached. The else branch
        // only clears the pager's child views and refreshes the existing adapter.
        if (pagerAdapter == null) {
            pagerAdapter = new DietHandlePagerAdapter(this, getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
        } else {
            viewPager.removeAllViewsInLayout();
            pagerAdapter.notifyDataSetChanged();
        }
        tabContainer.setViewPager(viewPager);
        tabContainer.setOnTabChangeListener(new DietHandleTabListener(this));

        if (mDietCheckIn != null) {
            // Only breakfast, lunch and dinner change the title and the meal background colour;
            // any other type keeps what the layout defines.
            switch (mDietCheckIn.getDietType()) {
                case "breakfast":
                    mDietTitle.setText("\u65e9\u9910\u6253\u5361");
                    mEatBckgroundLayout.setBackgroundColor(getResources().getColor(R.color.bg_breakfast));
                    break;
                case "lunch":
                    mDietTitle.setText("\u5348\u9910\u6253\u5361");
                    mEatBckgroundLayout.setBackgroundColor(getResources().getColor(R.color.bg_lunch));
                    break;
                case "dinner":
                    mDietTitle.setText("\u665a\u9910\u6253\u5361");
                    mEatBckgroundLayout.setBackgroundColor(getResources().getColor(R.color.bg_dinner));
                    break;
                default:
                    break;
            }

            // Each food's display text is written to its row and then read back, trimmed, into the
            // check-in, so the check-in stores exactly what is shown. A category that appears
            // twice overwrites the earlier text, and unknown categories are skipped.
            ArrayList<DietFood> dietFoodsList = mDietCheckIn.getDietFoods();
            for (int i = 0; i < dietFoodsList.size(); i++) {
                DietFood dietFood = dietFoodsList.get(i);
                String foodCategory = dietFood.getCategory();
                switch (foodCategory) {
                    case "carbohydrate":
                        setFoodText(mEatCarbohydrate, dietFood);
                        mDietCheckIn.setDietCarbohydrate(mEatCarbohydrate.getText().toString().trim());
                        break;
                    case "protein":
                        setFoodText(mEatMeat, dietFood);
                        mDietCheckIn.setDietProtein(mEatMeat.getText().toString().trim());
                        break;
                    case "fat":
                        // A fat entry with weight 0 is shown as its name plus "0g" through the
                        // food_type format, instead of the food's own display content.
                        if (dietFood.getWeight() == 0) {
                            mEatFat.setText(getString(R.string.food_type, dietFood.getName(), "0g"));
                        } else {
                            setFoodText(mEatFat, dietFood);
                        }
                        mDietCheckIn.setDietFat(mEatFat.getText().toString().trim());
                        break;
                    case "cellulose":
                        setFoodText(mEatVegetables, dietFood);
                        mDietCheckIn.setDietCellulose(mEatVegetables.getText().toString().trim());
                        break;
                    default:
                        break;
                }
            }
        }

        // This title tag is the one isSelectable filters out, so the two strings must stay
        // identical.
        checkInTitle = "\u996e\u98df\u6253\u5361";
        addTag(createTag(checkInTitle, "normal"));
        // ProgressDialog.show builds and shows an indeterminate dialog with no title;
        // setCancelable(true) lets the back key dismiss it.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.is_generate_check_in_prompt), true);
        progressDialog.setCancelable(true);
        progressDialog.show();

        // Both requests decode the same path. The first uses the screen width for both sides
        // (1080×1080 on a 1080-pixel-wide screen) for the banner; the second uses 100×100 for the
        // image listener. With no path, nothing is loaded.
        if (transmission.getPictureFilePath() != null) {
            getSpiceManager().execute(new BitmapRequest(
                    transmission.getPictureFilePath(),
                    ScreenMetrics.INSTANCE.getScreenWidth(),
                    ScreenMetrics.INSTANCE.getScreenWidth()), new DietHandleBannerRequestListener(this));
            getSpiceManager().execute(new BitmapRequest(
                    transmission.getPictureFilePath(), 100, 100), new DietHandleImageRequestListener(this));
        }
    }

    /**
     * Uses the food's own formatted content, built with the activity as context.
     */
    private void setFoodText(TextView textView, DietFood dietFood) {
        textView.setText(dietFood.getShowFoodContent(activity));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A RESULT_OK under request code 0 is passed on to this activity's caller and the
            // screen closes, so a success further down the chain unwinds back through this screen.
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
            // The tag screen returns a name under "arg_add_motion", which becomes the
            // transmission's program name; null data leaves it unchanged.
            case AddMediaTagsActivity.REQUEST_ADD_TAG:
                if (data != null) {
                    String programName = data.getStringExtra("arg_add_motion");
                    transmission.setProgramName(programName);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected final boolean isSelectable(TagInfo tagInfo) {
        // Every tag is selectable except the title tag whose text equals checkInTitle; while
        // checkInTitle is still null, equals returns false and all tags pass.
        return !tagInfo.content.equals(checkInTitle);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.action_back:
                finish();
                break;
            case R.id.view_click:
                if (isOnSecondPage()) {
                    AddMediaTagsActivity.startForResult(activity, mediaTags, AddMediaTagsActivity.REQUEST_ADD_TAG);
                }
                break;
            case R.id.action_continue:
                String outputFilePath = MediaPickerActivity.getPublishTempPath(DietHandleActivity.this);
                String bgFilePath = MediaPickerActivity.buildTempFilePath(this, "diet_origin_file");
                // If either temp path is null, an out-of-storage toast is shown and nothing is
                // saved.
                if (outputFilePath == null || bgFilePath == null) {
                    Toast toast = Toast.makeText(this, R.string.out_of_storage, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // 去掉图章边框
                    view_decal.setWorkingState(false);
                    // Hiding the tags layout keeps tag overlays out of the banner_layout JPEG; the
                    // layout is shown again right after the save.
                    getTagsLayout().setVisibility(View.GONE);
                    MediaPickerActivity.saveViewAsJpeg(outputFilePath, banner_layout);
                    MediaPickerActivity.addImageToGallery(this, outputFilePath);
                    getTagsLayout().setVisibility(View.VISIBLE);

                    // From here on the transmission points at the flattened output, stored as a
                    // file: URI string rather than a plain path.
                    transmission.setStickers(getStickers());
                    transmission.setTopicType("checkin");
                    transmission.setPictureFilePath(Uri.fromFile(new File(outputFilePath)).toString());

                    // 保存背景图片
                    MediaPickerActivity.saveCropViewAsJpeg(bgFilePath, imageViewBg);
                    // The background file is added to the gallery, just as the output was.
                    MediaPickerActivity.addImageToGallery(this, bgFilePath);

                    // 打卡数据
                    if (mDietCheckIn != null) {
                        // Only the background path goes into the check-in; with no check-in, only
                        // the transmission carries the saved files.
                        mDietCheckIn.setDietOriginPath(bgFilePath);
                    }

                    MediaPublishActivity.startWithDietCheckIn(this, transmission, mDietCheckIn);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public final void onDecalAdded(Bitmap decal) {
        // Decals are dropped when view_decal is not bound.
        if (view_decal != null) view_decal.addDecal(decal);
    }

    @Override
    public final void onFilterSelected(jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter filter) {
        // Results are cached in the static BitmapCache under filter.toString(), so picking the
        // same filter again reuses the rendered bitmap and skips GPUImage.
        Bitmap bitmap = BitmapCache.getBitmap(filter.toString());
        if (bitmap != null) {
            imageViewBg.setBackgroundBitmap(bitmap);
        }
        else {
            // On a cache miss, GPUImage renders the filter over cachedBitmap, and the result is
            // both displayed and stored in the cache.
            jp.co.cyberagent.android.gpuimage.GPUImage gpuImage = new jp.co.cyberagent.android.gpuimage.GPUImage(activity);
            gpuImage.setImage(cachedBitmap);
            gpuImage.setFilter(filter);
            bitmap = gpuImage.getBitmapWithFilterApplied();
            imageViewBg.setBackgroundBitmap(bitmap);
            BitmapCache.putBitmap(filter.toString(), bitmap);
        }
    }

    /**
     * Base image the filters are applied to; this class never assigns it, and it is
     * package-visible.
     */
    Bitmap cachedBitmap;
}
