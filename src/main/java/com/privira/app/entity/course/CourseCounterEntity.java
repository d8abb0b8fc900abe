package com.privira.app.entity.course;

import java.util.List;

/**
 * The course market's filter options (body parts, equipment, difficulty) and the option
 * combinations that match no course.
 */
public class CourseCounterEntity {

    private List<CourseTag> parts;

    private List<CourseTag> equipments;

    private List<CourseTag> difficulty;

    private List<TagCounterEntity> counters;

    public List<CourseTag> getParts() {
        return parts;
    }

    public List<CourseTag> getEquipments() {
        return equipments;
    }

    public List<CourseTag> getDifficulty() {
        return difficulty;
    }

    public List<TagCounterEntity> getCounters() {
        return counters;
    }

    /**
     * One filter option: its id, the key the filter sends and the text shown.
     */
    public static class CourseTag {

        private String id;

        private String key;

        private String value;

        public String getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
