/*
 * Holds a title, content text and an icon id for a welcome item, filled by Gson from JSON or
 * rebuilt from a Parcel. Both constructors go through the setters. The Parcel order is title,
 * content, icon_id, which is not the order the fields are declared in; writeToParcel and the
 * Parcel constructor must keep that same order.
 */
package com.privira.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WelcomEntity implements Parcelable {
  private   @SerializedName(value = "title")
    String title;
  /**
   * Being an int, this stays 0 when the JSON has no "icon_id".
   */
  private  @SerializedName(value = "icon_id")
    int icon_id;
    private  @SerializedName(value = "content")
    String content;


    public WelcomEntity() {
    }

    /**
     * The parameter order is title, content, id, with the icon id last.
     */
    public WelcomEntity(String title, String content, int id) {
        this.setTitle(title);
        this.setContent(content);
        this.setIcon_id(id);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon_id() {
        return icon_id;
    }

    public void setIcon_id(int icon_id) {
        this.icon_id = icon_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.getTitle());
        dest.writeValue(this.getContent());
        // The int is boxed to Integer here and read back at the matching step as an Integer, then
        // unboxed by setIcon_id.
        dest.writeValue(this.getIcon_id());
    }

    WelcomEntity(Parcel in) {
        this.setTitle((String) in.readValue(CL));
        this.setContent((String) in.readValue(CL));
        this.setIcon_id((Integer) in.readValue(CL));
    }

    public static final Parcelable.Creator<WelcomEntity> CREATOR = new Parcelable.Creator<WelcomEntity>() {
        @Override
        public WelcomEntity createFromParcel(Parcel source) {
            return new WelcomEntity(source);
        }

        @Override
        public WelcomEntity[] newArray(int size) {
            return new WelcomEntity[size];
        }
    };

    /**
     * Although declared last, this static is set during class initialization, so it is ready
     * before createFromParcel can reach the Parcel constructor that reads it.
     */
    private static final ClassLoader CL = WelcomEntity.class.getClassLoader();
}
