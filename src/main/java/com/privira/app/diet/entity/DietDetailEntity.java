package com.privira.app.diet.entity;

import java.util.Date;

/**
 * The user's diet plan as the server sends it: the dietitian, the day's energy budget and audio
 * broadcast, the menu of each meal and the service period. isFree is 1 for the free plan and
 * isEvaluated is 1 once the user has given feedback.
 */
public class DietDetailEntity {
    private Dietitian dietician;
    private DailyEnergy dailyEnergy;
    private DailyBroadcast dailyBroadcast;
    private DietMenu dietMenu;
    private ServiceTime serviceTime;
    private int isFree;
    private int isEvaluated;

    public Dietitian getDietician() {
        return dietician;
    }

    public DailyEnergy getDailyEnergy() {
        return dailyEnergy;
    }

    public DailyBroadcast getDailyBroadcast() {
        return dailyBroadcast;
    }

    public DietMenu getDietMenu() {
        return dietMenu;
    }

    public ServiceTime getServiceTime() {
        return serviceTime;
    }

    public int getIsFree() {
        return isFree;
    }

    public int getIsEvaluated() {
        return isEvaluated;
    }

    /**
     * The dietitian who looks after the plan.
     */
    public static class Dietitian {
        private String userId;
        private String name;
        private String avatarUrl;

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }
    }

    /**
     * The day's energy in kilocalories: the total, its split by nutrient and by meal.
     */
    public static class DailyEnergy {
        private int total;
        private int carbohydrate;
        private int protein;
        private int fat;
        private int breakfast;
        private int lunch;
        private int dinner;

        public int getTotal() {
            return total;
        }

        public int getCarbohydrate() {
            return carbohydrate;
        }

        public int getProtein() {
            return protein;
        }

        public int getFat() {
            return fat;
        }

        public int getBreakfast() {
            return breakfast;
        }

        public int getLunch() {
            return lunch;
        }

        public int getDinner() {
            return dinner;
        }
    }

    /**
     * The dietitian's daily audio message: content is the address of the audio file.
     */
    public static class DailyBroadcast {
        private String content;
        private int audioSeconds;

        public String getContent() {
            return content;
        }

        public int getAudioSeconds() {
            return audioSeconds;
        }
    }

    /**
     * The foods of each meal, and the optional extra meal.
     */
    public static class DietMenu {
        private DietFood[] breakfast;
        private DietFood[] lunch;
        private DietFood[] dinner;
        private ExtraMeal extraMeal;

        public DietFood[] getBreakfast() {
            return breakfast;
        }

        public void setBreakfast(DietFood[] breakfast) {
            this.breakfast = breakfast;
        }

        public DietFood[] getLunch() {
            return lunch;
        }

        public void setLunch(DietFood[] lunch) {
            this.lunch = lunch;
        }

        public DietFood[] getDinner() {
            return dinner;
        }

        public void setDinner(DietFood[] dinner) {
            this.dinner = dinner;
        }

        public ExtraMeal getExtraMeal() {
            return extraMeal;
        }
    }

    /**
     * Milk, fruit and tonic taken besides the three meals; any of them may be null.
     */
    public static class ExtraMeal {
        private DietFood milk;
        private DietFood fruit;
        private DietFood tonic;

        public DietFood getMilk() {
            return milk;
        }

        public void setMilk(DietFood milk) {
            this.milk = milk;
        }

        public DietFood getFruit() {
            return fruit;
        }

        public void setFruit(DietFood fruit) {
            this.fruit = fruit;
        }

        public DietFood getTonic() {
            return tonic;
        }

        public void setTonic(DietFood tonic) {
            this.tonic = tonic;
        }
    }

    /**
     * The period the paid service runs.
     */
    public static class ServiceTime {
        private Date start;
        private Date end;

        public Date getStart() {
            return start;
        }

        public Date getEnd() {
            return end;
        }
    }
}
