/*
 * Maps ProfileEntity objects to and from rows of the `userProfile` SQLite table under DBFlow's
 * ModelAdapter contract. Writes take one of two routes: bindToInsertValues fills ContentValues
 * keyed by column name, and bindToInsertStatement fills positional `?` parameters in the column
 * order of getInsertStatementQuery. Both routes must cover the same 26 columns as
 * getCreationQuery. Dates become Long values through the DateConverter taken from the
 * DatabaseHolder, booleans become 1 or 0, and statistic and badge are stored as JSON text.
 * loadFromCursor reads every field back by column name, and userId is the single key used by
 * exists and getPrimaryConditionClause.
 */
package com.privira.app.entity;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.privira.app.converter.StatisticConverter;
import com.privira.app.converter.StringListConverter;
import com.privira.app.service.misc.AutoGson;

import java.util.Date;

/**
 * Holds no per-row state; the converters set in the constructor are shared by every call, so one
 * adapter instance serves all ProfileEntity rows.
 */
public final class ProfileEntity_Adapter extends ModelAdapter<ProfileEntity> {

  /**
   * Used only when reading, to turn the badge column's JSON text back into the model's badge
   * value.
   */
  private final StringListConverter stringListConverter;

  private final StatisticConverter statisticConverter;

  /**
   * Shared by the four Date columns (createTime, updateTime, followTime, beingFollowedTime) on the
   * ContentValues, statement and cursor paths alike.
   */
  private final DateConverter dateConverter;

  public ProfileEntity_Adapter(DatabaseHolder config, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    stringListConverter = new StringListConverter();
    statisticConverter = new StatisticConverter();

    // Taken from the database config rather than created here, so dates use the converter
    // registered for Date. The cast throws ClassCastException at construction if that converter is
    // not a DateConverter.
    dateConverter = (DateConverter) config.getTypeConverterForClass(Date.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Class<ProfileEntity> getModelClass() {
    return ProfileEntity.class;
  }

  @Override
  public final String getTableName() {
    // Backtick-quoted so the name matches the quoted table name used in the insert and create SQL
    // strings.
    return "`userProfile`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ProfileEntity_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues( ContentValues contentValues, ProfileEntity model) {
    // Each nullable field is written as an explicit SQL NULL rather than left out. When these
    // values drive an update, a null field therefore clears the stored column instead of keeping
    // its old value.
    if (model.weight != null) {
      contentValues.put(ProfileEntity_Table.weight.getNameAlias().getQuery(), model.weight);
    } else {
      contentValues.putNull(ProfileEntity_Table.weight.getNameAlias().getQuery());
    }
    if (model.height != null) {
      contentValues.put(ProfileEntity_Table.height.getNameAlias().getQuery(), model.height);
    } else {
      contentValues.putNull(ProfileEntity_Table.height.getNameAlias().getQuery());
    }
    // The converter is called only for a non-null Date. Its Long result is stored in an INTEGER
    // column, and a null Date or a null result becomes NULL.
    Long refCreateTime = model.createTime != null ? dateConverter.getDBValue(model.createTime) : null;
    if (refCreateTime != null) {
      contentValues.put(ProfileEntity_Table.createTime.getNameAlias().getQuery(), refCreateTime);
    } else {
      contentValues.putNull(ProfileEntity_Table.createTime.getNameAlias().getQuery());
    }
    Long refUpdateTime = model.updateTime != null ? dateConverter.getDBValue(model.updateTime) : null;
    if (refUpdateTime != null) {
      contentValues.put(ProfileEntity_Table.updateTime.getNameAlias().getQuery(), refUpdateTime);
    } else {
      contentValues.putNull(ProfileEntity_Table.updateTime.getNameAlias().getQuery());
    }
    Long refFollowTime = model.followTime != null ? dateConverter.getDBValue(model.followTime) : null;
    if (refFollowTime != null) {
      contentValues.put(ProfileEntity_Table.followTime.getNameAlias().getQuery(), refFollowTime);
    } else {
      contentValues.putNull(ProfileEntity_Table.followTime.getNameAlias().getQuery());
    }
    Long refBeingFollowedTime = model.beingFollowedTime != null ? dateConverter.getDBValue(model.beingFollowedTime) : null;
    if (refBeingFollowedTime != null) {
      contentValues.put(ProfileEntity_Table.beingFollowedTime.getNameAlias().getQuery(), refBeingFollowedTime);
    } else {
      contentValues.putNull(ProfileEntity_Table.beingFollowedTime.getNameAlias().getQuery());
    }
    if (model.name != null) {
      contentValues.put(ProfileEntity_Table.name.getNameAlias().getQuery(), model.name);
    } else {
      contentValues.putNull(ProfileEntity_Table.name.getNameAlias().getQuery());
    }
    if (model.level != null) {
      contentValues.put(ProfileEntity_Table.level.getNameAlias().getQuery(), model.level);
    } else {
      contentValues.putNull(ProfileEntity_Table.level.getNameAlias().getQuery());
    }
    if (model.gender != null) {
      contentValues.put(ProfileEntity_Table.gender.getNameAlias().getQuery(), model.gender);
    } else {
      contentValues.putNull(ProfileEntity_Table.gender.getNameAlias().getQuery());
    }
    if (model.userId != null) {
      contentValues.put(ProfileEntity_Table.userId.getNameAlias().getQuery(), model.userId);
    } else {
      contentValues.putNull(ProfileEntity_Table.userId.getNameAlias().getQuery());
    }
    if (model.avatar != null) {
      contentValues.put(ProfileEntity_Table.avatar.getNameAlias().getQuery(), model.avatar);
    } else {
      contentValues.putNull(ProfileEntity_Table.avatar.getNameAlias().getQuery());
    }
    if (model.account != null) {
      contentValues.put(ProfileEntity_Table.account.getNameAlias().getQuery(), model.account);
    } else {
      contentValues.putNull(ProfileEntity_Table.account.getNameAlias().getQuery());
    }
    if (model.location != null) {
      contentValues.put(ProfileEntity_Table.location.getNameAlias().getQuery(), model.location);
    } else {
      contentValues.putNull(ProfileEntity_Table.location.getNameAlias().getQuery());
    }
    if (model.birthday != null) {
      contentValues.put(ProfileEntity_Table.birthday.getNameAlias().getQuery(), model.birthday);
    } else {
      contentValues.putNull(ProfileEntity_Table.birthday.getNameAlias().getQuery());
    }
    if (model.avatarUrl != null) {
      contentValues.put(ProfileEntity_Table.avatarUrl.getNameAlias().getQuery(), model.avatarUrl);
    } else {
      contentValues.putNull(ProfileEntity_Table.avatarUrl.getNameAlias().getQuery());
    }
    if (model.description != null) {
      contentValues.put(ProfileEntity_Table.description.getNameAlias().getQuery(), model.description);
    } else {
      contentValues.putNull(ProfileEntity_Table.description.getNameAlias().getQuery());
    }
    if (model.trainingPurpose != null) {
      contentValues.put(ProfileEntity_Table.trainingPurpose.getNameAlias().getQuery(), model.trainingPurpose);
    } else {
      contentValues.putNull(ProfileEntity_Table.trainingPurpose.getNameAlias().getQuery());
    }
    if (model.applianceCondition != null) {
      contentValues.put(ProfileEntity_Table.applianceCondition.getNameAlias().getQuery(), model.applianceCondition);
    } else {
      contentValues.putNull(ProfileEntity_Table.applianceCondition.getNameAlias().getQuery());
    }
    // SQLite has no boolean type, so each flag is stored as 1 or 0. loadFromCursor treats only 1
    // as true.
    contentValues.put(ProfileEntity_Table.isVerified.getNameAlias().getQuery(), model.isVerified ? 1 : 0);
    contentValues.put(ProfileEntity_Table.isBlocked.getNameAlias().getQuery(), model.isBlocked ? 1 : 0);
    contentValues.put(ProfileEntity_Table.isBanned.getNameAlias().getQuery(), model.isBanned ? 1 : 0);
    contentValues.put(ProfileEntity_Table.isBeingBanned.getNameAlias().getQuery(), model.isBeingBanned ? 1 : 0);
    if (model.descriptionImageUrl != null) {
      contentValues.put(ProfileEntity_Table.descriptionImageUrl.getNameAlias().getQuery(), model.descriptionImageUrl);
    } else {
      contentValues.putNull(ProfileEntity_Table.descriptionImageUrl.getNameAlias().getQuery());
    }
    if (model.greetingText != null) {
      contentValues.put(ProfileEntity_Table.greetingText.getNameAlias().getQuery(), model.greetingText);
    } else {
      contentValues.putNull(ProfileEntity_Table.greetingText.getNameAlias().getQuery());
    }
    // The statistic object is serialized to a JSON string with the shared AutoGson instance and
    // stored in a TEXT column. A null object is stored as NULL, not as the JSON literal null.
    String refStatistic = model.statistic != null ? AutoGson.INSTANCE.toJson(model.statistic) : null;
    if (refStatistic != null) {
      contentValues.put(ProfileEntity_Table.statistic.getNameAlias().getQuery(), refStatistic);
    } else {
      contentValues.putNull(ProfileEntity_Table.statistic.getNameAlias().getQuery());
    }
    // Written with AutoGson.toJson, but read back by loadFromCursor through
    // stringListConverter.fromJson.
    String refBadge = model.badge != null ? AutoGson.INSTANCE.toJson(model.badge) : null;
    if (refBadge != null) {
      contentValues.put(ProfileEntity_Table.badge.getNameAlias().getQuery(), refBadge);
    } else {
      contentValues.putNull(ProfileEntity_Table.badge.getNameAlias().getQuery());
    }
  }

  @Override
  public final void bindToContentValues( ContentValues contentValues, ProfileEntity model) {
    // Insert and update use identical values, so an update rewrites every column, including the
    // userId key.
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement( DatabaseStatement statement, ProfileEntity model, int start) {
    // Parameters are 1-based and offset by start. Their order must match the column list in
    // getInsertStatementQuery: with start 0, weight binds to parameter 1 and badge to 26, and with
    // start 3 they bind to 4 and 29. Numbers are bound through bindLong after intValue().
    if (model.weight != null) {
      statement.bindLong(start + 1, model.weight.intValue());
    } else {
      statement.bindNull(start + 1);
    }
    if (model.height != null) {
      statement.bindLong(start + 2, model.height.intValue());
    } else {
      statement.bindNull(start + 2);
    }
    // Same Date-to-Long conversion as in bindToInsertValues, so both write paths store identical
    // values.
    Long refCreateTime = model.createTime != null ? dateConverter.getDBValue(model.createTime) : null;
    if (refCreateTime != null) {
      statement.bindLong(start + 3, refCreateTime.longValue());
    } else {
      statement.bindNull(start + 3);
    }
    Long refUpdateTime = model.updateTime != null ? dateConverter.getDBValue(model.updateTime) : null;
    if (refUpdateTime != null) {
      statement.bindLong(start + 4, refUpdateTime.longValue());
    } else {
      statement.bindNull(start + 4);
    }
    Long refFollowTime = model.followTime != null ? dateConverter.getDBValue(model.followTime) : null;
    if (refFollowTime != null) {
      statement.bindLong(start + 5, refFollowTime.longValue());
    } else {
      statement.bindNull(start + 5);
    }
    Long refBeingFollowedTime = model.beingFollowedTime != null ? dateConverter.getDBValue(model.beingFollowedTime) : null;
    if (refBeingFollowedTime != null) {
      statement.bindLong(start + 6, refBeingFollowedTime.longValue());
    } else {
      statement.bindNull(start + 6);
    }
    if (model.name != null) {
      statement.bindString(start + 7, model.name);
    } else {
      statement.bindNull(start + 7);
    }
    if (model.level != null) {
      statement.bindString(start + 8, model.level);
    } else {
      statement.bindNull(start + 8);
    }
    if (model.gender != null) {
      statement.bindString(start + 9, model.gender);
    } else {
      statement.bindNull(start + 9);
    }
    if (model.userId != null) {
      statement.bindString(start + 10, model.userId);
    } else {
      statement.bindNull(start + 10);
    }
    if (model.avatar != null) {
      statement.bindString(start + 11, model.avatar);
    } else {
      statement.bindNull(start + 11);
    }
    if (model.account != null) {
      statement.bindString(start + 12, model.account);
    } else {
      statement.bindNull(start + 12);
    }
    if (model.location != null) {
      statement.bindString(start + 13, model.location);
    } else {
      statement.bindNull(start + 13);
    }
    if (model.birthday != null) {
      statement.bindString(start + 14, model.birthday);
    } else {
      statement.bindNull(start + 14);
    }
    if (model.avatarUrl != null) {
      statement.bindString(start + 15, model.avatarUrl);
    } else {
      statement.bindNull(start + 15);
    }
    if (model.description != null) {
      statement.bindString(start + 16, model.description);
    } else {
      statement.bindNull(start + 16);
    }
    if (model.trainingPurpose != null) {
      statement.bindString(start + 17, model.trainingPurpose);
    } else {
      statement.bindNull(start + 17);
    }
    if (model.applianceCondition != null) {
      statement.bindString(start + 18, model.applianceCondition);
    } else {
      statement.bindNull(start + 18);
    }
    // Flags are bound as 1L or 0L to match the integer encoding used by bindToInsertValues.
    statement.bindLong(start + 19, model.isVerified ? 1L : 0L);
    statement.bindLong(start + 20, model.isBlocked ? 1L : 0L);
    statement.bindLong(start + 21, model.isBanned ? 1L : 0L);
    statement.bindLong(start + 22, model.isBeingBanned ? 1L : 0L);
    if (model.descriptionImageUrl != null) {
      statement.bindString(start + 23, model.descriptionImageUrl);
    } else {
      statement.bindNull(start + 23);
    }
    if (model.greetingText != null) {
      statement.bindString(start + 24, model.greetingText);
    } else {
      statement.bindNull(start + 24);
    }
    // Serialized to JSON here as well, so a statement insert stores the same text as the
    // ContentValues path.
    String refStatistic = model.statistic != null ? AutoGson.INSTANCE.toJson(model.statistic) : null;
    if (refStatistic != null) {
      statement.bindString(start + 25, refStatistic);
    } else {
      statement.bindNull(start + 25);
    }
    String refBadge = model.badge != null ? AutoGson.INSTANCE.toJson(model.badge) : null;
    if (refBadge != null) {
      statement.bindString(start + 26, refBadge);
    } else {
      statement.bindNull(start + 26);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ProfileEntity model) {
    // Passes offset 0, so the first column, weight, lands on parameter 1 of the 26-placeholder
    // query.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // A plain INSERT with no conflict clause. Under SQLite's default ABORT behaviour, inserting a
    // userId that already exists fails with a primary-key constraint error. The 26 placeholders
    // correspond one-to-one with bindToInsertStatement positions start+1 to start+26.
    return "INSERT INTO `userProfile`(`weight`,`height`,`createTime`,`updateTime`,`followTime`,`beingFollowedTime`,`name`,`level`,`gender`,`userId`,`avatar`,`account`,`location`,`birthday`,`avatarUrl`,`description`,`trainingPurpose`,`applianceCondition`,`isVerified`,`isBlocked`,`isBanned`,`isBeingBanned`,`descriptionImageUrl`,`greetingText`,`statistic`,`badge`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as getInsertStatementQuery, so a compiled statement is bound through the same
    // position layout.
    return "INSERT INTO `userProfile`(`weight`,`height`,`createTime`,`updateTime`,`followTime`,`beingFollowedTime`,`name`,`level`,`gender`,`userId`,`avatar`,`account`,`location`,`birthday`,`avatarUrl`,`description`,`trainingPurpose`,`applianceCondition`,`isVerified`,`isBlocked`,`isBanned`,`isBeingBanned`,`descriptionImageUrl`,`greetingText`,`statistic`,`badge`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // userId is the only key column, and every other column accepts NULL. Dates and flags are
    // INTEGER, while strings and the two JSON values are TEXT. Adding a field means updating this
    // string, both insert queries, both bind methods and loadFromCursor together.
    return "CREATE TABLE IF NOT EXISTS `userProfile`(`weight` INTEGER,`height` INTEGER,`createTime` INTEGER,`updateTime` INTEGER,`followTime` INTEGER,`beingFollowedTime` INTEGER,`name` TEXT,`level` TEXT,`gender` TEXT,`userId` TEXT,`avatar` TEXT,`account` TEXT,`location` TEXT,`birthday` TEXT,`avatarUrl` TEXT,`description` TEXT,`trainingPurpose` TEXT,`applianceCondition` TEXT,`isVerified` INTEGER,`isBlocked` INTEGER,`isBanned` INTEGER,`isBeingBanned` INTEGER,`descriptionImageUrl` TEXT,`greetingText` TEXT,`statistic` TEXT,`badge` TEXT, PRIMARY KEY(`userId`));";
  }

  @Override
  public final void loadFromCursor( Cursor cursor, ProfileEntity model) {
    // Columns are found by name, and a column missing from the cursor's projection yields -1. A
    // partial query therefore leaves that field null, or false for flags, instead of failing or
    // reading the wrong column. The same pattern repeats for every field below.
    int indexWeight = cursor.getColumnIndex("weight");
    if(indexWeight != -1 && !cursor.isNull(indexWeight)) {
      // An SQL NULL is checked first, because getInt would otherwise read it as 0 and make a
      // missing weight look like a real value.
      model.weight = cursor.getInt(indexWeight);
    } else {
      model.weight = null;
    }

    int indexHeight = cursor.getColumnIndex("height");
    if(indexHeight != -1 && !cursor.isNull(indexHeight)) {
      model.height = cursor.getInt(indexHeight);
    } else {
      model.height = null;
    }

    int indexCreateTime = cursor.getColumnIndex("createTime");
    if(indexCreateTime != -1 && !cursor.isNull(indexCreateTime)) {
      // The raw long is boxed for the converter, which turns it back into the Date that getDBValue
      // produced on write.
      model.createTime = dateConverter.getModelValue(Long.valueOf(cursor.getLong(indexCreateTime)));
    } else {
      model.createTime = null;
    }

    int indexUpdateTime = cursor.getColumnIndex("updateTime");
    if(indexUpdateTime != -1 && !cursor.isNull(indexUpdateTime)) {
      model.updateTime = dateConverter.getModelValue(Long.valueOf(cursor.getLong(indexUpdateTime)));
    } else {
      model.updateTime = null;
    }

    int indexFollowTime = cursor.getColumnIndex("followTime");
    if(indexFollowTime != -1 && !cursor.isNull(indexFollowTime)) {
      model.followTime = dateConverter.getModelValue(Long.valueOf(cursor.getLong(indexFollowTime)));
    } else {
      model.followTime = null;
    }

    int indexBeingFollowedTime = cursor.getColumnIndex("beingFollowedTime");
    if(indexBeingFollowedTime != -1 && !cursor.isNull(indexBeingFollowedTime)) {
      model.beingFollowedTime = dateConverter.getModelValue(Long.valueOf(cursor.getLong(indexBeingFollowedTime)));
    } else {
      model.beingFollowedTime = null;
    }

    int indexName = cursor.getColumnIndex("name");
    if(indexName != -1 && !cursor.isNull(indexName)) {
      model.name = cursor.getString(indexName);
    } else {
      model.name = null;
    }

    int indexLevel = cursor.getColumnIndex("level");
    if(indexLevel != -1 && !cursor.isNull(indexLevel)) {
      model.level = cursor.getString(indexLevel);
    } else {
      model.level = null;
    }

    int indexGender = cursor.getColumnIndex("gender");
    if(indexGender != -1 && !cursor.isNull(indexGender)) {
      model.gender = cursor.getString(indexGender);
    } else {
      model.gender = null;
    }

    int indexUserId = cursor.getColumnIndex("userId");
    if(indexUserId != -1 && !cursor.isNull(indexUserId)) {
      // userId is read like any other string; a row whose key column is absent or NULL leaves the
      // model's userId null.
      model.userId = cursor.getString(indexUserId);
    } else {
      model.userId = null;
    }

    int indexAvatar = cursor.getColumnIndex("avatar");
    if(indexAvatar != -1 && !cursor.isNull(indexAvatar)) {
      model.avatar = cursor.getString(indexAvatar);
    } else {
      model.avatar = null;
    }

    int indexAccount = cursor.getColumnIndex("account");
    if(indexAccount != -1 && !cursor.isNull(indexAccount)) {
      model.account = cursor.getString(indexAccount);
    } else {
      model.account = null;
    }

    int indexLocation = cursor.getColumnIndex("location");
    if(indexLocation != -1 && !cursor.isNull(indexLocation)) {
      model.location = cursor.getString(indexLocation);
    } else {
      model.location = null;
    }

    int indexBirthday = cursor.getColumnIndex("birthday");
    if(indexBirthday != -1 && !cursor.isNull(indexBirthday)) {
      model.birthday = cursor.getString(indexBirthday);
    } else {
      model.birthday = null;
    }

    int indexAvatarUrl = cursor.getColumnIndex("avatarUrl");
    if(indexAvatarUrl != -1 && !cursor.isNull(indexAvatarUrl)) {
      model.avatarUrl = cursor.getString(indexAvatarUrl);
    } else {
      model.avatarUrl = null;
    }

    int indexDescription = cursor.getColumnIndex("description");
    if(indexDescription != -1 && !cursor.isNull(indexDescription)) {
      model.description = cursor.getString(indexDescription);
    } else {
      model.description = null;
    }

    int indexTrainingPurpose = cursor.getColumnIndex("trainingPurpose");
    if(indexTrainingPurpose != -1 && !cursor.isNull(indexTrainingPurpose)) {
      model.trainingPurpose = cursor.getString(indexTrainingPurpose);
    } else {
      model.trainingPurpose = null;
    }

    int indexApplianceCondition = cursor.getColumnIndex("applianceCondition");
    if(indexApplianceCondition != -1 && !cursor.isNull(indexApplianceCondition)) {
      model.applianceCondition = cursor.getString(indexApplianceCondition);
    } else {
      model.applianceCondition = null;
    }

    // Only a stored 1 yields true. A stored 0 or 2, a NULL, or a column missing from the cursor
    // all leave the flag false.
    int indexIsVerified = cursor.getColumnIndex("isVerified");
    if(indexIsVerified != -1 && !cursor.isNull(indexIsVerified)) {
      model.isVerified = cursor.getInt(indexIsVerified) == 1;
    } else {
      model.isVerified = false;
    }

    int indexIsBlocked = cursor.getColumnIndex("isBlocked");
    if(indexIsBlocked != -1 && !cursor.isNull(indexIsBlocked)) {
      model.isBlocked = cursor.getInt(indexIsBlocked) == 1;
    } else {
      model.isBlocked = false;
    }

    int indexIsBanned = cursor.getColumnIndex("isBanned");
    if(indexIsBanned != -1 && !cursor.isNull(indexIsBanned)) {
      model.isBanned = cursor.getInt(indexIsBanned) == 1;
    } else {
      model.isBanned = false;
    }

    int indexIsBeingBanned = cursor.getColumnIndex("isBeingBanned");
    if(indexIsBeingBanned != -1 && !cursor.isNull(indexIsBeingBanned)) {
      model.isBeingBanned = cursor.getInt(indexIsBeingBanned) == 1;
    } else {
      model.isBeingBanned = false;
    }

    int indexDescriptionImageUrl = cursor.getColumnIndex("descriptionImageUrl");
    if(indexDescriptionImageUrl != -1 && !cursor.isNull(indexDescriptionImageUrl)) {
      model.descriptionImageUrl = cursor.getString(indexDescriptionImageUrl);
    } else {
      model.descriptionImageUrl = null;
    }

    int indexGreetingText = cursor.getColumnIndex("greetingText");
    if(indexGreetingText != -1 && !cursor.isNull(indexGreetingText)) {
      model.greetingText = cursor.getString(indexGreetingText);
    } else {
      model.greetingText = null;
    }

    int indexStatistic = cursor.getColumnIndex("statistic");
    if(indexStatistic != -1 && !cursor.isNull(indexStatistic)) {
      // Parsed with the same AutoGson instance that wrote it, into a StatisticEntity object.
      model.statistic = AutoGson.INSTANCE.fromJson(cursor.getString(indexStatistic), StatisticEntity.class);
    } else {
      model.statistic = null;
    }

    int indexBadge = cursor.getColumnIndex("badge");
    if(indexBadge != -1 && !cursor.isNull(indexBadge)) {
      // Parsed with stringListConverter rather than AutoGson, as the counterpart of the JSON
      // written in the bind methods.
      model.badge = stringListConverter.fromJson(cursor.getString(indexBadge));
    } else {
      model.badge = null;
    }
  }

  @Override
  public final boolean exists(ProfileEntity model, DatabaseWrapper wrapper) {
    // Runs a COUNT over rows matching the model's userId. Any count above zero means the row
    // exists, so this decides between update and insert when DBFlow saves the model.
    return new Select(Method.count(new IProperty[0])).from(ProfileEntity.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.ConditionGroup getPrimaryConditionClause(ProfileEntity model) {
    com.raizlabs.android.dbflow.sql.language.ConditionGroup clause = com.raizlabs.android.dbflow.sql.language.ConditionGroup.clause();
    // userId alone identifies a row, matching PRIMARY KEY(`userId`) in getCreationQuery. Changing
    // the key means changing this clause and the creation query together.
    clause.and(ProfileEntity_Table.userId.eq(model.userId));
    return clause;
  }

  @Override
  public final ProfileEntity newInstance() {
    // Supplies an empty model that loadFromCursor then fills field by field.
    return new ProfileEntity();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Delegates to ProfileEntity_Table, which owns the column-name-to-property mapping.
    return ProfileEntity_Table.getProperty(columnName);
  }
}
