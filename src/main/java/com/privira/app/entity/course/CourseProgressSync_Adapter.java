/*
 * Maps CourseProgressSync models to and from the courseProgressSync table through DBFlow. Each row
 * holds three text columns: the course id and user id of the linked CourseProgressEntity, and the
 * row's own userId. All three together form the primary key. Writes flatten the nested entity into
 * the two foreign-key columns, in the same column order for ContentValues and for prepared
 * statements. loadFromCursor reverses this by querying the CourseProgressEntity table for the
 * referenced row, and exists matches rows on all three key columns.
 */
package com.privira.app.entity.course;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class CourseProgressSync_Adapter extends ModelAdapter<CourseProgressSync> {
  public CourseProgressSync_Adapter(DatabaseHolder holderDefinition,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CourseProgressSync> getModelClass() {
    return CourseProgressSync.class;
  }

  @Override
  public final String getTableName() {
    return "`courseProgressSync`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return CourseProgressSync_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, CourseProgressSync model) {
    // A null courseProgress still writes both foreign-key columns as null, so the ContentValues
    // always carry all three columns. A present entity with a null id writes null for that column
    // only.
    if (model.getCourseProgress() != null) {
      if (model.getCourseProgress().getCourseId() != null) {
        contentValues.put(CourseProgressSync_Table.courseProgress_courseId.getNameAlias().getQuery(), model.getCourseProgress().getCourseId());
      } else {
        contentValues.putNull(CourseProgressSync_Table.courseProgress_courseId.getNameAlias().getQuery());
      }
      if (model.getCourseProgress().getUserId() != null) {
        contentValues.put(CourseProgressSync_Table.courseProgress_userId.getNameAlias().getQuery(), model.getCourseProgress().getUserId());
      } else {
        contentValues.putNull(CourseProgressSync_Table.courseProgress_userId.getNameAlias().getQuery());
      }
    } else {
      contentValues.putNull("`courseProgress_courseId`");
      contentValues.putNull("`courseProgress_userId`");
    }
    if (model.getUserId() != null) {
      contentValues.put(CourseProgressSync_Table.userId.getNameAlias().getQuery(), model.getUserId());
    } else {
      contentValues.putNull(CourseProgressSync_Table.userId.getNameAlias().getQuery());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, CourseProgressSync model) {
    // Updates reuse the insert binding because the table has no generated column, so inserts and
    // updates write the same three columns.
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, CourseProgressSync model,
      int start) {
    // Indices start+1 to start+3 follow the column order of the INSERT query:
    // courseProgress_courseId, then courseProgress_userId, then userId. With start 0 from
    // bindToStatement they are 1, 2 and 3, because SQLite statement binding is 1-based.
    if (model.getCourseProgress() != null) {
      if (model.getCourseProgress().getCourseId() != null) {
        databaseStatement.bindString(start + 1, model.getCourseProgress().getCourseId());
      } else {
        databaseStatement.bindNull(start + 1);
      }
      if (model.getCourseProgress().getUserId() != null) {
        databaseStatement.bindString(start + 2, model.getCourseProgress().getUserId());
      } else {
        databaseStatement.bindNull(start + 2);
      }
    } else {
      databaseStatement.bindNull(start + 1);
      databaseStatement.bindNull(start + 2);
    }
    if (model.getUserId() != null) {
      databaseStatement.bindString(start + 3, model.getUserId());
    } else {
      databaseStatement.bindNull(start + 3);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, CourseProgressSync model) {
    bindToInsertStatement(databaseStatement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `courseProgressSync`(`courseProgress_courseId`,`courseProgress_userId`,`userId`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Identical to the insert query, so the same three placeholders are bound in the same order.
    return "INSERT INTO `courseProgressSync`(`courseProgress_courseId`,`courseProgress_userId`,`userId`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The CourseProgressEntity table name is resolved through FlowManager when this query is
    // built. ON DELETE CASCADE removes sync rows when the referenced progress row is deleted. The
    // composite primary key allows only one row per combination of course id, progress user id and
    // user id.
    return "CREATE TABLE IF NOT EXISTS `courseProgressSync`(`courseProgress_courseId` TEXT ,`courseProgress_userId` TEXT,`userId` TEXT, PRIMARY KEY(`courseProgress_courseId` ,`courseProgress_userId`,`userId`), FOREIGN KEY(`courseProgress_courseId`,`courseProgress_userId`) REFERENCES " + FlowManager.getTableName(CourseProgressEntity.class) + "(`courseId`, `userId`) ON UPDATE NO ACTION ON DELETE CASCADE);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CourseProgressSync model) {
    int index_courseProgress_courseId = cursor.getColumnIndex("courseProgress_courseId");
    int index_courseProgress_userId = cursor.getColumnIndex("courseProgress_userId");
    // The nested entity is loaded only when both foreign-key columns exist in the cursor and are
    // non-null; otherwise courseProgress keeps the value the model already had. Loading runs a
    // separate single-row select on the CourseProgressEntity table matching both ids, so each
    // loaded row costs one extra query. querySingle yields null when no progress row matches.
    if (index_courseProgress_courseId != -1 && !cursor.isNull(index_courseProgress_courseId) && index_courseProgress_userId != -1 && !cursor.isNull(index_courseProgress_userId)) {
      model.setCourseProgress((CourseProgressEntity) new Select().from(CourseProgressEntity.class).where().and(CourseProgressEntity_Table.courseId.eq(cursor.getString(index_courseProgress_courseId))).and(CourseProgressEntity_Table.userId.eq(cursor.getString(index_courseProgress_userId))).querySingle());
    }
    int index_userId = cursor.getColumnIndex("userId");
    // Unlike courseProgress, userId is reset to null when its column is absent or null, so a
    // reused model does not keep an earlier value.
    if (index_userId != -1 && !cursor.isNull(index_userId)) {
      model.setUserId(cursor.getString(index_userId));
    } else {
      model.setUserId(null);
    }
  }

  @Override
  public final boolean exists(CourseProgressSync model, DatabaseWrapper wrapper) {
    // Counts the rows that match this model's primary key clause; any count above zero means the
    // row exists.
    return new Select(Method.count()).from(CourseProgressSync.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.ConditionGroup getPrimaryConditionClause(CourseProgressSync model) {
    com.raizlabs.android.dbflow.sql.language.ConditionGroup clause = com.raizlabs.android.dbflow.sql.language.ConditionGroup.clause();
      // A null courseProgress compares both foreign-key columns with null, so the clause always
      // has three conditions joined by AND.
      if(model.getCourseProgress() != null) {
          clause.and(CourseProgressSync_Table.courseProgress_courseId.eq(model.getCourseProgress().getCourseId()));
          clause.and(CourseProgressSync_Table.courseProgress_userId.eq(model.getCourseProgress().getUserId()));
      } else {
          clause.and(CourseProgressSync_Table.courseProgress_courseId.eq((String) null));
          clause.and(CourseProgressSync_Table.courseProgress_userId.eq((String) null));
      }
    clause.and(CourseProgressSync_Table.userId.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final CourseProgressSync newInstance() {
    return new CourseProgressSync();
  }

  @Override
  public final BaseProperty getProperty(String propertyName) {
    return CourseProgressSync_Table.getProperty(propertyName);
  }
}
