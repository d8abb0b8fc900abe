/*
 * Immutable value for one feed post: id, timestamps, the author's Profile, two praise holders, a
 * comment count, text, images and comments. Every object, including one rebuilt from a Parcel,
 * passes through a single constructor that rejects null for each field. writeToParcel and the
 * private Parcel constructor must list the fields in the same order, because parcel values carry
 * no names. equals and hashCode read the same ten fields, and equals takes any Feed through its
 * accessors.
 */
package com.privira.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.privira.app.model.misc.Mutable;

import java.util.ArrayList;
import java.util.List;

final class AutoParcel_Feed extends Feed {

  /**
   * Android looks up this public static field to rebuild instances from a Parcel. Each call hands
   * the parcel to the private constructor, and newArray only allocates an empty typed array.
   */
  public static final Parcelable.Creator<AutoParcel_Feed> CREATOR
      = new Parcelable.Creator<AutoParcel_Feed>() {
    @Override
    public AutoParcel_Feed createFromParcel(Parcel in) {
      return new AutoParcel_Feed(in);
    }

    @Override
    public AutoParcel_Feed[] newArray(int size) {
      return new AutoParcel_Feed[size];
    }
  };

  /**
   * Class loader passed to every readValue call, so nested values such as the Profile, images and
   * comments resolve to their classes.
   */
  private static final ClassLoader CL = AutoParcel_Feed.class.getClassLoader();
  private final String id;
  private final Long createTime;
  private final Long updateTime;
  private final Profile user;
  private final Mutable<Long> actualPraiseTime;
  private final Mutable<Integer> actualTotalPraise;
  private final Integer totalComment;
  private final String content;
  private final List<ImageResource> image;
  private final ArrayList<Comment> comment;

  /**
   * Every argument is required and is checked in declaration order. The first null found throws
   * NullPointerException naming that field, so no partly built object exists.
   */
  AutoParcel_Feed(
      String id,
      Long createTime,
      Long updateTime,
      Profile user,
      Mutable<Long> actualPraiseTime,
      Mutable<Integer> actualTotalPraise,
      Integer totalComment,
      String content,
      List<ImageResource> image,
      ArrayList<Comment> comment) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (createTime == null) {
      throw new NullPointerException("Null createTime");
    }
    this.createTime = createTime;
    if (updateTime == null) {
      throw new NullPointerException("Null updateTime");
    }
    this.updateTime = updateTime;
    if (user == null) {
      throw new NullPointerException("Null user");
    }
    this.user = user;
    if (actualPraiseTime == null) {
      throw new NullPointerException("Null actualPraiseTime");
    }
    this.actualPraiseTime = actualPraiseTime;
    if (actualTotalPraise == null) {
      throw new NullPointerException("Null actualTotalPraise");
    }
    this.actualTotalPraise = actualTotalPraise;
    if (totalComment == null) {
      throw new NullPointerException("Null totalComment");
    }
    this.totalComment = totalComment;
    if (content == null) {
      throw new NullPointerException("Null content");
    }
    this.content = content;
    if (image == null) {
      throw new NullPointerException("Null image");
    }
    this.image = image;
    if (comment == null) {
      throw new NullPointerException("Null comment");
    }
    this.comment = comment;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public Long createTime() {
    return createTime;
  }

  @Override
  public Long updateTime() {
    return updateTime;
  }

  @Override
  public Profile user() {
    return user;
  }

  /**
   * JsonIgnore keeps Jackson from treating this accessor as a JSON property, so the praise holder
   * is neither written to nor read from JSON here.
   */
  @Override
  @JsonIgnore
  public Mutable<Long> actualPraiseTime() {
    return actualPraiseTime;
  }

  @Override
  @JsonIgnore
  public Mutable<Integer> actualTotalPraise() {
    return actualTotalPraise;
  }

  /**
   * Jackson uses the key total_comment for this value instead of the accessor name.
   */
  @Override
  @JsonProperty("total_comment")
  public Integer totalComment() {
    return totalComment;
  }

  @Override
  public String content() {
    return content;
  }

  @Override
  public List<ImageResource> image() {
    return image;
  }

  @Override
  public ArrayList<Comment> comment() {
    return comment;
  }

  @Override
  public String toString() {
    return "Feed{"
        + "id=" + id
        + ", createTime=" + createTime
        + ", updateTime=" + updateTime
        + ", user=" + user
        + ", actualPraiseTime=" + actualPraiseTime
        + ", actualTotalPraise=" + actualTotalPraise
        + ", totalComment=" + totalComment
        + ", content=" + content
        + ", image=" + image
        + ", comment=" + comment
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The test is against the base type, so another Feed subclass with equal accessor values
    // compares equal. The && chain stops at the first field that differs.
    if (o instanceof Feed) {
      Feed that = (Feed) o;
      return (this.id.equals(that.id()))
           && (this.createTime.equals(that.createTime()))
           && (this.updateTime.equals(that.updateTime()))
           && (this.user.equals(that.user()))
           && (this.actualPraiseTime.equals(that.actualPraiseTime()))
           && (this.actualTotalPraise.equals(that.actualTotalPraise()))
           && (this.totalComment.equals(that.totalComment()))
           && (this.content.equals(that.content()))
           && (this.image.equals(that.image()))
           && (this.comment.equals(that.comment()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and XORing its hash, and int overflow
    // wraps silently. For example, if id hashes to 5, h becomes 1000003 ^ 5 = 1000006 before the
    // next multiply.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.createTime.hashCode();
    h *= 1000003;
    h ^= this.updateTime.hashCode();
    h *= 1000003;
    h ^= this.user.hashCode();
    h *= 1000003;
    h ^= this.actualPraiseTime.hashCode();
    h *= 1000003;
    h ^= this.actualTotalPraise.hashCode();
    h *= 1000003;
    h ^= this.totalComment.hashCode();
    h *= 1000003;
    h ^= this.content.hashCode();
    h *= 1000003;
    h ^= this.image.hashCode();
    h *= 1000003;
    h ^= this.comment.hashCode();
    return h;
  }

  private AutoParcel_Feed(Parcel in) {
    // Reads the ten values in the order writeToParcel wrote them and routes them through the
    // checking constructor, so a null in any slot throws NullPointerException. The generic casts
    // are unchecked, so a reordered write shows up as ClassCastException or as a value in the
    // wrong field.
    this(
        (String) in.readValue(CL),
        (Long) in.readValue(CL),
        (Long) in.readValue(CL),
        (Profile) in.readValue(CL),
        (Mutable<Long>) in.readValue(CL),
        (Mutable<Integer>) in.readValue(CL),
        (Integer) in.readValue(CL),
        (String) in.readValue(CL),
        (List<ImageResource>) in.readValue(CL),
        (ArrayList<Comment>) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This order is the layout the Parcel constructor reads back, so a field that is added or
    // moved must change in both lists.
    dest.writeValue(id);
    dest.writeValue(createTime);
    dest.writeValue(updateTime);
    dest.writeValue(user);
    dest.writeValue(actualPraiseTime);
    dest.writeValue(actualTotalPraise);
    dest.writeValue(totalComment);
    dest.writeValue(content);
    dest.writeValue(image);
    dest.writeValue(comment);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
