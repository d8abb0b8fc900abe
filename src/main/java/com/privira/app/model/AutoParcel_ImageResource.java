/*
 * Immutable image reference: a required id plus an optional sticker list and an optional note.
 * Only id is null-checked. The two nullable fields pass unchanged through equals, hashCode and the
 * parcel, which is why equals and hashCode have null-aware branches.
 */
package com.privira.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.List;

final class AutoParcel_ImageResource extends ImageResource {

  public static final Parcelable.Creator<AutoParcel_ImageResource> CREATOR
      = new Parcelable.Creator<AutoParcel_ImageResource>() {
    @Override
    public AutoParcel_ImageResource createFromParcel(Parcel in) {
      return new AutoParcel_ImageResource(in);
    }

    @Override
    public AutoParcel_ImageResource[] newArray(int size) {
      return new AutoParcel_ImageResource[size];
    }
  };

  private static final ClassLoader CL = AutoParcel_ImageResource.class.getClassLoader();
  private final String id;
  private final List<ImageSticker> sticker;
  private final String note;

  AutoParcel_ImageResource(
      String id,
      List<ImageSticker> sticker,
      String note) {
    // Only id is required. sticker and note may be null and are stored as given.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.sticker = sticker;
    this.note = note;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  @Nullable
  public List<ImageSticker> sticker() {
    return sticker;
  }

  @Override
  @Nullable
  public String note() {
    return note;
  }

  @Override
  public String toString() {
    return "ImageResource{"
        + "id=" + id
        + ", sticker=" + sticker
        + ", note=" + note
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ImageResource) {
      ImageResource that = (ImageResource) o;
      // A null sticker or note matches only another null. This keeps equals from being called on a
      // null reference.
      return (this.id.equals(that.id()))
           && ((this.sticker == null) ? (that.sticker() == null) : this.sticker.equals(that.sticker()))
           && ((this.note == null) ? (that.note() == null) : this.note.equals(that.note()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    // A null field adds 0 to the XOR, so an absent list hashes the same as a list whose hash is 0,
    // yet equals still tells them apart.
    h ^= (this.sticker == null) ? 0 : this.sticker.hashCode();
    h *= 1000003;
    h ^= (this.note == null) ? 0 : this.note.hashCode();
    return h;
  }

  private AutoParcel_ImageResource(Parcel in) {
    // Parcel.writeValue accepts null, so the optional slots come back as null. The read order id,
    // sticker, note must match writeToParcel.
    this(
        (String) in.readValue(CL),
        (List<ImageSticker>) in.readValue(CL),
        (String) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(id);
    dest.writeValue(sticker);
    dest.writeValue(note);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
