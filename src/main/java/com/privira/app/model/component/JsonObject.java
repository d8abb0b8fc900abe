package com.privira.app.model.component;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * Marker interface whose Jackson annotations ask that unknown JSON fields be skipped, that
 * property names use lower case with underscores, and that null values be left out of output.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(PropertyNamingStrategy.LowerCaseWithUnderscoresStrategy.class)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public interface JsonObject {
}
