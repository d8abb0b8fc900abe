/*
 * Immutable sticker placed on an image: x and y coordinates as Double, required text content and
 * an optional style. Construction, equality, hashing and the parcel round trip all cover the same
 * four fields in the same order. style is the only field allowed to be null.
 */
package com.privira.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoParcel_ImageSticker extends ImageSticker {

  public static final Parcelable.Creator<AutoParcel_ImageSticker> CREATOR
      = new Parcelable.Creator<AutoParcel_ImageSticker>() {
    @Override
    public AutoParcel_ImageSticker createFromParcel(Parcel in) {
      return new AutoParcel_ImageSticker(in);
    }

    @Override
    public AutoParcel_ImageSticker[] newArray(int size) {
      return new AutoParcel_ImageSticker[size];
    }
  };

  private static final ClassLoader CL = AutoParcel_ImageSticker.class.getClassLoader();
  private final Double x;
  private final Double y;
  private final String content;
  private final String style;

  AutoParcel_ImageSticker(
      Double x,
      Double y,
      String content,
      String style) {
    // x, y and content throw NullPointerException when null. style is stored even when it is null.
    if (x == null) {
      throw new NullPointerException("Null x");
    }
    this.x = x;
    if (y == null) {
      throw new NullPointerException("Null y");
    }
    this.y = y;
    if (content == null) {
      throw new NullPointerException("Null content");
    }
    this.content = content;
    this.style = style;
  }

  @Override
  public Double x() {
    return x;
  }

  @Override
  public Double y() {
    return y;
  }

  @Override
  public String content() {
    return content;
  }

  @Override
  @Nullable
  public String style() {
    return style;
  }

  @Override
  public String toString() {
    return "ImageSticker{"
        + "x=" + x
        + ", y=" + y
        + ", content=" + content
        + ", style=" + style
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ImageSticker) {
      ImageSticker that = (ImageSticker) o;
      // Double.equals compares bit patterns, so 0.0 and -0.0 are unequal while NaN equals NaN.
      // Coordinates must match exactly, with no tolerance.
      return (this.x.equals(that.x()))
           && (this.y.equals(that.y()))
           && (this.content.equals(that.content()))
           && ((this.style == null) ? (that.style() == null) : this.style.equals(that.style()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.x.hashCode();
    h *= 1000003;
    h ^= this.y.hashCode();
    h *= 1000003;
    h ^= this.content.hashCode();
    h *= 1000003;
    // A null style adds 0, matching the null-aware test in equals.
    h ^= (this.style == null) ? 0 : this.style.hashCode();
    return h;
  }

  private AutoParcel_ImageSticker(Parcel in) {
    // The four reads follow the write order x, y, content, style. A parcel with a null in the x or
    // y slot fails in the constructor.
    this(
        (Double) in.readValue(CL),
        (Double) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(x);
    dest.writeValue(y);
    dest.writeValue(content);
    dest.writeValue(style);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
