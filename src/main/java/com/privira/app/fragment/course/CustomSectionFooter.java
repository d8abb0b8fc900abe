/*
 * Marker with no data that rebuildItems places after the custom section header.
 */
package com.privira.app.fragment.course;

class CustomSectionFooter {
}
