/*
 * Holds a user's body profile for building a custom plan: sex, exercise rate, height, weight, fat
 * rate, fat percentage text, plan type, and the centre and start radius of a reveal. newNull
 * supplies sex-specific defaults when no profile exists, and getCoefficient turns the exercise
 * rate into a multiplier. For parceling, the two enums travel as ordinals. The Parcel constructor
 * turns them back through Sex.parse and ExerciseRate.parse before delegating to the full
 * constructor.
 */
package com.privira.app.entity.course.extra;

import android.os.Parcel;
import android.os.Parcelable;

import com.privira.app.entity.misc.ExerciseRate;
import com.privira.app.entity.misc.Sex;

public class CustomModel implements Parcelable {

    /**
     * Default height, weight and fat rate per sex, used only by newNull.
     */
    private static final int NULL_MALE_HEIGHT = 172;
    private static final int NULL_FEMALE_HEIGHT = 165;
    private static final int NULL_MALE_WEIGHT = 61;
    private static final int NULL_FEMALE_WEIGHT = 50;
    private static final int NULL_MALE_FAT_RATE = 4;
    private static final int NULL_FEMALE_FAT_RATE = 4;
    /**
     * Allowed values for mCustomType; newNull always picks CUSTOM_BOTH.
     */
    public static final String CUSTOM_BOTH = "both";
    public static final String CUSTOM_GYM = "gym";
    public static final String CUSTOM_HOME = "home";

    private Sex mSex;
    private int mHeight;
    private int mWeight;
    private ExerciseRate mExerciseRate;
    private int mFatRate;
    private int mRevealX;
    private int mRevealY;
    private int mStartRadius;
    private float mCoefficient;
    private String mFatPercentage;
    private String mCustomType;

    public static final Creator<CustomModel> CREATOR = new CustomModelCreator();

    public CustomModel(Sex sex, ExerciseRate exerciseRate, int height,
                       int weight, int fatRate, int revealX, int revealY, int startRadius, String fatPercentage, String customType) {
        this.mSex = sex;
        this.mExerciseRate = exerciseRate;
        this.mHeight = height;
        this.mWeight = weight;
        this.mFatRate = fatRate;
        this.mRevealX = revealX;
        this.mRevealY = revealY;
        this.mStartRadius = startRadius;
        this.mFatPercentage = fatPercentage;
        this.mCustomType = customType;
    }

    public CustomModel() {
    }

    /**
     * Java evaluates arguments left to right, so the reads run in the same order writeToParcel
     * wrote them: sex ordinal, rate ordinal, six ints, then the two strings.
     */
    public CustomModel(Parcel in) {
        this(
                Sex.parse(in.readInt()),
                ExerciseRate.parse(in.readInt()),
                in.readInt(),
                in.readInt(),
                in.readInt(),
                in.readInt(),
                in.readInt(),
                in.readInt(),
                in.readString(),
                in.readString()
        );
    }

    /**
     * With isMale true this yields MALE, OCCASIONAL, height 172, weight 61, fat rate 4, reveal
     * values 0, a null fat percentage and "both"; false gives FEMALE with 165, 50 and 4 in the
     * same places.
     */
    public static CustomModel newNull(boolean isMale) {
        if(isMale){
            return new CustomModel(Sex.MALE, ExerciseRate.OCCASIONAL, NULL_MALE_HEIGHT, NULL_MALE_WEIGHT, NULL_MALE_FAT_RATE, 0, 0, 0, null, CUSTOM_BOTH);
        }else {
            return new CustomModel(Sex.FEMALE, ExerciseRate.OCCASIONAL, NULL_FEMALE_HEIGHT, NULL_FEMALE_WEIGHT, NULL_FEMALE_FAT_RATE, 0, 0, 0, null, CUSTOM_BOTH);
        }


    }


    /**
     * False both for FEMALE and for a null sex, as left by the no-argument constructor.
     */
    public boolean isMale() {
        return mSex == Sex.MALE;
    }

    public Sex getSex() {
        return mSex;
    }

    public void setSex(Sex mSex) {
        this.mSex = mSex;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public int getWeight() {
        return mWeight;
    }

    public void setWeight(int mWeight) {
        this.mWeight = mWeight;
    }

    public ExerciseRate getExerciseRate() {
        return mExerciseRate;
    }

    public String getCustomType() {
        return mCustomType;
    }

    public void setCustomType(String mCustomType) {
        this.mCustomType = mCustomType;
    }

    public void setExerciseRate(ExerciseRate mExerciseRate) {
        this.mExerciseRate = mExerciseRate;
    }

    public int getFatRate() {
        return mFatRate;
    }

    public void setFatRate(int mFatRate) {
        this.mFatRate = mFatRate;
    }

    public int getRevealX() {
        return mRevealX;
    }

    public void setRevealX(int mRevealX) {
        this.mRevealX = mRevealX;
    }

    public int getRevealY() {
        return mRevealY;
    }

    public void setRevealY(int mRevealY) {
        this.mRevealY = mRevealY;
    }

    public int getStartRadius() {
        return mStartRadius;
    }

    public void setStartRadius(int mStartRadius) {
        this.mStartRadius = mStartRadius;
    }

    public String getFatPercentage() {
        return mFatPercentage;
    }

    public void setFatPercentage(String mFatPercentage) {
        this.mFatPercentage = mFatPercentage;
    }

    /**
     * Maps NEVER to 1.2, OCCASIONAL to 1.55 and ALWAYS to 1.9; any other constant keeps the
     * starting 1.2. A switch on a null enum throws NullPointerException, so mExerciseRate must be
     * set first, which the no-argument constructor does not do.
     */
    public float getCoefficient() {
        float coe = 1.2f;
        switch (mExerciseRate) {
            case NEVER:
                coe = 1.2f;
                break;
            case OCCASIONAL:
                coe = 1.55f;
                break;
            case ALWAYS:
                coe = 1.9f;
                break;
        }
        return coe;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * ordinal() needs non-null enums, so mSex and mExerciseRate must be set before parceling. The
     * read side hands these ints to Sex.parse and ExerciseRate.parse, so both must accept the
     * ordinals written here.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(mSex.ordinal());
        dest.writeInt(mExerciseRate.ordinal());
        dest.writeInt(mHeight);
        dest.writeInt(mWeight);
        dest.writeInt(mFatRate);
        dest.writeInt(mRevealX);
        dest.writeInt(mRevealY);
        dest.writeInt(mStartRadius);
        dest.writeString(mFatPercentage);
        dest.writeString(mCustomType);
    }
}
