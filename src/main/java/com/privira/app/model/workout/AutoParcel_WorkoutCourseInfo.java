/*
 * Holds a course as it is offered to users. It has the course fields of WorkoutCourseData without
 * the level and movement lists, plus a product cover, price, scores, subscription state,
 * subscriber count and preview image ids. The constructor checks required fields, equals and
 * hashCode compare every field, and CREATOR rebuilds an instance by reading back, in the same
 * order, the twenty-three values that writeToParcel writes. Subscription state is kept in a
 * Mutable field that Jackson ignores, and the JSON names theme_id and preview_image map to
 * backgroundId and previewImageIds.
 */
package com.privira.app.model.workout;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.privira.app.model.misc.Mutable;

import java.util.List;

final class AutoParcel_WorkoutCourseInfo extends WorkoutCourseInfo {

    /**
     * The optional fields are gender, tip, averageScore, score and previewImageIds; the
     * constructor checks every other field for null.
     */
    private final String id;
    private final String title;
    private final String description;
    private final Integer fatBurning;
    private final Integer bodyShaping;
    private final Integer muscleBuilding;
    private final Integer difficulty;
    private final Long createTime;
    private final String codename;
    private final Integer revision;
    private final String coverId;
    private final String backgroundId;
    private final String gender;
    private final String tip;
    private final Boolean isCustom;
    private final Boolean isSchedule;
    private final String productCoverId;
    private final Integer price;
    private final Integer averageScore;
    private final Integer score;
    /**
     * The reference never changes after construction. It must be non-null, and it takes part in
     * equals, hashCode and the parcel.
     */
    private final Mutable<Boolean> mutableIsSubscribed;
    private final Integer subscribeUserCount;
    /**
     * Stored as passed without a copy and may be null, so later changes a caller makes to the list
     * show up in equals, hashCode and the parcel.
     */
    private final List<String> previewImageIds;

    /**
     * Throws NullPointerException for the first null required argument in parameter order. For
     * example, a null price fails with "Null price", while a null score is accepted and score()
     * then returns null. The Parcel constructor also comes through here.
     */
    AutoParcel_WorkoutCourseInfo(
            String id,
            String title,
            String description,
            Integer fatBurning,
            Integer bodyShaping,
            Integer muscleBuilding,
            Integer difficulty,
            Long createTime,
            String codename,
            Integer revision,
            String coverId,
            String backgroundId,
            String gender,
            String tip,
            Boolean isCustom,
            Boolean isSchedule,
            String productCoverId,
            Integer price,
            Integer averageScore,
            Integer score,
            Mutable<Boolean> mutableIsSubscribed,
            Integer subscribeUserCount,
            List<String> previewImageIds) {
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        if (description == null) {
            throw new NullPointerException("Null description");
        }
        this.description = description;
        if (fatBurning == null) {
            throw new NullPointerException("Null fatBurning");
        }
        this.fatBurning = fatBurning;
        if (bodyShaping == null) {
            throw new NullPointerException("Null bodyShaping");
        }
        this.bodyShaping = bodyShaping;
        if (muscleBuilding == null) {
            throw new NullPointerException("Null muscleBuilding");
        }
        this.muscleBuilding = muscleBuilding;
        if (difficulty == null) {
            throw new NullPointerException("Null difficulty");
        }
        this.difficulty = difficulty;
        if (createTime == null) {
            throw new NullPointerException("Null createTime");
        }
        this.createTime = createTime;
        if (codename == null) {
            throw new NullPointerException("Null codename");
        }
        this.codename = codename;
        if (revision == null) {
            throw new NullPointerException("Null revision");
        }
        this.revision = revision;
        if (coverId == null) {
            throw new NullPointerException("Null coverId");
        }
        this.coverId = coverId;
        if (backgroundId == null) {
            throw new NullPointerException("Null backgroundId");
        }
        this.backgroundId = backgroundId;
        this.gender = gender;
        this.tip = tip;
        if (isCustom == null) {
            throw new NullPointerException("Null isCustom");
        }
        this.isCustom = isCustom;
        if (isSchedule == null) {
            throw new NullPointerException("Null isSchedule");
        }
        this.isSchedule = isSchedule;
        if (productCoverId == null) {
            throw new NullPointerException("Null productCoverId");
        }
        this.productCoverId = productCoverId;
        if (price == null) {
            throw new NullPointerException("Null price");
        }
        this.price = price;
        // No checks: averageScore and score may be null, and equals and hashCode treat null as a
        // value of its own.
        this.averageScore = averageScore;
        this.score = score;
        if (mutableIsSubscribed == null) {
            throw new NullPointerException("Null mutableIsSubscribed");
        }
        this.mutableIsSubscribed = mutableIsSubscribed;
        if (subscribeUserCount == null) {
            throw new NullPointerException("Null subscribeUserCount");
        }
        this.subscribeUserCount = subscribeUserCount;
        this.previewImageIds = previewImageIds;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public String description() {
        return description;
    }

    @Override
    public Integer fatBurning() {
        return fatBurning;
    }

    @Override
    public Integer bodyShaping() {
        return bodyShaping;
    }

    @Override
    public Integer muscleBuilding() {
        return muscleBuilding;
    }

    @Override
    public Integer difficulty() {
        return difficulty;
    }

    @Override
    public Long createTime() {
        return createTime;
    }

    @Override
    public String codename() {
        return codename;
    }

    @Override
    public Integer revision() {
        return revision;
    }

    @Override
    public String coverId() {
        return coverId;
    }

    /**
     * Jackson uses theme_id as the JSON name of this property.
     */
    @JsonProperty("theme_id")
    @Override
    public String backgroundId() {
        return backgroundId;
    }

    @Nullable
    @Override
    public String gender() {
        return gender;
    }

    @Nullable
    @Override
    public String tip() {
        return tip;
    }

    @Override
    public Boolean isCustom() {
        return isCustom;
    }

    @Override
    public Boolean isSchedule() {
        return isSchedule;
    }

    @Override
    public String productCoverId() {
        return productCoverId;
    }

    @Override
    public Integer price() {
        return price;
    }

    @Nullable
    @Override
    public Integer averageScore() {
        return averageScore;
    }

    @Nullable
    @Override
    public Integer score() {
        return score;
    }

    /**
     * Jackson leaves this property out, so the subscription flag is neither written nor read
     * through JSON.
     */
    @JsonIgnore
    @Override
    public Mutable<Boolean> mutableIsSubscribed() {
        return mutableIsSubscribed;
    }

    @Override
    public Integer subscribeUserCount() {
        return subscribeUserCount;
    }

    /**
     * Exposed to Jackson as preview_image. A null list differs from an empty one in equals, and in
     * hashCode too, where null adds 0 and an empty list adds 1.
     */
    @JsonProperty("preview_image")
    @Nullable
    @Override
    public List<String> previewImageIds() {
        return previewImageIds;
    }

    @Override
    public String toString() {
        return "WorkoutCourseInfo{"
            + "id=" + id
            + ", title=" + title
            + ", description=" + description
            + ", fatBurning=" + fatBurning
            + ", bodyShaping=" + bodyShaping
            + ", muscleBuilding=" + muscleBuilding
            + ", difficulty=" + difficulty
            + ", createTime=" + createTime
            + ", codename=" + codename
            + ", revision=" + revision
            + ", coverId=" + coverId
            + ", backgroundId=" + backgroundId
            + ", gender=" + gender
            + ", tip=" + tip
            + ", isCustom=" + isCustom
            + ", isSchedule=" + isSchedule
            + ", productCoverId=" + productCoverId
            + ", price=" + price
            + ", averageScore=" + averageScore
            + ", score=" + score
            + ", mutableIsSubscribed=" + mutableIsSubscribed
            + ", subscribeUserCount=" + subscribeUserCount
            + ", previewImageIds=" + previewImageIds
            + "}";
    }

    /**
     * Matches any WorkoutCourseInfo through its accessors, so a different subclass holding equal
     * values counts as equal. The five optional fields use the null-safe form; for the others, a
     * null on the other side simply yields false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof WorkoutCourseInfo) {
            WorkoutCourseInfo that = (WorkoutCourseInfo) o;
            return (this.id.equals(that.id()))
                 && (this.title.equals(that.title()))
                 && (this.description.equals(that.description()))
                 && (this.fatBurning.equals(that.fatBurning()))
                 && (this.bodyShaping.equals(that.bodyShaping()))
                 && (this.muscleBuilding.equals(that.muscleBuilding()))
                 && (this.difficulty.equals(that.difficulty()))
                 && (this.createTime.equals(that.createTime()))
                 && (this.codename.equals(that.codename()))
                 && (this.revision.equals(that.revision()))
                 && (this.coverId.equals(that.coverId()))
                 && (this.backgroundId.equals(that.backgroundId()))
                 && (this.gender == null ? that.gender() == null : this.gender.equals(that.gender()))
                 && (this.tip == null ? that.tip() == null : this.tip.equals(that.tip()))
                 && (this.isCustom.equals(that.isCustom()))
                 && (this.isSchedule.equals(that.isSchedule()))
                 && (this.productCoverId.equals(that.productCoverId()))
                 && (this.price.equals(that.price()))
                 && (this.averageScore == null ? that.averageScore() == null : this.averageScore.equals(that.averageScore()))
                 && (this.score == null ? that.score() == null : this.score.equals(that.score()))
                 && (this.mutableIsSubscribed.equals(that.mutableIsSubscribed()))
                 && (this.subscribeUserCount.equals(that.subscribeUserCount()))
                 && (this.previewImageIds == null ? that.previewImageIds() == null : this.previewImageIds.equals(that.previewImageIds()));
        }
        return false;
    }

    /**
     * Uses the same scheme as the other value types: for all twenty-three fields in declaration
     * order, multiply by 1000003 and then XOR in the field's hash, with a null optional field
     * adding 0. A null score and a score of 0 therefore hash alike, because Integer 0 also hashes
     * to 0, but equals still tells them apart.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= title.hashCode();
        h *= 1000003;
        h ^= description.hashCode();
        h *= 1000003;
        h ^= fatBurning.hashCode();
        h *= 1000003;
        h ^= bodyShaping.hashCode();
        h *= 1000003;
        h ^= muscleBuilding.hashCode();
        h *= 1000003;
        h ^= difficulty.hashCode();
        h *= 1000003;
        h ^= createTime.hashCode();
        h *= 1000003;
        h ^= codename.hashCode();
        h *= 1000003;
        h ^= revision.hashCode();
        h *= 1000003;
        h ^= coverId.hashCode();
        h *= 1000003;
        h ^= backgroundId.hashCode();
        h *= 1000003;
        h ^= (gender == null) ? 0 : gender.hashCode();
        h *= 1000003;
        h ^= (tip == null) ? 0 : tip.hashCode();
        h *= 1000003;
        h ^= isCustom.hashCode();
        h *= 1000003;
        h ^= isSchedule.hashCode();
        h *= 1000003;
        h ^= productCoverId.hashCode();
        h *= 1000003;
        h ^= price.hashCode();
        h *= 1000003;
        h ^= (averageScore == null) ? 0 : averageScore.hashCode();
        h *= 1000003;
        h ^= (score == null) ? 0 : score.hashCode();
        h *= 1000003;
        h ^= mutableIsSubscribed.hashCode();
        h *= 1000003;
        h ^= subscribeUserCount.hashCode();
        h *= 1000003;
        h ^= (previewImageIds == null) ? 0 : previewImageIds.hashCode();
        return h;
    }

    /**
     * Android calls this to rebuild instances; newArray only allocates an empty array of the
     * requested size.
     */
    public static final Parcelable.Creator<AutoParcel_WorkoutCourseInfo> CREATOR
            = new Parcelable.Creator<AutoParcel_WorkoutCourseInfo>() {
        @Override
        public AutoParcel_WorkoutCourseInfo createFromParcel(Parcel in) {
            return new AutoParcel_WorkoutCourseInfo(in);
        }

        @Override
        public AutoParcel_WorkoutCourseInfo[] newArray(int size) {
            return new AutoParcel_WorkoutCourseInfo[size];
        }
    };

    /**
     * Reads the twenty-three values in writeToParcel's order and hands them to the checked
     * constructor, so a parcel holding a null required value throws there. The Mutable and List
     * casts are unchecked.
     */
    private AutoParcel_WorkoutCourseInfo(Parcel in) {
        this(
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (Integer) in.readValue(CL),
            (Integer) in.readValue(CL),
            (Integer) in.readValue(CL),
            (Integer) in.readValue(CL),
            (Long) in.readValue(CL),
            (String) in.readValue(CL),
            (Integer) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (String) in.readValue(CL),
            (Integer) in.readValue(CL),
            (Integer) in.readValue(CL),
            (Integer) in.readValue(CL),
            (Mutable<Boolean>) in.readValue(CL),
            (Integer) in.readValue(CL),
            (List<String>) in.readValue(CL));
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order, which the Parcel constructor must match.
     * mutableIsSubscribed must be a value that writeValue can handle, such as a Parcelable or
     * Serializable, or this call throws.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(title);
        dest.writeValue(description);
        dest.writeValue(fatBurning);
        dest.writeValue(bodyShaping);
        dest.writeValue(muscleBuilding);
        dest.writeValue(difficulty);
        dest.writeValue(createTime);
        dest.writeValue(codename);
        dest.writeValue(revision);
        dest.writeValue(coverId);
        dest.writeValue(backgroundId);
        dest.writeValue(gender);
        dest.writeValue(tip);
        dest.writeValue(isCustom);
        dest.writeValue(isSchedule);
        dest.writeValue(productCoverId);
        dest.writeValue(price);
        dest.writeValue(averageScore);
        dest.writeValue(score);
        dest.writeValue(mutableIsSubscribed);
        dest.writeValue(subscribeUserCount);
        dest.writeValue(previewImageIds);
    }

    /**
     * Lets readValue resolve classes stored in the parcel, such as the Mutable wrapper. It is only
     * read after class initialisation has finished.
     */
    private static final ClassLoader CL = AutoParcel_WorkoutCourseInfo.class.getClassLoader();

}
