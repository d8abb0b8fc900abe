/*
 * Title and section type for a course home section row; rebuildItems uses 0 for custom and 1 for
 * recommended.
 */
package com.privira.app.fragment.course;

class CourseSectionHeader {

    String title;

    int sectionType;

    public CourseSectionHeader(String title, int sectionType) {
        this.title = title;
        this.sectionType = sectionType;
    }
}
