/*
 * Sorts recent foods in ascending order of their getRecent value; values 5, 2 and 9 come out as 2,
 * 5, 9, and equal values compare as 0.
 */
package com.privira.app.activity;

import com.privira.app.diet.entity.DietFood;

import java.util.Comparator;

final class RecentFoodComparator implements Comparator {
    final ChooseFoodActivity activity;

    RecentFoodComparator(ChooseFoodActivity activity) {
        this.activity = activity;
    }

    public final int compare(Object lhs, Object rhs) {
        DietFood lhsFood = (DietFood) lhs;
        DietFood rhsFood = (DietFood) rhs;
        if (lhsFood.getRecent() > rhsFood.getRecent()) {
            return 1;
        }
        return (lhsFood.getRecent() < rhsFood.getRecent()) ? -1 : 0;
    }
}
