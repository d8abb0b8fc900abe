/*
 * Holds a category label and a list of HotUserEntity items, filled from JSON where the list sits
 * under the key "data". Parcelling writes the category and then the list with writeValue, and the
 * Parcel constructor reads them back in that same order.
 */
package com.privira.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PromoteUserEntity implements Parcelable {

    public PromoteUserEntity() {
    }

    public PromoteUserEntity(String category, ArrayList<HotUserEntity> users) {
        this.category = category;
        this.users = users;
    }

    public static final String PROMOTE_USER = "推荐用户";

    public String category() {
        return category;
    }

    public ArrayList<HotUserEntity> users() {
        return users;
    }

    private String category;

    /**
     * Gson reads this list from the JSON key "data", not "users".
     */
    @SerializedName("data")
    private ArrayList<HotUserEntity> users;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(category);
        out.writeValue(users);
    }

    public static final Creator<PromoteUserEntity> CREATOR = new Creator<PromoteUserEntity>() {
        @Override
        public PromoteUserEntity createFromParcel(Parcel in) {
            return new PromoteUserEntity(in);
        }

        @Override
        public PromoteUserEntity[] newArray(int size) {
            return new PromoteUserEntity[size];
        }
    };

    /**
     * Reads in the order writeToParcel wrote, category then list; the raw ArrayList cast carries
     * whatever elements the parcel held, with CL used to load their classes.
     */
    PromoteUserEntity(Parcel in) {
        this(
                (String)in.readValue(CL),
                (ArrayList)in.readValue(CL)
        );
    }

    private static final ClassLoader CL = PromoteUserEntity.class.getClassLoader();

    @Override
    public int describeContents() {
        return 0;
    }

}
