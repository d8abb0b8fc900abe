/*
 * Shows the meal-editing card: a tab strip for breakfast, lunch and dinner, the energy total for
 * the chosen meal, one row per food category and an optional extra-meal section. bind picks a tab
 * from the fragment's dinner and lunch checks and writes the matching name into the fragment's
 * shared mealType. It then calls refreshFoods and refreshExtraMeal, which fill the rows from
 * fragment.foods and fragment.dietDetail. Tab changes go through DietTabChangeListener, which
 * reloads fragment.foods and calls the same two refresh methods. Each tappable row carries its
 * DietFood as its view tag. onClick stamps that food with the meal type and the free flag and
 * passes it to ChooseFoodActivity.
 */
package com.privira.app.diet.ui;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.activity.ChooseFoodActivity;
import com.privira.app.diet.entity.DietDetailEntity;
import com.privira.app.diet.entity.DietFood;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.view.tab.TabContainer;

final class DietEditViewHolder extends BaseViewHolder <Object> implements View.OnClickListener {

    /**
     * DietTabChangeListener reaches the fragment through this field, so both classes read and
     * write the same foods and mealType.
     */
    final DietDetailFragment fragment;
    private TabContainer tabContainer;
    private TextView carbohydrateText;
    private TextView proteinText;
    private TextView fatText;
    private TextView fibreText;
    private TextView recommentTimeText;
    private TextView milkText;
    private TextView fruitText;
    private TextView tonicText;
    private TextView milkWeightText;
    private TextView fruitWeightText;
    private TextView tonicWeightText;
    private View carbohydrateLayout;
    private View proteinLayout;
    private View fatLayout;
    private View fibreLayout;
    private View milkLayout;
    private View fruitLayout;
    private View tonicLayout;
    private View tonicArrow;
    private View extraTitle;
    private View extraLayout;
    private View fruitArrow;
    private View milkArrow;
    private View fatArrow;
    private TextView totalHeatText;

    public DietEditViewHolder(final DietDetailFragment _fragment, ViewGroup parent) {
        this(_fragment, LayoutInflater.from(_fragment.getActivity()).inflate(R.layout.diet_edit_layout, parent, false));
    }

    private DietEditViewHolder(final DietDetailFragment _fragment, @NonNull View view) {
        super(view);
        fragment = _fragment;
        tabContainer = (TabContainer) view.findViewById(R.id.tabContainer);
        carbohydrateText = (TextView) view.findViewById(R.id.carbohydrateTextView);
        proteinText = (TextView) view.findViewById(R.id.proteinTextView);
        fatText = (TextView) view.findViewById(R.id.fatTextView);
        fibreText = (TextView) view.findViewById(R.id.fibreTextView);
        recommentTimeText = (TextView) view.findViewById(R.id.recommentTime);
        milkText = (TextView) view.findViewById(R.id.dietMilk);
        fruitText = (TextView) view.findViewById(R.id.dietFruit);
        tonicText = (TextView) view.findViewById(R.id.dietTonic);
        milkWeightText = (TextView) view.findViewById(R.id.dietMilkWeight);
        fruitWeightText = (TextView) view.findViewById(R.id.dietFruitWeight);
        tonicWeightText = (TextView) view.findViewById(R.id.dietTonicWeight);
        carbohydrateLayout = view.findViewById(R.id.carbohydrateLayout);
        proteinLayout = view.findViewById(R.id.proteinLayout);
        fatLayout = view.findViewById(R.id.fatLayout);
        fibreLayout = view.findViewById(R.id.fibreLayout);
        milkLayout = view.findViewById(R.id.dietMilkLayout);
        fruitLayout = view.findViewById(R.id.dietFruitLayout);
        tonicLayout = view.findViewById(R.id.dietTonicLayout);
        extraLayout = view.findViewById(R.id.dietExtraLayout);
        milkArrow = view.findViewById(R.id.dietMilkArrow);
        fruitArrow = view.findViewById(R.id.dietFruitArrow);
        tonicArrow = view.findViewById(R.id.dietTonicArrow);
        extraTitle = view.findViewById(R.id.dietExtraTitle);
        fatArrow = view.findViewById(R.id.fatArrow);
        // Only the four category rows are wired here; the milk and fruit rows get their listener
        // in refreshExtraMeal once they hold a food.
        carbohydrateLayout.setOnClickListener(this);
        proteinLayout.setOnClickListener(this);
        fibreLayout.setOnClickListener(this);
        fatLayout.setOnClickListener(this);
        totalHeatText = (TextView) view.findViewById(R.id.mTotalHeatCount);
        // The listener receives this holder so that, after swapping fragment.foods, it can call
        // back into refreshFoods and refreshExtraMeal.
        tabContainer.setOnTabChangeListener(new DietTabChangeListener(this, fragment));
    }

    @Override
    public final void bind(Object extrasDataObject, int equivalentPosition) {
        // Dinner is checked before lunch, and breakfast is the fallback. Tab indexes 0, 1 and 2
        // match the breakfast, lunch and dinner mapping in DietTabChangeListener. mealType must be
        // set before the refresh calls below, because refreshFoods switches on it.
        if (DietDetailFragment.isDinnerTime()) {
            tabContainer.setCurrentTab(2);
            fragment.mealType = "dinner";
        } else if (fragment.isLunchTime()) {
            tabContainer.setCurrentTab(1);
            fragment.mealType = "lunch";
        } else {
            tabContainer.setCurrentTab(0);
            fragment.mealType = "breakfast";
        }
        refreshFoods();
        refreshExtraMeal();
    }

    /**
     * The index uses the same 0 = breakfast, 1 = lunch, 2 = dinner order as bind.
     */
    public final void selectTab(int position) {
        tabContainer.setCurrentTab(position);
    }

    /**
     * Does nothing when the diet menu is null, so the section keeps its previous state. The
     * section is hidden when the extra meal is missing, when all three of its items are null, or
     * when fragment.hideExtraMeal is set. Each present item gets its name, its weight, dark text
     * and its DietFood tag. Each absent item gets its category label, the "nothing" string, a
     * hidden arrow and grey text.
     */
    final void refreshExtraMeal() {
        if (fragment.dietDetail.getDietMenu() != null) {
            DietDetailEntity.ExtraMeal dietExtraMeal = fragment.dietDetail.getDietMenu().getExtraMeal();
            boolean isExtraDietNull;
            if (dietExtraMeal == null) {
                isExtraDietNull = true;
            } else {
                // Example: milk null, fruit set and tonic null gives false. The section then shows
                // with fruit filled in and milk and tonic as grey placeholders.
                isExtraDietNull = dietExtraMeal.getMilk() == null
                        && dietExtraMeal.getFruit() == null
                        && dietExtraMeal.getTonic() == null;
            }
            if (isExtraDietNull || fragment.hideExtraMeal) {
                extraTitle.setVisibility(View.GONE);
                extraLayout.setVisibility(View.GONE);
            } else {
                extraTitle.setVisibility(View.VISIBLE);
                extraLayout.setVisibility(View.VISIBLE);
                DietFood milk = dietExtraMeal.getMilk();
                DietFood fruit = dietExtraMeal.getFruit();
                DietFood tonic = dietExtraMeal.getTonic();
                if (milk != null) {
                    milkText.setText(milk.getName());
                    // Concatenation turns the numeric weight into text; passing an int straight to
                    // setText would pick the overload that looks up a string resource.
                    milkWeightText.setText(milk.getWeight() + "");
                    milkWeightText.setTextColor(fragment.getResources().getColor(R.color.gray_323232));
                    milkText.setTextColor(fragment.getResources().getColor(R.color.gray_323232));
                    // onClick reads this tag back to know which food the row stands for.
                    milkLayout.setTag(milk);
                    milkLayout.setOnClickListener(this);
                } else {
                    milkText.setText(fragment.getString(R.string.milk));
                    milkWeightText.setText(fragment.getString(R.string.nothing));
                    milkArrow.setVisibility(View.GONE);
                    milkWeightText.setTextColor(fragment.getResources().getColor(R.color.color_8d8d8d));
                    milkText.setTextColor(fragment.getResources().getColor(R.color.color_8d8d8d));
                }
                if (fruit != null) {
                    fruitText.setText(fruit.getName());
                    fruitWeightText.setText(fruit.getWeight() + "");
                    fruitWeightText.setTextColor(fragment.getResources().getColor(R.color.gray_323232));
                    fruitText.setTextColor(fragment.getResources().getColor(R.color.gray_323232));
                    fruitLayout.setTag(fruit);
                    fruitLayout.setOnClickListener(this);
                } else {
                    fruitText.setText(fragment.getString(R.string.fruit));
                    fruitWeightText.setText(fragment.getString(R.string.nothing));
                    fruitArrow.setVisibility(View.GONE);
                    fruitWeightText.setTextColor(fragment.getResources().getColor(R.color.color_8d8d8d));
                    fruitText.setTextColor(fragment.getResources().getColor(R.color.color_8d8d8d));
                }
                if (tonic != null) {
                    tonicText.setText(tonic.getName());
                    tonicWeightText.setText(tonic.getWeight() + "");
                    tonicWeightText.setTextColor(fragment.getResources().getColor(R.color.gray_323232));
                    tonicText.setTextColor(fragment.getResources().getColor(R.color.gray_323232));
                    tonicLayout.setTag(tonic);
                } else {
                    tonicText.setText(fragment.getString(R.string.tonic));
                    tonicWeightText.setText(fragment.getString(R.string.nothing));
                    tonicArrow.setVisibility(View.GONE);
                    tonicWeightText.setTextColor(fragment.getResources().getColor(R.color.color_8d8d8d));
                    tonicText.setTextColor(fragment.getResources().getColor(R.color.color_8d8d8d));
                }
            }
        }
    }

    /**
     * The row text is built by the DietFood itself, using the activity as context.
     */
    private void showFoodContent(TextView foodText, DietFood info) {
        foodText.setText(info.getShowFoodContent(fragment.getActivity()));
    }

    /**
     * Skips everything when dietDetail is null. The energy line comes from getDailyEnergy() for
     * the current mealType; a mealType other than the three names leaves that line unchanged.
     */
    public final void refreshFoods() {
        if (fragment.dietDetail != null) {
            switch(fragment.mealType) {
                case "breakfast":
                    totalHeatText.setText(fragment.getString(R.string.diet_eating_energy, fragment.dietDetail.getDailyEnergy().getBreakfast()));
                    recommentTimeText.setText("");
                    break;
                case "lunch":
                    totalHeatText.setText(fragment.getString(R.string.diet_eating_energy, fragment.dietDetail.getDailyEnergy().getLunch()));
                    recommentTimeText.setText("");
                    break;
                case "dinner":
                    totalHeatText.setText(fragment.getString(R.string.diet_eating_energy, fragment.dietDetail.getDailyEnergy().getDinner()));
                    recommentTimeText.setText("");
                    break;
            }

            // A null or empty food list returns after the energy update, so the category rows keep
            // whatever text and tags they had before.
            if (fragment.foods == null || fragment.foods.size() <= 0) {
                return;
            }
            // Categories are matched with equals, so an unknown category is ignored. If two foods
            // share a category, the later one overwrites both the text and the tag.
            for (int i = 0; i < fragment.foods.size(); i++) {
                DietFood dietInfo = fragment.foods.get(i);
                if (dietInfo.getCategory().equals("carbohydrate")) {
                    showFoodContent(carbohydrateText, dietInfo);
                    carbohydrateLayout.setTag(dietInfo);
                }
                if (dietInfo.getCategory().equals("protein")) {
                    showFoodContent(proteinText, dietInfo);
                    proteinLayout.setTag(dietInfo);
                }
                if (dietInfo.getCategory().equals("fat")) {
                    // A fat item with weight 0 shows only its name and no arrow; onClick then
                    // ignores taps on it unless it has a sub-category.
                    if (dietInfo.getWeight() == 0) {
                        fatText.setText(dietInfo.getName() + "");
                        fatArrow.setVisibility(View.GONE);
                    } else {
                        fatArrow.setVisibility(View.VISIBLE);
                        showFoodContent(fatText, dietInfo);
                    }
                    fatLayout.setTag(dietInfo);
                }
                if (dietInfo.getCategory().equals("cellulose")) {
                    showFoodContent(fibreText, dietInfo);
                    fibreLayout.setTag(dietInfo);
                }
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // Every view registered with this listener either carries a DietFood tag or has none; a
        // row tapped before any refresh has set its tag does nothing.
        DietFood tag = (DietFood) v.getTag();
        // Opens the chooser unless the food is a fat item with weight 0 or less and no
        // sub-category. Example: category "fat", weight 0, empty sub-category gives false and the
        // tap is ignored; the same item with weight 15 opens the chooser.
        if (tag != null && (!TextUtils.isEmpty(tag.getSubCategory()) || !tag.getCategory().equals("fat") || tag.getWeight() > 0)) {
            // The tagged DietFood is changed in place, so for category rows the object inside
            // fragment.foods is updated too.
            tag.setDietType(fragment.mealType);
            // Free is true only when getIsFree() returns exactly 1.
            tag.setFree(fragment.dietDetail.getIsFree() == 1);
            ChooseFoodActivity.launch(fragment, tag);
        }
    }
}
