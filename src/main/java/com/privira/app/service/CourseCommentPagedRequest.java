/*
 * Empty subclass that fixes CachedRequest's result type to CourseCommentWrap for paged course
 * comments.
 */
package com.privira.app.service;

import com.privira.app.entity.course.CourseCommentWrap;
import com.privira.app.reflect.CachedRequest;

final class CourseCommentPagedRequest extends CachedRequest<CourseCommentWrap> {

}
