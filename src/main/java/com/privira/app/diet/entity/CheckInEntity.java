/*
 * Holds one meal check-in: its meal type, nutrient values, image ID, meal text and the dietitian's
 * reply, along with three timestamps. Two check-ins count as the same entry when meal type and
 * check-in date match, whatever their other fields hold. Instances move between Android components
 * as Parcelables. writeToParcel and the Parcel constructor walk the same eleven fields in the same
 * order, and each Date is encoded as epoch milliseconds with -1 for null.
 */
package com.privira.app.diet.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.Date;

public class CheckInEntity implements Parcelable {

    /**
     * Values for mealType; the same three strings appear as DietFood's meal constants.
     */
    public static final String TYPE_BREAKFASE = "breakfast";
    public static final String TYPE_LUNCH = "lunch";
    public static final String TYPE_DINNER = "dinner";

    /**
     * 上传时间
     */
    private Date createTime;
    /**
     * Together with mealType, this is the only field that equals and hashCode look at.
     */
    private Date checkinDate;
    /**
     * 早餐午餐晚餐
     */
    private String mealType;
    /**
     * 碳水化合物
     */
    private String carbohydrate;
    /**
     * 蛋白质
     */
    private String protein;
    /**
     * 脂肪
     */
    private String fat;
    /**
     * 纤维素
     */
    private String cellulose;
    /**
     * 图片ID
     */
    private String image;
    /**
     * 膳食本身的内容
     */
    private String content;
    /**
     * 营养师回复内容
     */
    private String reply;
    /**
     * 营养师回复时间
     */

    private Date replyTime;

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getCheckinDate() {
        return checkinDate;
    }

    public void setCheckinDate(Date checkinDate) {
        this.checkinDate = checkinDate;
    }
    @NonNull
    public String getMealType() {
        return mealType;
    }

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }

    public String getCarbohydrate() {
        return carbohydrate;
    }

    public void setCarbohydrate(String carbohydrate) {
        this.carbohydrate = carbohydrate;
    }

    public String getProtein() {
        return protein;
    }

    public void setProtein(String protein) {
        this.protein = protein;
    }

    public String getFat() {
        return fat;
    }

    public void setFat(String fat) {
        this.fat = fat;
    }

    public String getCellulose() {
        return cellulose;
    }

    public void setCellulose(String cellulose) {
        this.cellulose = cellulose;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public Date getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(Date replyTime) {
        this.replyTime = replyTime;
    }

    /**
     * Compares only mealType and checkinDate, treating null safely: two nulls match, and a null
     * never matches a non-null. So a breakfast and a lunch on the same date differ, while two
     * breakfast records for the same date are equal even if their nutrients or replies differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CheckInEntity that = (CheckInEntity) o;

        if (mealType != null ? !mealType.equals(that.mealType) : that.mealType != null) return false;
        return checkinDate != null ? checkinDate.equals(that.checkinDate) : that.checkinDate == null;

    }

    /**
     * Mirrors equals so that equal entries hash alike. The hash is 31 times the meal type's hash
     * plus the date's hash, using 0 for a null field.
     */
    @Override
    public int hashCode() {
        int result = mealType != null ? mealType.hashCode() : 0;
        result = 31 * result + (checkinDate != null ? checkinDate.hashCode() : 0);
        return result;
    }

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public CheckInEntity(){}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the parcel layout: checkinDate, createTime, the eight strings from
     * mealType to reply, then replyTime. The Parcel constructor must read in exactly this order,
     * or every later field is shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Date becomes its epoch milliseconds, and -1 stands for null.
        dest.writeLong(this.checkinDate != null ? this.checkinDate.getTime() : -1);
        dest.writeLong(this.createTime != null ? this.createTime.getTime() : -1);
        dest.writeString(this.mealType);
        dest.writeString(this.carbohydrate);
        dest.writeString(this.protein);
        dest.writeString(this.fat);
        dest.writeString(this.cellulose);
        dest.writeString(this.image);
        dest.writeString(this.content);
        dest.writeString(this.reply);
        dest.writeLong(this.replyTime != null ? this.replyTime.getTime() : -1);
    }

    /**
     * Reads the fields back in writeToParcel's order, turning each -1 long back into a null Date.
     */
    protected CheckInEntity(Parcel in) {
        long tmpCheckinDate = in.readLong();
        this.checkinDate = tmpCheckinDate == -1 ? null : new Date(tmpCheckinDate);
        long tmpCreateTime = in.readLong();
        this.createTime = tmpCreateTime == -1 ? null : new Date(tmpCreateTime);
        this.mealType = in.readString();
        this.carbohydrate = in.readString();
        this.protein = in.readString();
        this.fat = in.readString();
        this.cellulose = in.readString();
        this.image = in.readString();
        this.content = in.readString();
        this.reply = in.readString();
        long tmpReplyTime = in.readLong();
        this.replyTime = tmpReplyTime == -1 ? null : new Date(tmpReplyTime);
    }

    public static final Parcelable.Creator<CheckInEntity> CREATOR = new Parcelable.Creator<CheckInEntity>() {
        @Override
        public CheckInEntity createFromParcel(Parcel source) {
            return new CheckInEntity(source);
        }

        @Override
        public CheckInEntity[] newArray(int size) {
            return new CheckInEntity[size];
        }
    };
}
