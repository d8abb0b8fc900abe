/*
 * Describes one food item in a diet plan: category, name, weight with its unit, a count with its
 * measure unit, the meal it belongs to, and flags for free and extra items. getShowFoodContent
 * turns these values into a display line through string resources, choosing one of three formats
 * by weight and count. Equality rests on category alone. The object crosses components as a
 * Parcelable whose write and read order must match.
 */
package com.privira.app.diet.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.privira.app.R;

public class DietFood implements Parcelable {
    //类型
    public final static String LUNCH = "lunch";
    public final static String DINNER = "dinner";
    public final static String BREAKFAST = "breakfast";

    private int foodId;
    private String category;
    private String subCategory;
    private String name;
    private String measureUnit;
    private float count;
    private int weight;
    private int recent;
    /**
     * New items default to breakfast until setDietType changes them; the four-argument constructor
     * does not set the meal either.
     */
    private String dietType = BREAKFAST;
    private boolean isFree;
    private boolean isExtra;
    private String sortLetters;
    private String weightUnitName;

    public String getWeightUnitName() {
        return weightUnitName;
    }

    public void setWeightUnitName(String weightUnitName) {
        this.weightUnitName = weightUnitName;
    }

    public String getDietType() {
        return dietType;
    }

    public void setDietType(String dietType) {
        this.dietType = dietType;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public boolean isExtra() {
        return isExtra;
    }

    public void setExtra(boolean extra) {
        isExtra = extra;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    /**
     * Sets only these four fields, so count stays 0. As a result, getShowFoodContent uses its
     * weight-only form for a non-zero weight unless setCount is called.
     */
    public DietFood(String category, String subCategory, String name, int weight) {
        this.subCategory = subCategory;
        this.category = category;
        this.name = name;
        this.weight = weight;
    }
    public int getRecent() {
        return recent;
    }

    public void setRecent(int recent) {
        this.recent = recent;
    }
    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
    public DietFood() {

    }
    public int getFoodId() {
        return foodId;
    }

    public void setFoodId(int foodId) {
        this.foodId = foodId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMeasureUnit() {
        return measureUnit;
    }

    public void setMeasureUnit(String measureUnit) {
        this.measureUnit = measureUnit;
    }

    public float getCount() {
        return count;
    }

    public void setCount(float count) {
        this.count = count;
    }

    public int getWeight() {
        return weight;
    }


    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Two foods are equal when their categories match, with null matching null. Name, weight and
     * every other field are ignored, so lists and sets treat all foods of one category as the same
     * item.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DietFood dietFood = (DietFood) o;

        return !(category != null ? !category.equals(dietFood.category) : dietFood.category != null);

    }

    /**
     * Uses the category's hash, or 0 for null, to stay consistent with equals.
     */
    @Override
    public int hashCode() {
        return category != null ? category.hashCode() : 0;
    }

    /**
     * Builds the display text in three cases. A weight of 0 uses the food_type_unlimit resource
     * with the name and a fixed text. A count of 0 gives the weight, weight unit and name, with
     * the weight's sign dropped by Math.abs. Otherwise the food_type resource adds the count and
     * measure unit after the weight and unit.
     */
    public String getShowFoodContent(Context context) {
        String show;
        if (getWeight() == 0) {
            show = context.getString(R.string.food_type_unlimit, getName(), "不限量");
        } else if (getCount() == 0){
            show = Math.abs(getWeight()) + weightUnitName + getName();
        } else {
            // Tests whether count has no fractional part. A count of 2.0 gives 20.0 against
            // 2*10=20, so it prints as 2; a count of 1.5 gives 15.0 against 1*10=10, so it prints
            // as 1.5.
            if ((getCount() * 10) == ((int) (getCount()) * 10)) {
                show = Math.abs(getWeight()) + weightUnitName + context.getString(R.string.food_type, getName(), (int) (getCount()) + getMeasureUnit());
            } else {
                show = Math.abs(getWeight()) + weightUnitName + context.getString(R.string.food_type, getName(), getCount() + getMeasureUnit());
            }
        }
        return show;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order forms the parcel layout: id, five strings, count, weight, recent, meal type,
     * two flag bytes, then sort letters. The Parcel constructor reads in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.foodId);
        dest.writeString(this.category);
        dest.writeString(this.subCategory);
        dest.writeString(this.name);
        dest.writeString(this.measureUnit);
        dest.writeString(this.weightUnitName);
        dest.writeFloat(this.count);
        dest.writeInt(this.weight);
        dest.writeInt(this.recent);
        dest.writeString(this.dietType);
        dest.writeByte(this.isFree ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isExtra ? (byte) 1 : (byte) 0);
        dest.writeString(this.sortLetters);
    }

    protected DietFood(Parcel in) {
        this.foodId = in.readInt();
        this.category = in.readString();
        this.subCategory = in.readString();
        this.name = in.readString();
        this.measureUnit = in.readString();
        this.weightUnitName = in.readString();
        this.count = in.readFloat();
        this.weight = in.readInt();
        this.recent = in.readInt();
        this.dietType = in.readString();
        this.isFree = in.readByte() != 0;
        this.isExtra = in.readByte() != 0;
        this.sortLetters = in.readString();
    }

    public static final Creator<DietFood> CREATOR = new Creator<DietFood>() {
        @Override
        public DietFood createFromParcel(Parcel source) {
            return new DietFood(source);
        }

        @Override
        public DietFood[] newArray(int size) {
            return new DietFood[size];
        }
    };
}
