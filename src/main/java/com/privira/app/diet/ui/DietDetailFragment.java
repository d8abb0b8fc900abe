package com.privira.app.diet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.activity.FoodStorehouseActivity;
import com.privira.app.activity.LocalAlbumActivity;
import com.privira.app.diet.DietApi;
import com.privira.app.diet.entity.DietCheckIn;
import com.privira.app.diet.entity.DietDetailEntity;
import com.privira.app.diet.entity.DietFood;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RefreshController;
import com.privira.app.service.request.ChangeDietRequest;
import com.privira.app.service.request.ChangeExtraDietRequest;
import com.privira.app.util.DateUtils;
import com.privira.app.util.MusicPlayer;
import com.privira.app.util.RequestCodeGenerator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import org.androidannotations.annotations.EFragment;

/**
 * The user's diet plan: a header with the dietitian, the day's energy and audio broadcast, the
 * menu of the current meal and one row of actions that depends on the plan (free, paid or not
 * yet paid). Subclasses add to the list after the plan has loaded.
 */
@EFragment
public class DietDetailFragment extends BaseSwipeListFragment implements View.OnClickListener {

    static final int REQUEST_CODE_FEEDBACK = RequestCodeGenerator.nextRequestCode();

    /**
     * The request code ChooseFoodActivity.launch uses; its result carries the new food.
     */
    static final int REQUEST_CODE_CHOOSE_FOOD = 0;

    DietDetailEntity dietDetail;

    /**
     * "breakfast", "lunch" or "dinner": the meal the menu row shows.
     */
    String mealType = DietFood.BREAKFAST;

    /**
     * The foods of mealType when the plan loaded.
     */
    final ArrayList<DietFood> mealFoods = new ArrayList<>();

    /**
     * The foods the menu row shows.
     */
    final ArrayList<DietFood> foods = new ArrayList<>();

    DietEditViewHolder editViewHolder;

    boolean hideExtraMeal;

    /**
     * The rows of the plan: the header, the menu and the actions of the plan.
     */
    final ArrayList<Object> headerItems = new ArrayList<>();

    /**
     * The rows subclasses show below the plan.
     */
    final ArrayList<Parcelable> dietItems = new ArrayList<>();

    MusicPlayer audioPlayer;

    TextView freeCheckinText;

    TextView paidCheckinText;

    View checkinAlertLayout;

    public static DietDetailFragment newInstance() {
        DietDetailFragmentBuilder builder = new DietDetailFragmentBuilder();
        CheckInDietFragment fragment = new CheckInDietFragment();
        fragment.setArguments(builder.args());
        return fragment;
    }

    /**
     * Dinner from 16:00 on.
     */
    static boolean isDinnerTime() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 16;
    }

    /**
     * Lunch from 10:00 until dinner.
     */
    final boolean isLunchTime() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 10 && !isDinnerTime();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        audioPlayer = new MusicPlayer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_diet_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null || !shouldAutoRefresh()) {
            loadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        audioPlayer.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        audioPlayer.stop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onPageSelected();
        }
    }

    /**
     * Called when the tab holding this fragment is shown.
     */
    protected void onPageSelected() {
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new DietDetailAdapter(this);
    }

    @Override
    public RefreshController createPagingListener() {
        return new ReloadCallback(this);
    }

    /**
     * Loads the plan again; each pull to refresh comes here.
     */
    void loadData() {
        subscribe(DietApi.getDietDetail(dietDetail != null), new DietDetailCallback(this));
    }

    /**
     * Rebuilds the list from dietDetail.
     */
    final void showDietDetail() {
        foods.clear();
        foods.addAll(mealFoods);
        mealFoods.clear();

        headerItems.clear();
        headerItems.add(RecyclerListAdapter.HEADER);
        headerItems.add(new EdietDietEntity());
        if (dietDetail.getIsFree() == 1) {
            headerItems.add(new FreeChargeDietEntity());
        } else if (isSubscribed()) {
            headerItems.add(new AlreadyPayDietEntity());
        } else {
            headerItems.add(new UpgradeDietEntity());
        }
        adapter.notifyDataSetChanged();
        updateEmptyState(false);
        onDietDetailLoaded();
    }

    /**
     * Called once the plan has loaded and the list shows it.
     */
    protected void onDietDetailLoaded() {
    }

    /**
     * The menu row switched to another meal: the check-in buttons follow it.
     */
    final void onMealChanged() {
        updateCheckinView(freeCheckinText);
        updateCheckinView(paidCheckinText);
    }

    /**
     * A paid plan: one with a service period.
     */
    final boolean isSubscribed() {
        return dietDetail != null && dietDetail.getServiceTime() != null
                && dietDetail.getServiceTime().getStart() != null;
    }

    final boolean isServiceStarted() {
        return isSubscribed() && !dietDetail.getServiceTime().getStart().after(DateUtils.now());
    }

    final boolean isServiceExpired() {
        return isSubscribed() && dietDetail.getServiceTime().getEnd() != null
                && dietDetail.getServiceTime().getEnd().before(DateUtils.now());
    }

    /**
     * True until the user has given feedback on the plan.
     */
    final boolean isNoFeedback() {
        return dietDetail == null || dietDetail.getIsEvaluated() == 0;
    }

    /**
     * Shows the check-in button with the current meal's name.
     */
    final void updateCheckinView(TextView checkinText) {
        if (checkinText != null) {
            checkinText.setText(getString(R.string.diet_checkin_meal, getMealName(mealType)));
        }
    }

    /**
     * Checks in the meal the menu row shows, today, free or paid as the plan is.
     */
    final void startCheckin(boolean freeCharge) {
        startCheckIn(dietDetail != null && dietDetail.getIsFree() == 1, mealType,
                new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(DateUtils.now()));
    }

    /**
     * Opens the album to photograph the meal, carrying the meal's planned foods and the day
     * (yyyy-MM-dd) it is checked in for.
     */
    final void startCheckIn(boolean freeCharge, String mealType, String date) {
        DietCheckIn checkIn = new DietCheckIn();
        checkIn.setFreeCharge(freeCharge);
        checkIn.setDietType(mealType);
        checkIn.setDietCheckinDate(date);
        ArrayList<DietFood> mealFoods = new ArrayList<>();
        if (dietDetail != null && dietDetail.getDietMenu() != null) {
            DietFood[] planned = null;
            switch (mealType) {
                case DietFood.BREAKFAST:
                    planned = dietDetail.getDietMenu().getBreakfast();
                    break;
                case DietFood.LUNCH:
                    planned = dietDetail.getDietMenu().getLunch();
                    break;
                case DietFood.DINNER:
                    planned = dietDetail.getDietMenu().getDinner();
                    break;
            }
            if (planned != null) {
                Collections.addAll(mealFoods, planned);
            }
        }
        checkIn.setDietFoods(mealFoods);
        startActivity(LocalAlbumActivity.newDietCheckInIntent(getActivity(), checkIn));
    }

    private String getMealName(String mealType) {
        switch (mealType) {
            case DietFood.LUNCH:
                return getString(R.string.diet_lunch);
            case DietFood.DINNER:
                return getString(R.string.diet_dinner);
            default:
                return getString(R.string.diet_breakfast);
        }
    }

    final void openAdvance() {
        startActivity(DietAdvanceIntroduceActivity.createIntent(getActivity()));
    }

    /**
     * Stops the broadcast before leaving for the upgrade.
     */
    final void prepareUpgrade() {
        audioPlayer.pause();
    }

    final void startUpgrade() {
        startActivityForResult(AppointmentActivity.createIntent(getActivity()), AppointmentActivity.REQUEST_CODE);
    }

    final void reserveDietitian() {
        startActivityForResult(AppointmentActivity.createIntent(getActivity()), AppointmentActivity.REQUEST_CODE);
    }

    final void renewDiet() {
        startActivityForResult(AppointmentActivity.createIntent(getActivity()), AppointmentActivity.REQUEST_CODE);
    }

    final void openFoodStorehouse() {
        FoodStorehouseActivity.startFromFragment(this);
    }

    /**
     * Asks before cancelling the plan.
     */
    final void cancelDiet() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.cancel_diet_plan)
                .setPositiveButton(R.string.yes, new CancelDietOrderClickListener(this))
                .setNegativeButton(R.string.no, null)
                .show();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.to_checkin_diet) {
            startCheckin(dietDetail != null && dietDetail.getIsFree() == 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != android.app.Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CHOOSE_FOOD && data != null) {
            DietFood food = data.getParcelableExtra("choose_food");
            if (food == null) {
                return;
            }
            // An extra food (milk, fruit or tonic) has a subcategory; a meal food has none.
            if (food.isExtra() || (food.getSubCategory() != null && !food.getSubCategory().isEmpty())) {
                getSpiceManager().execute(new ChangeExtraDietRequest(food.getFoodId()), new ExtraDietFoodCallback(this));
            } else {
                getSpiceManager().execute(new ChangeDietRequest(mealType, food.getFoodId()), new DietFoodCallback(this));
            }
        } else if (requestCode == REQUEST_CODE_FEEDBACK || requestCode == AppointmentActivity.REQUEST_CODE) {
            loadData();
        }
    }

    /**
     * Marks the menu row; it carries no data of its own.
     */
    static class EdietDietEntity implements Parcelable {
        public static final Parcelable.Creator CREATOR = new EdietDietEntityCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    /**
     * Marks the actions row of a free plan.
     */
    static class FreeChargeDietEntity implements Parcelable {
        public static final Parcelable.Creator CREATOR = new DietDetailEntityCreatorA();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    /**
     * Marks the actions row of a paid plan.
     */
    static class AlreadyPayDietEntity implements Parcelable {
        public static final Parcelable.Creator CREATOR = new DietDetailEntityCreatorB();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    /**
     * Marks the actions row offering the paid plan.
     */
    static class UpgradeDietEntity implements Parcelable {
        public static final Parcelable.Creator CREATOR = new DietDetailEntityCreatorC();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }
}
