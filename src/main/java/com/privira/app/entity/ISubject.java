/*
 * Contract for content items that expose a subject type, a target and a preview image. The string
 * constants name the subject types an implementation can report through getSubjectType.
 */
package com.privira.app.entity;

public interface ISubject {

    public static final String TYPE_FEED = "feed";
    public static final String TYPE_ARTICLE = "article";
    public static final String TYPE_COURSE_PLAN = "course_plan";
    public static final String TYPE_SINGLE_PLAN = "single_plan";
    public static final String TYPE_COURSE = "course";
    public static final String TYPE_TRAINING_VIDEO = "training_video";

    String getSubjectType();

    String getTarget();

    String getPreviewImg();
}
