/*
 * Empty subclass that fixes CachedRequest's result type to CourseCommentWrap for first-page course
 * comments.
 */
package com.privira.app.service;

import com.privira.app.entity.course.CourseCommentWrap;
import com.privira.app.reflect.CachedRequest;

final class CourseCommentRequest extends CachedRequest<CourseCommentWrap> {

}
