/*
 * Holds one user's profile as mutable fields, filled by setters or the long constructor, sent
 * between Android components through a Parcel and compared only by user id. Level, gender,
 * training purpose and appliance condition are kept as strings. The typed getters parse them back
 * into enums, and the typed setters store an enum's string, substituting a default when given
 * null. nullProfile builds a placeholder with default body measurements and enum values.
 * writeToParcel and the Parcel constructor must write and read fields in exactly the same order,
 * because a Parcel carries no field names.
 */
package com.privira.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;
import com.privira.app.entity.misc.Badge;
import com.privira.app.entity.misc.Gender;
import com.privira.app.entity.misc.TrainingAppliance;
import com.privira.app.entity.misc.TrainingLevel;
import com.privira.app.entity.misc.TrainingPurpose;
import com.privira.app.service.misc.AutoGson;

import java.util.Date;
import java.util.List;

/**
 * Profile of one user. Extends BaseModel and is Parcelable so it can be passed between Android
 * components; equality and hashing go by userId only.
 */
public class ProfileEntity extends BaseModel implements Parcelable {

    /**
     * Android looks up this field by name when it rebuilds a ProfileEntity from a Parcel. The
     * creator hands the Parcel to the protected Parcel constructor.
     */
    public static final Creator<ProfileEntity> CREATOR = new ProfileEntityCreator();

    /**
     * Default height used by nullProfile, together with DEFAULT_WEIGHT of 61.
     */
    public static final int DEFAULT_HEIGHT = 172;

    private static final String DEFAULT_NAME = "";

    public static final int DEFAULT_WEIGHT = 61;

    private static final String EMPTY = "";

    /**
     * Boxed so that an unknown weight or height can stay null; writeValue and readValue carry that
     * null through a Parcel.
     */
    Integer weight;
    Integer height;
    /**
     * 对应 {@link TrainingLevel}
     */
    String level;
    /**
     * 对应 {@link Gender}
     */
    String gender;
    /**
     * 对应 {@link TrainingPurpose}
     */
    String trainingPurpose;
    /**
     * 对应 {@link TrainingAppliance}
     */
    String applianceCondition;

    /**
     * The four flags are set only through their setters or read from a Parcel. Neither constructor
     * touches them, so a new profile starts with all of them false.
     */
    boolean isVerified;

    /**
     * 被拉黑
     */
    boolean isBlocked;

    boolean isBanned;

    boolean isBeingBanned;

    String avatarUrl;
    String birthday;
    Date createTime;
    Date updateTime;
    String name;
    String avatar;
    String userId;
    String account;
    StatisticEntity statistic;
    String description;
    String descriptionImageUrl;
    String greetingText;
    String location;
    /**
     * Badges are matched against Badge enum strings by isCertification, isFtModel and isChampion.
     */
    @AutoGson.Ignore
    List<String> badge;
    Date followTime;
    Date beingFollowedTime;

    public ProfileEntity() {
    }

    /**
     * Fills every field except descriptionImageUrl, greetingText and the four boolean flags, which
     * keep null or false. The level, gender, purpose and appliance strings are stored as given,
     * without the null defaults that the typed setters apply.
     */
    public ProfileEntity(Integer weight, Integer height, Date createTime, Date updateTime, Date followTime, Date beingFollowedTime, String name, String level, String gender, String userId, String avatar, String account, String location, String birthday, String avatarUrl, String description, String trainingPurpose, String applianceCondition, StatisticEntity statistic, List<String> badge) {
        this.weight = weight;
        this.height = height;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.followTime = followTime;
        this.beingFollowedTime = beingFollowedTime;
        this.name = name;
        this.level = level;
        this.gender = gender;
        this.userId = userId;
        this.avatar = avatar;
        this.account = account;
        this.location = location;
        this.birthday = birthday;
        this.avatarUrl = avatarUrl;
        this.description = description;
        this.trainingPurpose = trainingPurpose;
        this.applianceCondition = applianceCondition;
        this.statistic = statistic;
        this.badge = badge;
    }

    /**
     * Builds a placeholder profile with weight 61, height 172, an empty name and ids, JUNIOR
     * level, SECRET gender, SHAPING purpose and NONE appliance. Its dates, statistic and badge
     * list are null. Because its userId is the empty string, any two placeholders are equal under
     * equals.
     */
    public static ProfileEntity nullProfile() {
        return new ProfileEntity(DEFAULT_WEIGHT, DEFAULT_HEIGHT, null, null, null, null, DEFAULT_NAME, TrainingLevel.JUNIOR.toString(), Gender.SECRET.toString(), EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, TrainingPurpose.SHAPING.toString(), TrainingAppliance.NONE.toString(), null, null);
    }

    public boolean isBlocked() {

        return isBlocked;
    }

    public String getApplianceCondition() {
        return applianceCondition;
    }

    public void setApplianceCondition(String applianceCondition) {
        this.applianceCondition = applianceCondition;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Date getFollowTime() {
        return followTime;
    }

    public void setFollowTime(Date followTime) {
        this.followTime = followTime;
    }

    public Date getBeingFollowedTime() {
        return beingFollowedTime;
    }

    public void setBeingFollowedTime(Date beingFollowedTime) {
        this.beingFollowedTime = beingFollowedTime;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getTrainingPurpose() {
        return trainingPurpose;
    }

    public void setTrainingPurpose(String trainingPurpose) {
        this.trainingPurpose = trainingPurpose;
    }

    public boolean isBanned() {
        return isBanned;
    }

    public void setBanned(boolean banned) {
        isBanned = banned;
    }

    public boolean isBeingBanned() {
        return isBeingBanned;
    }

    public void setBeingBanned(boolean beingBanned) {
        isBeingBanned = beingBanned;
    }

    public Integer getWeight() {
        return weight;
    }

    public Integer getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLocation() {
        return location;
    }

    public String getAccount() {
        return account;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The raw string is interpreted only here. setGender(String) stores whatever it is given
     * without checking it.
     */
    public Gender getGender() {
        return Gender.parse(gender);
    }

    public TrainingLevel getLevel() {
        return TrainingLevel.parse(level);
    }

    /**
     * Goal and preference are the typed views of trainingPurpose and applianceCondition.
     */
    public TrainingPurpose getGoal() {
        return TrainingPurpose.parse(trainingPurpose);
    }

    public TrainingAppliance getPreference() {
        return TrainingAppliance.parse(applianceCondition);
    }

    public StatisticEntity getStatistic() {
        return statistic;
    }

    public List<String> getBadge(){
        return badge;
    }

    /**
     * Returns false when the badge list is null; otherwise it returns true only if the list
     * contains the ACE badge string. isFtModel and isChampion follow the same pattern with their
     * own badges.
     */
    public boolean isCertification() {
        return getBadge() != null && getBadge().contains(Badge.ACE.getBadge());
    }

    public boolean isFtModel() {
        return getBadge() != null && getBadge().contains(Badge.FTMODEL.getBadge());
    }

    public boolean isChampion() {
        return getBadge() != null && getBadge().contains(Badge.CHAMPION.getBadge());
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A null level falls back to JUNIOR, the same value nullProfile uses.
     */
    public void setLevel(TrainingLevel level) {
        if(level == null) {
            this.level = TrainingLevel.JUNIOR.toString();
        } else {
            this.level = level.toString();
        }
    }

    /**
     * Stores the lower-cased enum name rather than toString(). A null gender falls back to MALE,
     * whereas nullProfile uses SECRET.
     */
    public void setGender(Gender gender) {
        if(gender == null) {
            this.gender = Gender.MALE.name().toLowerCase();
        } else {
            this.gender = gender.name().toLowerCase();
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * A null purpose falls back to SHAPING, and a null appliance (below) falls back to NONE, the
     * same values nullProfile uses.
     */
    public void setTrainingPurpose(TrainingPurpose purpose) {
        if(purpose == null) {
            this.trainingPurpose = TrainingPurpose.SHAPING.toString();
        } else {
            this.trainingPurpose = purpose.toString();
        }
    }

    public void setApplianceCondition(TrainingAppliance appliance) {
        if(appliance == null) {
            this.applianceCondition = TrainingAppliance.NONE.toString();
        }
        else {
            this.applianceCondition = appliance.toString();
        }
    }

    public void setBadge(List<String> badge) {
        this.badge = badge;
    }

    public void setStatistic(StatisticEntity statistic) {
        this.statistic = statistic;
    }

    public void setBlocked(boolean blocked) {
        isBlocked = blocked;
    }

    public String getDescriptionImageUrl() {
        return descriptionImageUrl;
    }

    public void setDescriptionImageUrl(String descriptionImageUrl) {
        this.descriptionImageUrl = descriptionImageUrl;
    }

    public String getGreetingText() {
        return greetingText;
    }

    public void setGreetingText(String greetingText) {
        this.greetingText = greetingText;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public void setVerified(boolean verified) {
        isVerified = verified;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProfileEntity that = (ProfileEntity) o;

        // Two profiles whose userId is null on both sides compare equal.
        return userId != null ? userId.equals(that.userId) : that.userId == null;

    }

    @Override
    public int hashCode() {
        // Returns 0 for a null userId, which keeps hashCode consistent with equals.
        return userId != null ? userId.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is a contract with the Parcel constructor. Adding, removing or
        // reordering a write without the matching read shifts every later field.
        dest.writeValue(this.weight);
        dest.writeValue(this.height);
        // Dates are written as epoch milliseconds, with -1 standing for null. A Date exactly one
        // millisecond before the epoch would therefore be read back as null.
        dest.writeLong(createTime != null ? createTime.getTime() : -1);
        dest.writeLong(updateTime != null ? updateTime.getTime() : -1);
        dest.writeLong(followTime != null ? followTime.getTime() : -1);
        dest.writeLong(beingFollowedTime != null ? beingFollowedTime.getTime() : -1);
        dest.writeString(this.name);
        dest.writeString(this.level);
        dest.writeString(this.gender);
        dest.writeString(this.userId);
        dest.writeString(this.avatar);
        dest.writeString(this.account);
        dest.writeString(this.location);
        dest.writeString(this.birthday);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.description);
        dest.writeString(this.trainingPurpose);
        dest.writeString(this.applianceCondition);
        // Booleans are written as single bytes, 1 for true and 0 for false.
        dest.writeByte(isVerified ? (byte) 1 : (byte) 0);
        dest.writeByte(isBlocked ? (byte) 1 : (byte) 0);
        dest.writeByte(isBanned ? (byte) 1 : (byte) 0);
        dest.writeByte(isBeingBanned ? (byte) 1 : (byte) 0);
        dest.writeString(this.descriptionImageUrl);
        dest.writeString(this.greetingText);
        // The statistic object writes itself. The badge list is written here even though its field
        // carries the AutoGson.Ignore marker.
        dest.writeParcelable(this.statistic, flags);
        dest.writeStringList(this.badge);
    }

    protected ProfileEntity(Parcel in) {
        // Reads in the same order that writeToParcel wrote; readValue gives back the boxed Integer
        // or null.
        this.weight = (Integer) in.readValue(Integer.class.getClassLoader());
        this.height = (Integer) in.readValue(Integer.class.getClassLoader());
        // -1 becomes a null Date again; any other value becomes a Date at that epoch millisecond.
        long tmpCreateTime = in.readLong();
        this.createTime = tmpCreateTime == -1 ? null : new Date(tmpCreateTime);
        long tmpUpdateTime = in.readLong();
        this.updateTime = tmpUpdateTime == -1 ? null : new Date(tmpUpdateTime);
        long tmpFollowTime = in.readLong();
        this.followTime = tmpFollowTime == -1 ? null : new Date(tmpFollowTime);
        long tmpBeingFollowedTime = in.readLong();
        this.beingFollowedTime = tmpBeingFollowedTime == -1 ? null : new Date(tmpBeingFollowedTime);
        this.name = in.readString();
        this.level = in.readString();
        this.gender = in.readString();
        this.userId = in.readString();
        this.avatar = in.readString();
        this.account = in.readString();
        this.location = in.readString();
        this.birthday = in.readString();
        this.avatarUrl = in.readString();
        this.description = in.readString();
        this.trainingPurpose = in.readString();
        this.applianceCondition = in.readString();
        // Any non-zero byte reads as true.
        this.isVerified = in.readByte() != 0;
        this.isBlocked = in.readByte() != 0;
        this.isBanned = in.readByte() != 0;
        this.isBeingBanned = in.readByte() != 0;
        this.descriptionImageUrl = in.readString();
        this.greetingText = in.readString();
        // StatisticEntity's class loader is passed so that the nested Parcelable can be
        // instantiated.
        this.statistic = in.readParcelable(StatisticEntity.class.getClassLoader());
        // Gives a new ArrayList, or null if a null list was written.
        this.badge = in.createStringArrayList();
    }
}
