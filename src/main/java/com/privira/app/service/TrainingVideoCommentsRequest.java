/*
 * Empty subclass that fixes CachedRequest's result type to List<TrainingVideoCommentEntity> for
 * pages of training video comments.
 */
package com.privira.app.service;

import com.privira.app.entity.TrainingVideoCommentEntity;
import com.privira.app.reflect.CachedRequest;

import java.util.List;

final class TrainingVideoCommentsRequest
        extends CachedRequest<List<TrainingVideoCommentEntity>> {

}
