/*
 * Typed cached request for an array of instruction entities, bound to the creating course manager.
 * It adds no behaviour of its own.
 */
package com.privira.app.course;

import com.privira.app.entity.course.InstructionEntity;
import com.privira.app.reflect.CachedRequest;

public final class InstructionArrayCallback extends CachedRequest<InstructionEntity[]> {
    final CourseManager owner;
    public InstructionArrayCallback(CourseManager courseManager) {
        super();
        owner = courseManager;
    }
}
