package com.privira.app.activity;

import com.privira.app.diet.entity.DietFood;

import java.util.Comparator;

/**
 * Orders foods by ascending getRecent value.
 */
final class RecentFoodComparator implements Comparator {
    final ChooseFoodActivity activity;

    RecentFoodComparator(ChooseFoodActivity activity) {
        this.activity = activity;
    }

    public final int compare(Object paramObject1, Object paramObject2) {
        DietFood localDietFood1 = (DietFood) paramObject1;
        DietFood localDietFood2 = (DietFood) paramObject2;
        if (localDietFood1.getRecent() > localDietFood2.getRecent()) {
            return 1;
        }
        return (localDietFood1.getRecent() < localDietFood2.getRecent()) ? -1 : 0;
    }
}
