/*
 * Declares each column of the ProfileEntity table as a typed DBFlow Property, so query code can
 * name a column through a static field instead of a raw string. Every Property pairs the
 * ProfileEntity class with a column name, and that name string is what getProperty matches, in its
 * backtick-quoted form. getAllColumnProperties hands out all 26 properties in declaration order.
 * getProperty resolves a name back to its shared instance, and PROPERTY_CONVERTER exposes the same
 * lookup to DBFlow's BaseContentProvider. Adding a column means adding a field here, an entry in
 * the array and a case in the switch, or the lookup and the array fall out of step.
 */
package com.privira.app.entity;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider.PropertyConverter;

import java.util.Date;
import java.util.List;

public final class ProfileEntity_Table {
  /**
   * The second argument is the column name; it must equal the text between the backticks in the
   * matching getProperty case, or that lookup throws.
   */
  public static final Property<Integer> weight = new Property<Integer>(ProfileEntity.class, "weight");

  public static final Property<Integer> height = new Property<Integer>(ProfileEntity.class, "height");

  public static final Property<Date> createTime = new Property<Date>(ProfileEntity.class, "createTime");

  public static final Property<Date> updateTime = new Property<Date>(ProfileEntity.class, "updateTime");

  public static final Property<Date> followTime = new Property<Date>(ProfileEntity.class, "followTime");

  public static final Property<Date> beingFollowedTime = new Property<Date>(ProfileEntity.class, "beingFollowedTime");

  public static final Property<String> name = new Property<String>(ProfileEntity.class, "name");

  public static final Property<String> level = new Property<String>(ProfileEntity.class, "level");

  public static final Property<String> gender = new Property<String>(ProfileEntity.class, "gender");

  public static final Property<String> userId = new Property<String>(ProfileEntity.class, "userId");

  public static final Property<String> avatar = new Property<String>(ProfileEntity.class, "avatar");

  public static final Property<String> account = new Property<String>(ProfileEntity.class, "account");

  public static final Property<String> location = new Property<String>(ProfileEntity.class, "location");

  public static final Property<String> birthday = new Property<String>(ProfileEntity.class, "birthday");

  public static final Property<String> avatarUrl = new Property<String>(ProfileEntity.class, "avatarUrl");

  public static final Property<String> description = new Property<String>(ProfileEntity.class, "description");

  public static final Property<String> trainingPurpose = new Property<String>(ProfileEntity.class, "trainingPurpose");

  public static final Property<String> applianceCondition = new Property<String>(ProfileEntity.class, "applianceCondition");

  public static final Property<Boolean> isVerified = new Property<Boolean>(ProfileEntity.class, "isVerified");

  public static final Property<Boolean> isBlocked = new Property<Boolean>(ProfileEntity.class, "isBlocked");

  public static final Property<Boolean> isBanned = new Property<Boolean>(ProfileEntity.class, "isBanned");

  public static final Property<Boolean> isBeingBanned = new Property<Boolean>(ProfileEntity.class, "isBeingBanned");

  public static final Property<String> descriptionImageUrl = new Property<String>(ProfileEntity.class, "descriptionImageUrl");

  public static final Property<String> greetingText = new Property<String>(ProfileEntity.class, "greetingText");

  /**
   * The generic type only tells query code what Java type the column holds; getProperty and the
   * array treat this like any other column.
   */
  public static final Property<StatisticEntity> statistic = new Property<StatisticEntity>(ProfileEntity.class, "statistic");

  public static final Property<List<String>> badge = new Property<List<String>>(ProfileEntity.class, "badge");

  /**
   * Builds a new array on each call, so callers may change it without touching the shared fields;
   * its order follows the field declarations, weight first and badge last.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{weight, height, createTime, updateTime, followTime, beingFollowedTime, name, level, gender, userId, avatar, account, location, birthday, avatarUrl, description, trainingPurpose, applianceCondition, isVerified, isBlocked, isBanned, isBeingBanned, descriptionImageUrl, greetingText, statistic, badge};
  }

  /**
   * Lets content-provider code turn a column name into its property; because it delegates to
   * getProperty, an unknown name throws the same IllegalArgumentException.
   */
  public static final PropertyConverter PROPERTY_CONVERTER = new PropertyConverter() {
    @Override
    public final IProperty fromName(String s) {
      return getProperty(s);
    }
  };

  /**
   * Quotes the name first so both the bare and the quoted spelling reach the same case: "name"
   * becomes "`name`" and "`name`" stays as it is, and either returns the static name field.
   * Matching is exact and case-sensitive, so "Name" falls to the default branch. The returned
   * object is the shared static instance, not a copy.
   */
  public static com.raizlabs.android.dbflow.sql.language.property.BaseProperty getProperty(String columnName) {
    Property fd;
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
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
      // Reached for any name that is not one of the 26 columns above, such as a column that
      // belongs to another table.
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
    return fd;
  }
}
