/*
 * Declares a CachedRequest whose result is an array of TrainingVideoEntity.
 */
package com.privira.app.service;

import com.privira.app.reflect.CachedRequest;
import com.privira.app.entity.TrainingVideoEntity;

final class CollectionTrainingVideosRequest extends CachedRequest<TrainingVideoEntity[]> {
}
