/*
 * Holds seven non-null Integer values, hasActivity through hasSticker, whose accessors map to
 * snake_case JSON keys such as has_activity. Construction rejects any null value. writeToParcel
 * and the private Parcel constructor must agree on one fixed order of seven values. equals
 * compares against any Statistic through its accessors, and hashCode folds the seven values
 * together in that same order.
 */
package com.privira.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_Statistic extends Statistic {
  public static final Parcelable.Creator<AutoParcel_Statistic> CREATOR
      = new Parcelable.Creator<AutoParcel_Statistic>() {
    public AutoParcel_Statistic createFromParcel(Parcel in) {
      return new AutoParcel_Statistic(in);
    }

    public AutoParcel_Statistic[] newArray(int size) {
      return new AutoParcel_Statistic[size];
    }
  };
  /**
   * Class loader handed to each readValue call during unparceling.
   */
  private static final ClassLoader CL = AutoParcel_Statistic.class.getClassLoader();
  private final Integer hasActivity;
  private final Integer hasImage;
  private final Integer hasPraiseToOther;
  private final Integer hasPraiseFromOther;
  private final Integer hasFollower;
  private final Integer hasFollowee;
  private final Integer hasSticker;

  /**
   * Throws a NullPointerException naming the first null argument in declaration order. Unparceled
   * instances pass through these checks as well.
   */
  AutoParcel_Statistic(
      Integer hasActivity,
      Integer hasImage,
      Integer hasPraiseToOther,
      Integer hasPraiseFromOther,
      Integer hasFollower,
      Integer hasFollowee,
      Integer hasSticker) {
    if (hasActivity == null) {
      throw new NullPointerException("Null hasActivity");
    }
    this.hasActivity = hasActivity;
    if (hasImage == null) {
      throw new NullPointerException("Null hasImage");
    }
    this.hasImage = hasImage;
    if (hasPraiseToOther == null) {
      throw new NullPointerException("Null hasPraiseToOther");
    }
    this.hasPraiseToOther = hasPraiseToOther;
    if (hasPraiseFromOther == null) {
      throw new NullPointerException("Null hasPraiseFromOther");
    }
    this.hasPraiseFromOther = hasPraiseFromOther;
    if (hasFollower == null) {
      throw new NullPointerException("Null hasFollower");
    }
    this.hasFollower = hasFollower;
    if (hasFollowee == null) {
      throw new NullPointerException("Null hasFollowee");
    }
    this.hasFollowee = hasFollowee;
    if (hasSticker == null) {
      throw new NullPointerException("Null hasSticker");
    }
    this.hasSticker = hasSticker;
  }

  /**
   * Each JSON name differs from its Java name only by snake_case spelling. Changing a key here
   * changes the name the value is serialized under.
   */
  @Override
  @JsonProperty("has_activity")
  public Integer hasActivity() {
    return hasActivity;
  }

  @Override
  @JsonProperty("has_image")
  public Integer hasImage() {
    return hasImage;
  }

  @Override
  @JsonProperty("has_praise_to_other")
  public Integer hasPraiseToOther() {
    return hasPraiseToOther;
  }

  @Override
  @JsonProperty("has_praise_from_other")
  public Integer hasPraiseFromOther() {
    return hasPraiseFromOther;
  }

  @Override
  @JsonProperty("has_follower")
  public Integer hasFollower() {
    return hasFollower;
  }

  @Override
  @JsonProperty("has_followee")
  public Integer hasFollowee() {
    return hasFollowee;
  }

  @Override
  @JsonProperty("has_sticker")
  public Integer hasSticker() {
    return hasSticker;
  }

  @Override
  public String toString() {
    return "Statistic{"
        + "hasActivity=" + hasActivity + ", "
        + "hasImage=" + hasImage + ", "
        + "hasPraiseToOther=" + hasPraiseToOther + ", "
        + "hasPraiseFromOther=" + hasPraiseFromOther + ", "
        + "hasFollower=" + hasFollower + ", "
        + "hasFollowee=" + hasFollowee + ", "
        + "hasSticker=" + hasSticker
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Integer.equals compares values, not identity. For example, two separately boxed 1000 values
    // still compare equal, where == could fail.
    if (o instanceof Statistic) {
      Statistic that = (Statistic) o;
      return (this.hasActivity.equals(that.hasActivity()))
           && (this.hasImage.equals(that.hasImage()))
           && (this.hasPraiseToOther.equals(that.hasPraiseToOther()))
           && (this.hasPraiseFromOther.equals(that.hasPraiseFromOther()))
           && (this.hasFollower.equals(that.hasFollower()))
           && (this.hasFollowee.equals(that.hasFollowee()))
           && (this.hasSticker.equals(that.hasSticker()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field, multiplies by 1000003 and XORs in that field's hash, with
    // silent int overflow. Integer.hashCode is the value itself, so a hasActivity of 5 makes h
    // equal 1000003 ^ 5 after the first step.
    int h = 1;
    h *= 1000003;
    h ^= hasActivity.hashCode();
    h *= 1000003;
    h ^= hasImage.hashCode();
    h *= 1000003;
    h ^= hasPraiseToOther.hashCode();
    h *= 1000003;
    h ^= hasPraiseFromOther.hashCode();
    h *= 1000003;
    h ^= hasFollower.hashCode();
    h *= 1000003;
    h ^= hasFollowee.hashCode();
    h *= 1000003;
    h ^= hasSticker.hashCode();
    return h;
  }

  /**
   * Reads seven values in the same order writeToParcel writes them. Each cast relies on that
   * order, and a null read back makes the constructor throw.
   */
  private AutoParcel_Statistic(Parcel in) {
    this(
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL));
  }

  /**
   * writeValue tags each Integer with its type ahead of the value, which lets readValue return an
   * Integer to cast. The order here must match the private constructor.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.hasActivity);
    dest.writeValue(this.hasImage);
    dest.writeValue(this.hasPraiseToOther);
    dest.writeValue(this.hasPraiseFromOther);
    dest.writeValue(this.hasFollower);
    dest.writeValue(this.hasFollowee);
    dest.writeValue(this.hasSticker);
  }

  /**
   * No file descriptors are parceled, so no special contents are reported.
   */
  @Override
  public int describeContents() {
    return 0;
  }
}
