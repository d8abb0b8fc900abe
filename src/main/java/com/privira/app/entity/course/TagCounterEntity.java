package com.privira.app.entity.course;

import java.util.List;

/**
 * A combination of filter option ids (body part, equipment, difficulty) that matches no course.
 */
public class TagCounterEntity {

    private List<String> key;

    public List<String> getKey() {
        return key;
    }
}
