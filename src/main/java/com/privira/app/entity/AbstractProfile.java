/*
 * Declares the read-only accessors a profile type must supply: identity and avatar, personal
 * details, training details with statistics and badges, and two follow timestamps. The interface
 * holds no state and fixes no call order; each implementation decides where every value comes
 * from. Numeric values use boxed types (Integer, Long), so an implementation can return null for
 * an unknown age, height, weight or follow time instead of a default zero.
 */
package com.privira.app.entity;

import com.privira.app.entity.misc.Gender;
import com.privira.app.entity.misc.TrainingAppliance;
import com.privira.app.entity.misc.TrainingLevel;
import com.privira.app.entity.misc.TrainingPurpose;

import java.util.List;

public interface AbstractProfile {

    ///////////////////////////////////////////////////////////////////////////
    // Basic
    ///////////////////////////////////////////////////////////////////////////

    String userId();
    String name();
    String avatar();
    String avatarUrl();

    ///////////////////////////////////////////////////////////////////////////
    // Personal Information
    ///////////////////////////////////////////////////////////////////////////

    Gender gender();
    Integer age();
    /**
     * Age and birthday are separate accessors, so an implementation may fill either one or both;
     * nothing here keeps them consistent with each other.
     */
    String birthday();
    Integer height();
    Integer weight();
    String location();

    ///////////////////////////////////////////////////////////////////////////
    // Details
    ///////////////////////////////////////////////////////////////////////////

    String description();
    StatisticEntity statistic();
    TrainingAppliance preference();
    TrainingPurpose goal();
    TrainingLevel level();
    /**
     * Badges come back as a plain list of strings, with no order or uniqueness fixed by this
     * interface.
     */
    List<String> badge();

    ///////////////////////////////////////////////////////////////////////////
    // Follow
    ///////////////////////////////////////////////////////////////////////////

    Long followTime();
    /**
     * Like followTime, this returns a nullable Long, so callers must check for null before
     * unboxing.
     */
    Long beingFollowedTime();
}
