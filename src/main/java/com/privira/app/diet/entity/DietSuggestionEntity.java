package com.privira.app.diet.entity;

import java.util.Date;

/**
 * The dietitian's latest health guide for the user, with the dietitian who wrote it.
 */
public class DietSuggestionEntity {
    private DietDetailEntity.Dietitian dietician;
    private DieticianSuggestion dieticianSuggestion;

    public DietDetailEntity.Dietitian getDietician() {
        return dietician;
    }

    public DieticianSuggestion getDieticianSuggestion() {
        return dieticianSuggestion;
    }

    /**
     * The guide's text and when it was written.
     */
    public static class DieticianSuggestion {
        private String suggestion;
        private Date time;

        public String getSuggestion() {
            return suggestion;
        }

        public Date getTime() {
            return time;
        }
    }
}
