package com.privira.app.model.workout;

import com.privira.app.model.component.Description;
import com.privira.app.model.component.Indexing;
import com.privira.app.model.component.JsonObject;
import com.privira.app.model.component.Title;

/**
 * What every part of a workout course's tree (level, phase, session, movement) has: an id, a
 * title and a description.
 */
public interface WorkoutBase extends Indexing, Title, Description, JsonObject {
}
