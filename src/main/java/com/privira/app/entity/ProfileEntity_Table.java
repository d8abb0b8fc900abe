package com.privira.app.entity;

import com.raizlabs.android.dbflow.c.a.a.b_2;
import com.raizlabs.android.dbflow.c.a.a.d;
import com.raizlabs.android.dbflow.c.e;
import com.raizlabs.android.dbflow.runtime.a_2;

import java.util.Date;
import java.util.List;

/**
 * Column handles for ProfileEntity, one per stored field, each built from the entity class and the
 * field name.
 */
public final class ProfileEntity_Table {
  public static final d<Integer> weight = new d<Integer>(ProfileEntity.class, "weight");

  public static final d<Integer> height = new d<Integer>(ProfileEntity.class, "height");

  public static final d<Date> createTime = new d<Date>(ProfileEntity.class, "createTime");

  public static final d<Date> updateTime = new d<Date>(ProfileEntity.class, "updateTime");

  public static final d<Date> followTime = new d<Date>(ProfileEntity.class, "followTime");

  public static final d<Date> beingFollowedTime = new d<Date>(ProfileEntity.class, "beingFollowedTime");

  public static final d<String> name = new d<String>(ProfileEntity.class, "name");

  public static final d<String> level = new d<String>(ProfileEntity.class, "level");

  public static final d<String> gender = new d<String>(ProfileEntity.class, "gender");

  public static final d<String> userId = new d<String>(ProfileEntity.class, "userId");

  public static final d<String> avatar = new d<String>(ProfileEntity.class, "avatar");

  public static final d<String> account = new d<String>(ProfileEntity.class, "account");

  public static final d<String> location = new d<String>(ProfileEntity.class, "location");

  public static final d<String> birthday = new d<String>(ProfileEntity.class, "birthday");

  public static final d<String> avatarUrl = new d<String>(ProfileEntity.class, "avatarUrl");

  public static final d<String> description = new d<String>(ProfileEntity.class, "description");

  public static final d<String> trainingPurpose = new d<String>(ProfileEntity.class, "trainingPurpose");

  public static final d<String> applianceCondition = new d<String>(ProfileEntity.class, "applianceCondition");

  public static final d<Boolean> isVerified = new d<Boolean>(ProfileEntity.class, "isVerified");

  public static final d<Boolean> isBlocked = new d<Boolean>(ProfileEntity.class, "isBlocked");

  public static final d<Boolean> isBanned = new d<Boolean>(ProfileEntity.class, "isBanned");

  public static final d<Boolean> isBeingBanned = new d<Boolean>(ProfileEntity.class, "isBeingBanned");

  public static final d<String> descriptionImageUrl = new d<String>(ProfileEntity.class, "descriptionImageUrl");

  public static final d<String> greetingText = new d<String>(ProfileEntity.class, "greetingText");

  public static final d<StatisticEntity> statistic = new d<StatisticEntity>(ProfileEntity.class, "statistic");

  public static final d<List<String>> badge = new d<List<String>>(ProfileEntity.class, "badge");

  /**
   * Returns a new array on each call, with all 26 columns in declaration order; a column added
   * above must also be added here and in getProperty.
   */
  public static final b_2[] getAllColumnProperties() {
    return new b_2[]{weight, height, createTime, updateTime, followTime, beingFollowedTime, name, level, gender, userId, avatar, account, location, birthday, avatarUrl, description, trainingPurpose, applianceCondition, isVerified, isBlocked, isBanned, isBeingBanned, descriptionImageUrl, greetingText, statistic, badge};
  }

  /**
   * Resolves a column name to its property through getProperty, so unknown names throw here too.
   */
  public static final a_2 PROPERTY_CONVERTER = new a_2() {
    @Override
    public final b_2 fromName(String s) {
      return getProperty(s);
    }
  };

  /**
   * The name is passed through e.b before matching, and every case is written in backticks, so
   * lookups match only in that form.
   */
  public static com.raizlabs.android.dbflow.c.a.a.a_2 getProperty(String columnName) {
    d fd;
    switch (e.b(columnName)) {
      case "`weight`":
        fd = weight;
        break;
      case "`height`":
        fd = height;
        break;
      case "`createTime`":
        fd = createTime;
        break;
      case "`updateTime`":
        fd = updateTime;
        break;
      case "`followTime`":
        fd = followTime;
        break;
      case "`beingFollowedTime`":
        fd = beingFollowedTime;
        break;
      case "`name`":
        fd = name;
        break;
      case "`level`":
        fd = level;
        break;
      case "`gender`":
        fd = gender;
        break;
      case "`userId`":
        fd = userId;
        break;
      case "`avatar`":
        fd = avatar;
        break;
      case "`account`":
        fd = account;
        break;
      case "`location`":
        fd = location;
        break;
      case "`birthday`":
        fd = birthday;
        break;
      case "`avatarUrl`":
        fd = avatarUrl;
        break;
      case "`description`":
        fd = description;
        break;
      case "`trainingPurpose`":
        fd = trainingPurpose;
        break;
      case "`applianceCondition`":
        fd = applianceCondition;
        break;
      case "`isVerified`":
        fd = isVerified;
        break;
      case "`isBlocked`":
        fd = isBlocked;
        break;
      case "`isBanned`":
        fd = isBanned;
        break;
      case "`isBeingBanned`":
        fd = isBeingBanned;
        break;
      case "`descriptionImageUrl`":
        fd = descriptionImageUrl;
        break;
      case "`greetingText`":
        fd = greetingText;
        break;
      case "`statistic`":
        fd = statistic;
        break;
      case "`badge`":
        fd = badge;
        break;
      // Any name not listed, including one from another table, throws instead of returning null.
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
    return fd;
  }
}
