/*
 * Orders foods by their sort letters, placing entries whose letters are "#" after all others.
 */
package com.privira.app.activity;

import com.privira.app.diet.entity.DietFood;

import java.util.Comparator;

final class FoodSortComparator implements Comparator {
    final ChooseFoodActivity activity;

    FoodSortComparator(ChooseFoodActivity activity) {
        this.activity = activity;
    }

    public final int compare(Object lhs, Object rhs) {
        DietFood lhsFood = (DietFood) lhs;
        DietFood rhsFood = (DietFood) rhs;
        int result;
        // If both entries are "#", they fall through to the letter comparison and compare as
        // equal.
        if (rhsFood.getSortLetters().equals("#") && !lhsFood.getSortLetters().equals("#")) {
            result = -1;
        } else if (lhsFood.getSortLetters().equals("#") && !rhsFood.getSortLetters().equals("#")) {
            result = 1;
        } else {
            result = lhsFood.getSortLetters().compareTo(rhsFood.getSortLetters());
        }
        return result;
    }
}
