/*
 * First screen of the free diet setup: a pager of question steps for gender, personal info,
 * fitness level and diet goal. Each step reports its answer through onEntryChanged, which stores
 * it in the shared params map. The next button moves forward, and on the last page it opens the
 * end screen with params. Back moves to the previous page, and a successful end screen closes this
 * one with RESULT_OK.
 */
package com.privira.app.diet.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.diet.PersonalInfoFragment;
import com.privira.app.diet.PersonalInfoValue;
import com.privira.app.entity.misc.Gender;
import com.privira.app.entity.misc.TrainingPurpose;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.fragment.course.customized.CustomizedBaseFragment;
import com.privira.app.fragment.course.customized.EntryListener;
import com.privira.app.fragment.course.customized.KeyValueEntry;
import com.privira.app.fragment.course.customized.SelectableFragmentItemsBuilder;
import com.privira.app.util.ProfileSession;
import com.privira.app.util.RequestCodeGenerator;
import com.privira.app.view.viewpagerindicator.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;

@EActivity
public class CustomizedFreeDietActivity extends BaseActivity implements EntryListener {

    @ViewById
    Toolbar toolbar;

    @ViewById
    ViewPager viewPager;

    @ViewById
    View mainLayout;

    @ViewById
    TextView nextButton;

    @ViewById
    ViewPagerIndicator pageIndicator;

    @ViewById
    View shadowLayout;

    /**
     * Answers keyed for the request: gender ("M"/"F"), height, weight, birthYear, fitnessLevel
     * ("1"-"3") and dietGoal ("1"/"2"). The generated subclass saves and restores it as "mParams".
     */
    @InstanceState
    protected HashMap<String, String> params = new HashMap<>();

    CustomizedFreeDietPagerAdapter pagerAdapter;

    /**
     * Filled in onCreate. The generated subclass sets the content view only after super.onCreate
     * returns, so this list is complete before the pager adapter is created.
     */
    List<CustomizedBaseFragment> stepFragments = new ArrayList<>();

    public static final int REQUEST_CODE = RequestCodeGenerator.nextRequestCode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The initial choice follows the profile: FEMALE selects index 1 ("F"), and any other
        // gender selects index 0 ("M").
        stepFragments.add(new SelectableFragmentItemsBuilder()
                .addItem("男", "M", "")
                .addItem("女", "F", "")
                .setKey("gender")
                .setTitle("性别")
                .setInitSelectedPos(ProfileSession.INSTANCE.getProfile().getGender().equals(Gender.FEMALE) ? 1 : 0)
                .build());
        stepFragments.add(PersonalInfoFragment.newInstance());
        stepFragments.add(new SelectableFragmentItemsBuilder()
                .addItem(getString(R.string.primary), "1", getString(R.string.junior_cutome_subtitle))
                .addItem(getString(R.string.advanced), "2", getString(R.string.medium_cutome_subtitle))
                .addItem(getString(R.string.strengthen), "3", getString(R.string.senior_cutome_subtitle))
                .setKey("fitnessLevel")
                .setTitle(getString(R.string.cutome_course_title3))
                .setInitSelectedPos(ProfileSession.INSTANCE.getProfile().getLevel().getStage() - 1)
                .build());
        stepFragments.add(new SelectableFragmentItemsBuilder()
                .addItem(getString(R.string.custom_private_fat), "1", getString(R.string.fat_custome_subtitle))
                .addItem(getString(R.string.custom_private_muscle), "2", getString(R.string.muscle_custome_subtitle))
                .setKey("dietGoal")
                .setTitle("选择目标")
                .setInitSelectedPos(TrainingPurpose.REDUCEFAT.equals(ProfileSession.INSTANCE.getProfile().getGoal()) ? 0 : 1)
                .build());

    }

    @Click
    protected final void onNextClick() {
        int currentItem = viewPager.getCurrentItem();
        // With a page count of 4, pages 0 to 2 advance and page 3 opens the end screen.
        if (currentItem < pagerAdapter.getCount() - 1) {
            viewPager.setCurrentItem(currentItem + 1);
        } else {
            startActivityForResult(CustomizedFreeDietEndActivity.createIntent(this, params), REQUEST_CODE);
        }
    }

    @Override
    public final void onEntryChanged(KeyValueEntry entry) {
        new StringBuilder("onSelected() called with: entry = [").append(entry).append("]");
        // Any answer enables the next button.
        nextButton.setEnabled(true);
        // The "info" step delivers a PersonalInfoValue that is split into three keys. Every other
        // step's value must be a String, or the cast throws. A repeated key overwrites the earlier
        // answer.
        if ("info".equals(entry.key)) {
            PersonalInfoValue infoValue = (PersonalInfoValue) entry.value;
            params.put("height", infoValue.height);
            params.put("weight", infoValue.weight);
            params.put("birthYear", infoValue.birth);
        } else {
            params.put(entry.key, (String) entry.value);
        }
    }

    @Override
    public void onBackPressed() {
        int currentItem = viewPager.getCurrentItem();
        // On the first page back leaves the activity. On any other page it only steps back one
        // page.
        if (currentItem == 0) {
            super.onBackPressed();
        } else {
            viewPager.setCurrentItem(currentItem - 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Success from the end screen finishes this screen too and reports RESULT_OK to its
        // caller.
        if (REQUEST_CODE == requestCode && RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public static Intent createIntent(Context context){
        return CustomizedFreeDietActivity_.builder(context).get();
    }
}
