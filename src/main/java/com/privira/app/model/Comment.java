/*
 * Describes a comment with its text, its author Profile and three nullable fields about what it
 * replies to. Jackson builds it through create, which maps snake_case keys such as create_time and
 * reply_user_name onto the parameters. create passes all eight values straight to
 * AutoParcel_Comment.
 */
package com.privira.app.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.privira.app.model.component.Creatable;
import com.privira.app.model.component.Indexing;
import com.privira.app.model.component.Updatable;

public abstract class Comment implements Parcelable, Creatable, Indexing, Updatable {

    @JsonCreator
    public static Comment create(
            @JsonProperty("id") String id,
            @JsonProperty("create_time") Long createTime,
            @JsonProperty("update_time") Long updateTime,
            @JsonProperty("content") String content,
            @JsonProperty("reply_id") Integer replyId,
            @JsonProperty("reply_user_id") Integer replyUserId,
            @JsonProperty("reply_user_name") String replyUserName,
            @JsonProperty("user") Profile user) {
        return new AutoParcel_Comment(id, createTime, updateTime, content, replyId, replyUserId, replyUserName, user);
    }

    public abstract String content();

    /**
     * reply_id, reply_user_id and reply_user_name may each be null. For example, when the JSON
     * omits a key, Jackson passes null to the creator for that parameter.
     */
    @Nullable
    @JsonProperty("reply_id")
    public abstract Integer replyId();

    @Nullable
    @JsonProperty("reply_user_id")
    public abstract Integer replyUserId();

    @Nullable
    @JsonProperty("reply_user_name")
    public abstract String replyUserName();

    public abstract Profile user();

}
