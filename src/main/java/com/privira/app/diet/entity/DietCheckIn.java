/*
 * Carries one diet check-in as the app holds it: a free-charge flag, the chosen foods, the meal
 * type, four nutrient strings, an image path and a check-in date string. It is passed between
 * components as a Parcelable, with the food list written as a typed list of DietFood. The nested
 * PostDiet is a separate request body, set once through its constructor, whose Gson names give the
 * snake_case keys sent when a check-in is posted.
 */
package com.privira.app.diet.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.privira.app.entity.UserLink;

import java.util.ArrayList;
import java.util.List;

public class DietCheckIn implements Parcelable {

    public boolean isFreeCharge() {
        return isFreeCharge;
    }

    public void setFreeCharge(boolean freeCharge) {
        isFreeCharge = freeCharge;
    }

    public void setDietCheckinDate(String dietCheckinDate) {
        this.dietCheckinDate = dietCheckinDate;
    }

    public String getDietCheckinDate() {
        return dietCheckinDate;
    }

    /**
     * Written as a single byte, 1 for true and 0 for false; any non-zero byte reads back as true.
     */
    private boolean isFreeCharge;
    /**
     * May be null. writeTypedList records a null list and createTypedArrayList returns null for
     * it, so callers must check before iterating.
     */
    private ArrayList<DietFood> dietFoods;
    private String dietType;
    private String dietFat;
    private String dietProtein;
    private String dietCarbohydrate;
    private String dietCellulose;
    private String dietOriginPath;
    /**
     * Kept as text, not a Date, and copied to the parcel as it is.
     */
    private String dietCheckinDate;

    public String getDietOriginPath() {
        return dietOriginPath;
    }

    public void setDietOriginPath(String dietOriginPath) {
        this.dietOriginPath = dietOriginPath;
    }

    public ArrayList<DietFood> getDietFoods() {
        return dietFoods;
    }

    public void setDietFoods(ArrayList<DietFood> dietFoods) {
        this.dietFoods = dietFoods;
    }

    public String getDietType() {
        return dietType;
    }

    public void setDietType(String dietType) {
        this.dietType = dietType;
    }

    public String getDietFat() {
        return dietFat;
    }

    public void setDietFat(String dietFat) {
        this.dietFat = dietFat;
    }

    public String getDietProtein() {
        return dietProtein;
    }

    public void setDietProtein(String dietProtein) {
        this.dietProtein = dietProtein;
    }

    public String getDietCarbohydrate() {
        return dietCarbohydrate;
    }

    public void setDietCarbohydrate(String dietCarbohydrate) {
        this.dietCarbohydrate = dietCarbohydrate;
    }

    public String getDietCellulose() {
        return dietCellulose;
    }

    public void setDietCellulose(String dietCellulose) {
        this.dietCellulose = dietCellulose;
    }

    public DietCheckIn() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the parcel layout and must match the Parcel constructor line for
     * line. Adding a field means adding it at the same place in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(isFreeCharge ? (byte) 1 : (byte) 0);
        dest.writeTypedList(dietFoods);
        dest.writeString(this.dietType);
        dest.writeString(this.dietFat);
        dest.writeString(this.dietProtein);
        dest.writeString(this.dietCarbohydrate);
        dest.writeString(this.dietCellulose);
        dest.writeString(this.dietOriginPath);
        dest.writeString(this.dietCheckinDate);
    }

    protected DietCheckIn(Parcel in) {
        this.isFreeCharge = in.readByte() != 0;
        // DietFood.CREATOR builds each list element, so DietFood's own write and read order
        // governs the bytes inside the list.
        this.dietFoods = in.createTypedArrayList(DietFood.CREATOR);
        this.dietType = in.readString();
        this.dietFat = in.readString();
        this.dietProtein = in.readString();
        this.dietCarbohydrate = in.readString();
        this.dietCellulose = in.readString();
        this.dietOriginPath = in.readString();
        this.dietCheckinDate = in.readString();
    }

    public static final Parcelable.Creator<DietCheckIn> CREATOR = new Parcelable.Creator<DietCheckIn>() {
        @Override
        public DietCheckIn createFromParcel(Parcel source) {
            return new DietCheckIn(source);
        }

        @Override
        public DietCheckIn[] newArray(int size) {
            return new DietCheckIn[size];
        }
    };

    public static class PostDiet {

        String content;
        @SerializedName(value = "is_private")
        boolean isPrivate;
        @SerializedName(value = "checkin_id")
        String checkIn;
        @SerializedName(value = "diet_type")
        String dietType;
        @SerializedName(value = "diet_fat")
        String dietFat;
        @SerializedName(value = "diet_protein")
        String dietProtein;
        @SerializedName(value = "diet_carbohydrate")
        String dietCarbohydrate;
        @SerializedName(value = "diet_cellulose")
        String dietCellulose;
        @SerializedName(value = "diet_image")
        String dietImage;
        @SerializedName(value = "user_link")
        List<UserLink> userLink;
        @SerializedName(value = "image")
        String imageId;
        @SerializedName(value = "diet_checkin_date")
        String dietCheckinDate;

        /**
         * The parameters come in a different order from the fields: imageId first, then content,
         * userLink, checkIn and isPrivate, then the diet values ending with the check-in date.
         * Swapping any of the many adjacent String arguments still compiles, so callers must
         * follow this order.
         */
        public PostDiet(String imageId, String content, List<UserLink> userLink,
                        String checkIn, boolean isPrivate,
                        String dietType, String dietFat, String dietProtein, String dietCarbohydrate,
                        String dietCellulose, String dietImage, String dietCheckinDate) {
            this.imageId = imageId;
            this.content = content;
            this.userLink = userLink;
            this.checkIn = checkIn;
            this.isPrivate = isPrivate;

            this.dietType = dietType;
            this.dietFat = dietFat;
            this.dietProtein = dietProtein;
            this.dietCarbohydrate = dietCarbohydrate;
            this.dietCellulose = dietCellulose;
            this.dietImage = dietImage;
            this.dietCheckinDate = dietCheckinDate;
        }
    }
}
