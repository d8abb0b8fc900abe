/*
 * Responds to the meal tabs in DietEditViewHolder. It loads the chosen meal's foods from the
 * cached diet menu into fragment.foods and sets mealType. It then has the fragment and the holder
 * refresh, in that order. Interception is always declined and reselecting a tab does nothing.
 */
package com.privira.app.diet.ui;

import com.privira.app.diet.entity.DietDetailEntity;
import com.privira.app.view.tab.TabListener;

import java.util.Collections;

final class DietTabChangeListener implements TabListener {
    
    final DietEditViewHolder outer;
    
    final DietDetailFragment fragment;
    
    DietTabChangeListener(DietEditViewHolder holder, DietDetailFragment fragment) {
        outer = holder;
        this.fragment = fragment;
    }

    @Override
    public final boolean onInterceptTab() {
        return false;
    }

    @Override
    public final void onTabSelected(int position) {
        // The list is cleared before the null checks, so a missing detail or menu leaves foods
        // empty and skips the refresh.
        outer.fragment.foods.clear();
        if (outer.fragment.dietDetail != null) {
            DietDetailEntity.DietMenu dm = outer.fragment.dietDetail.getDietMenu();
            if (dm != null) {
                // Positions 0, 1 and 2 map to breakfast, lunch and dinner. Any other position
                // leaves mealType unchanged and foods empty, yet the refresh still runs.
                switch (position) {
                    case 0:
                        outer.fragment.mealType = "breakfast";
                        Collections.addAll(outer.fragment.foods, dm.getBreakfast());
                        break;
                    case 1:
                        outer.fragment.mealType = "lunch";
                        Collections.addAll(outer.fragment.foods, dm.getLunch());
                        break;
                    case 2:
                        outer.fragment.mealType = "dinner";
                        Collections.addAll(outer.fragment.foods, dm.getDinner());
                        break;
                }
                // The fragment is told about the meal change before the holder redraws from the
                // updated foods and mealType.
                outer.fragment.onMealChanged();
                outer.refreshFoods();
                outer.refreshExtraMeal();
            }
        }
    }

    @Override
    public final void onTabReselected(int position) {
    }
}
