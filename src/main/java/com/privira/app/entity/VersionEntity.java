/*
 * Describes a version record with create and update times, an id and a raw JSON string. json()
 * parses that string into the nested Json type, which holds a url, a version, forceFlag and
 * notifyFlag strings, and a description. Only the raw string goes through the Parcel, never a
 * parsed Json, so the receiver parses it again when it calls json(). Json is also Parcelable on
 * its own, with its own field order.
 */
package com.privira.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.privira.app.service.misc.AutoGson;

public class VersionEntity implements Parcelable {

    public static final Creator<VersionEntity> CREATOR = new Creator<VersionEntity>() {
        @Override
        public VersionEntity createFromParcel(Parcel source) {
            return new VersionEntity(source);
        }

        @Override
        public VersionEntity[] newArray(int size) {
            return new VersionEntity[size];
        }
    };

    private static final ClassLoader CL = VersionEntity.class.getClassLoader();

    /**
     * Boxed Long lets a missing time stay null, and writeValue/readValue carry that null through
     * the Parcel.
     */
    private Long createTime;

    private Long updateTime;

    private String id;

    // Raw JSON text, parsed on demand by json()
    private String json;

    public VersionEntity() {
    }

    public VersionEntity(Long createTime, Long updateTime, String id, String json) {
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.id = id;
        this.json = json;
    }

    public String id() {
        return id;
    }

    public Long createTime() {
        return createTime;
    }

    public Long updateTime() {
        return updateTime;
    }

    /**
     * Parses the stored string again on each call, with no caching, so callers that read several
     * fields should keep the returned object.
     */
    public Json json() {
        return AutoGson.INSTANCE.fromJson(json, Json.class);
    }

    VersionEntity(Parcel in) {
        // The read order createTime, updateTime, id, json must match the write order in
        // writeToParcel.
        this((Long) in.readValue(CL), (Long) in.readValue(CL), (String) in.readValue(CL),
                (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(createTime);
        dest.writeValue(updateTime);
        dest.writeValue(id);
        dest.writeValue(json);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every field is a String, including forceFlag and notifyFlag, so callers compare these flags
     * as text.
     */
    public static class Json implements Parcelable {

        public static final Creator<Json> CREATOR = new Creator<Json>() {
            @Override
            public Json createFromParcel(Parcel source) {
                return new Json(source);
            }

            @Override
            public Json[] newArray(int size) {
                return new Json[size];
            }
        };

        /**
         * This CL shadows the outer class's CL inside Json.
         */
        private static final ClassLoader CL = Json.class.getClassLoader();

        private String url;

        private String version;

        private String forceFlag;

        private String notifyFlag;

        private String description;

        public Json() {
        }

        public Json(String url, String version, String forceFlag, String notifyFlag, String description) {
            this.url = url;
            this.version = version;
            this.forceFlag = forceFlag;
            this.notifyFlag = notifyFlag;
            this.description = description;
        }

        public String url() {
            return url;
        }

        public String version() {
            return version;
        }

        public String forceFlag() {
            return forceFlag;
        }

        public String notifyFlag() {
            return notifyFlag;
        }

        public String description() {
            return description;
        }

        Json(Parcel in) {
            // Reads url, version, forceFlag, notifyFlag, description in the same order
            // writeToParcel writes them.
            this((String) in.readValue(CL), (String) in.readValue(CL), (String) in.readValue(CL),
                    (String) in.readValue(CL), (String) in.readValue(CL));
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(url);
            dest.writeValue(version);
            dest.writeValue(forceFlag);
            dest.writeValue(notifyFlag);
            dest.writeValue(description);
        }

        @Override
        public int describeContents() {
            return 0;
        }

    }
}
