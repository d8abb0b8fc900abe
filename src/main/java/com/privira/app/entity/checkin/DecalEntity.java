/*
 * Keeps a sticker payload as raw JSON text, and only that text crosses a Parcel. Each getDecalList
 * call parses the text again through AutoGson.INSTANCE into ApiDecalWrapper, whose list is filled
 * from the "sticker_collection" key, and returns that list of DecalItem. DecalItem is itself
 * Parcelable and carries a name and an image URL, which come from "sticker_name" and
 * "sticker_image_url".
 */
package com.privira.app.entity.checkin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.privira.app.service.misc.AutoGson;

import java.util.List;

public class DecalEntity implements Parcelable {

    /**
     * Used only as the target shape for parsing; getDecalList fills it from JSON and then reads
     * its list through unwrap.
     */
    public class ApiDecalWrapper<T> {

        @SerializedName("sticker_collection")
        private List<T> result;

        public ApiDecalWrapper() {
        }

        /**
         * Returns the parsed list as it is held, without making a copy.
         */
        public List<T> unwrap() {
            return result;
        }
    }

    public static class DecalItem implements Parcelable {

        @SerializedName("sticker_image_url")
        private String decalImageUrl;

        @SerializedName("sticker_name")
        private String decalName;

        public DecalItem(String decalName, String decalImageUrl) {
            this.decalName = decalName;
            this.decalImageUrl = decalImageUrl;
        }

        public String getDecalName() {
            return this.decalName;
        }

        public String getDecalImageUrl() {
            return this.decalImageUrl;
        }

        /**
         * Writes the name and then the URL, so the Parcel constructor below must read them in the
         * same order; writeValue also accepts null fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(this.decalName);
            dest.writeValue(this.decalImageUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        private static final ClassLoader CL = DecalItem.class.getClassLoader();

        public static final Parcelable.Creator<DecalItem> CREATOR = new Parcelable.Creator<DecalItem>() {
            @Override
            public final DecalItem createFromParcel(Parcel in) {
                return new DecalItem(in);
            }

            @Override
            public final DecalItem[] newArray(int size) {
                return new DecalItem[size];
            }
        };

        /**
         * Reads the fields in the order writeToParcel wrote them and casts each value back to
         * String.
         */
        DecalItem(Parcel _in) {
            this.decalName = (String) _in.readValue(CL);
            this.decalImageUrl = (String) _in.readValue(CL);

        }
    }

    private String json;

    public DecalEntity(String json) {
        this.json = json;
    }

    /**
     * Nothing is cached, so every call parses json again and builds a new list. The anonymous
     * TypeToken subclass keeps the generic argument, so elements come back as DecalItem rather
     * than as untyped maps.
     */
    public List<DecalItem> getDecalList() {
        return ((ApiDecalWrapper<DecalItem>) AutoGson.INSTANCE.fromJson(json,
                new TypeToken<ApiDecalWrapper<DecalItem>>() {
                }.getType())).unwrap();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the raw JSON is stored; the private Parcel constructor reads it back and rebuilds
        // the object through the public constructor.
        dest.writeValue(this.json);

    }

    private static final ClassLoader CL = DecalEntity.class.getClassLoader();

    public static final Parcelable.Creator<DecalEntity> CREATOR = new Parcelable.Creator<DecalEntity>() {
        @Override
        public final DecalEntity createFromParcel(Parcel in) {
            return new DecalEntity(in);
        }

        @Override
        public final DecalEntity[] newArray(int size) {
            return new DecalEntity[size];
        }
    };

    private DecalEntity(Parcel _in) {
        this((String) _in.readValue(CL));
    }
}
