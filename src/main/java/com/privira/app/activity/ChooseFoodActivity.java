/*
 * Lets the user swap a diet food for an alternative and returns the chosen food to the caller.
 * launch starts the screen for a result with the current food. onCreate sets up the toolbar, the
 * unlock button and the letter side bar according to whether that food is free. It then requests
 * alternatives, either by diet type and category or by sub-category, and ChooseFoodRequestListener
 * receives the reply. collectRecentFoods and collectOtherFoods split a reply into recent foods and
 * letter-tagged other foods, and returnSelectedFood returns the adapter item at selectedIndex.
 */
package com.privira.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.diet.entity.DietFood;
import com.privira.app.diet.ui.DietAdvanceIntroduceActivity;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.service.request.AlternativeFoodRequest;
import com.privira.app.service.request.ExtraAlterNativeFoodRequest;
import com.privira.app.util.PinyinConverter;
import com.privira.app.view.SideBar;
import com.privira.app.view.ToolBar;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity
public class ChooseFoodActivity
extends RecyclerListActivity
implements View.OnClickListener {

    FoodAdapter foodAdapter;

    ArrayList<DietFood> recentFoods;

    ArrayList<DietFood> otherFoods;

    @ViewById
    ToolBar toolbar;

    @ViewById
    View unlockButton;

    @Extra
    protected DietFood food;

    private SideBar sideBar;

    /**
     * -1 means nothing is selected; returnSelectedFood needs a valid adapter position here.
     */
    int selectedIndex = -1;

    ArrayList<Parcelable> parcelables;

    PinyinConverter pinyinConverter;

    FoodSortComparator foodSorter;

    // Foods that are not recent, each tagged with the upper-case first letter of its converted name, or "#"
    static List<DietFood> collectOtherFoods(ChooseFoodActivity activity, DietFood[] foods) {
        List<DietFood> list = new ArrayList<>();
        for (int i = 0; i < foods.length; i++) {
            DietFood dietFood = foods[i];
            if (dietFood.getRecent() == 0) {
                // Only foods whose recent value is 0 reach this point. foods must not be null, and
                // each converted name must be non-empty, because substring(0, 1) is taken. A
                // converted name starting with "j" is tagged "J"; one starting with a digit or a
                // symbol is tagged "#".
                String letter = activity.pinyinConverter.toPinyin(dietFood.getName()).substring(0, 1).toUpperCase();
                if (letter.matches("[A-Z]")) {
                    dietFood.setSortLetters(letter.toUpperCase());
                } else {
                    dietFood.setSortLetters("#");
                }
                list.add(dietFood);
            }
        }
        return list;
    }

    /**
     * Keeps, in order, the foods whose recent value is non-zero, and a null array gives an empty
     * list; together with collectOtherFoods, every food lands in exactly one of the two lists.
     */
    static List<DietFood> collectRecentFoods(DietFood[] foods) {
        List<DietFood> list = new ArrayList<>();
        if (foods != null) {
            for (int i = 0; i < foods.length; i++) {
                DietFood dietFood = foods[i];
                if (dietFood.getRecent() != 0) {
                    list.add(dietFood);
                }
            }
        }
        return list;
    }

    // Hands the selected food back to the caller and closes the screen
    static void returnSelectedFood(ChooseFoodActivity activity) {
        // selectedIndex must point at an adapter row that is a DietFood, or the cast fails; the
        // food is returned under "choose_food" with RESULT_OK.
        DietFood selectedFood = (DietFood) activity.getAdapter().getItem(activity.selectedIndex);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("choose_food", selectedFood);
        intent.putExtras(bundle);
        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_choose_food;
    }

    /**
     * Relies on food already being set, and on toolbar and unlockButton being bound by
     * ChooseFoodActivity_ before super.onCreate returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These lists and helpers are created only here, after super.onCreate, so they are null
        // until then.
        parcelables = new ArrayList<>();
        recentFoods = new ArrayList<>();
        otherFoods = new ArrayList<>();
        pinyinConverter = PinyinConverter.getInstance();
        foodSorter = new FoodSortComparator(this);

        unlockButton.setOnClickListener(this);
        toolbar.setTitle("食材换一换");
        toolbar.setNavigationIcon(R.drawable.ic_back_black);
        toolbar.setNavigationOnClickListener(new ChooseFoodBackListener(this));
        // The unlock button shows only for free foods, and the side bar below shows only for foods
        // that are not free.
        if (!food.isFree()) {
            unlockButton.setVisibility(View.GONE);
        } else {
            unlockButton.setVisibility(View.VISIBLE);
        }

        // The side bar shows the letter being touched in the dialog view and reports it to
        // ChooseFoodSectionListener.
        TextView textView = (TextView) findViewById(R.id.dialog);
        sideBar = (SideBar) findViewById(R.id.sideBar);
        sideBar.setTextView(textView);
        sideBar.setOnTouchingLetterChangedListener(new ChooseFoodSectionListener(this));

        if (food.isFree()) {
            sideBar.setVisibility(View.GONE);
        } else {
            sideBar.setVisibility(View.VISIBLE);
        }

        ChooseFoodRequestListener responseListener = new ChooseFoodRequestListener(this);

        // A food with no sub-category asks for alternatives by diet type and category; a food with
        // one asks by sub-category only. Both replies go to the same listener.
        if (TextUtils.isEmpty(food.getSubCategory())) {
            executeRequest(new AlternativeFoodRequest(food.getDietType(), food.getCategory()), responseListener);
        } else {
            executeRequest(new ExtraAlterNativeFoodRequest(food.getSubCategory()), responseListener);
        }
    }

    @Override
    public final RecyclerListAdapter createAdapter() {
        foodAdapter = new FoodAdapter(this);
        return foodAdapter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // to_unlock is the id that ChooseFoodActivity_ binds to unlockButton, so this case
            // handles that button.
            case R.id.to_unlock:
                startActivity(DietAdvanceIntroduceActivity.createIntent(this));
                break;
        }
    }

    static class FoodTitle
        implements Parcelable
    {
        String title;

        private String subtitle;

        public FoodTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * subtitle is written first and title second, and the Parcel constructor reads them in the
         * same order; the two orders must stay in step.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(subtitle);
            dest.writeString(title);
        }

        public static final Creator<FoodTitle> CREATOR = new FoodTitleCreator();

        public FoodTitle() {
        }

        protected FoodTitle(Parcel in) {
            subtitle = in.readString();
            title = in.readString();
        }

    }

    /**
     * Uses request code 0, and the result arrives in the fragment's onActivityResult with the food
     * under "choose_food"; the subclass reads the passed food from the "chooseFood" extra.
     */
    public static void launch(Fragment fragment, DietFood selectedFood) {
        Intent intent = ChooseFoodActivity_.builder(fragment.getContext()).setChooseFood(selectedFood).get();
        fragment.startActivityForResult(intent, 0);
    }

}
