package com.privira.app.entity.course;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.c.a.a.a_2;
import com.raizlabs.android.dbflow.c.a.a.b_2;
import com.raizlabs.android.dbflow.c.a.l;
import com.raizlabs.android.dbflow.c.a.q;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.d;
import com.raizlabs.android.dbflow.config.e;
import com.raizlabs.android.dbflow.structure.database.f;
import com.raizlabs.android.dbflow.structure.database.g;
import com.raizlabs.android.dbflow.structure.k;

/**
 * Maps a pending sync row to three text columns, the progress key pair plus the owner's user id.
 */
public final class CourseProgressSync_Adapter extends k<CourseProgressSync> {
  public CourseProgressSync_Adapter(e holderDefinition,
      d databaseDefinition) {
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
  public final b_2[] getAllColumnProperties() {
    return CourseProgressSync_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, CourseProgressSync model) {
    // With no progress attached, both key columns are written as null, not skipped, so every
    // insert binds the same three columns.
    if (model.getCourseProgress() != null) {
      if (model.getCourseProgress().getCourseId() != null) {
        contentValues.put(CourseProgressSync_Table.courseProgress_courseId.b().a(), model.getCourseProgress().getCourseId());
      } else {
        contentValues.putNull(CourseProgressSync_Table.courseProgress_courseId.b().a());
      }
      if (model.getCourseProgress().getUserId() != null) {
        contentValues.put(CourseProgressSync_Table.courseProgress_userId.b().a(), model.getCourseProgress().getUserId());
      } else {
        contentValues.putNull(CourseProgressSync_Table.courseProgress_userId.b().a());
      }
    } else {
      // These literals must match the quoted names the table class produces, or the null write
      // lands on a different key.
      contentValues.putNull("`courseProgress_courseId`");
      contentValues.putNull("`courseProgress_userId`");
    }
    if (model.getUserId() != null) {
      contentValues.put(CourseProgressSync_Table.userId.b().a(), model.getUserId());
    } else {
      contentValues.putNull(CourseProgressSync_Table.userId.b().a());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, CourseProgressSync model) {
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(f databaseStatement, CourseProgressSync model,
      int start) {
    // Bind slots are offset from start: start+1 and start+2 hold the progress key and start+3 the
    // user id, in the same order as the INSERT column list.
    if (model.getCourseProgress() != null) {
      if (model.getCourseProgress().getCourseId() != null) {
        databaseStatement.a(start + 1, model.getCourseProgress().getCourseId());
      } else {
        databaseStatement.a(start + 1);
      }
      if (model.getCourseProgress().getUserId() != null) {
        databaseStatement.a(start + 2, model.getCourseProgress().getUserId());
      } else {
        databaseStatement.a(start + 2);
      }
    } else {
      databaseStatement.a(start + 1);
      databaseStatement.a(start + 2);
    }
    if (model.getUserId() != null) {
      databaseStatement.a(start + 3, model.getUserId());
    } else {
      databaseStatement.a(start + 3);
    }
  }

  @Override
  public final void bindToStatement(f databaseStatement, CourseProgressSync model) {
    // A zero offset makes the slots 1 to 3, matching the three placeholders of the insert query.
    bindToInsertStatement(databaseStatement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `courseProgressSync`(`courseProgress_courseId`,`courseProgress_userId`,`userId`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `courseProgressSync`(`courseProgress_courseId`,`courseProgress_userId`,`userId`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The primary key spans all three columns, so one progress record can have at most one pending
    // row per user. Deleting the progress row cascades to this table.
    return "CREATE TABLE IF NOT EXISTS `courseProgressSync`(`courseProgress_courseId` TEXT ,`courseProgress_userId` TEXT,`userId` TEXT, PRIMARY KEY(`courseProgress_courseId` ,`courseProgress_userId`,`userId`), FOREIGN KEY(`courseProgress_courseId`,`courseProgress_userId`) REFERENCES " + FlowManager.a(CourseProgressEntity.class) + "(`courseId`, `userId`) ON UPDATE NO ACTION ON DELETE CASCADE);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CourseProgressSync model) {
    int index_courseProgress_courseId = cursor.getColumnIndex("courseProgress_courseId");
    int index_courseProgress_userId = cursor.getColumnIndex("courseProgress_userId");
    // The progress is loaded only when both key columns exist and are non-null. Otherwise the
    // model keeps whatever progress it had, while the user id is always overwritten.
    if (index_courseProgress_courseId != -1 && !cursor.isNull(index_courseProgress_courseId) && index_courseProgress_userId != -1 && !cursor.isNull(index_courseProgress_userId)) {
      // Each load runs a separate query for the referenced progress, so loading many rows costs
      // one extra query per row.
      model.setCourseProgress((CourseProgressEntity) new q().a(CourseProgressEntity.class).f().a(CourseProgressEntity_Table.courseId.a(cursor.getString(index_courseProgress_courseId))).a(CourseProgressEntity_Table.userId.a(cursor.getString(index_courseProgress_userId))).c());
    }
    int index_userId = cursor.getColumnIndex("userId");
    if (index_userId != -1 && !cursor.isNull(index_userId)) {
      model.setUserId(cursor.getString(index_userId));
    } else {
      model.setUserId(null);
    }
  }

  @Override
  public final boolean exists(CourseProgressSync model, g wrapper) {
    // Existence is a count over the full three-column key, so the check matches only rows whose
    // three key values all equal the model's.
    return new q(l.a()).a(CourseProgressSync.class).a(getPrimaryConditionClause(model)).a(wrapper) > 0;
  }

  @Override
  public final com.raizlabs.android.dbflow.c.a.e getPrimaryConditionClause(CourseProgressSync model) {
    com.raizlabs.android.dbflow.c.a.e clause = com.raizlabs.android.dbflow.c.a.e.h();
      if(model.getCourseProgress() != null) {
          clause.a(CourseProgressSync_Table.courseProgress_courseId.a(model.getCourseProgress().getCourseId()));
          clause.a(CourseProgressSync_Table.courseProgress_userId.a(model.getCourseProgress().getUserId()));
      } else {
          // With no progress attached, the clause compares the key columns with null.
          clause.a(CourseProgressSync_Table.courseProgress_courseId.a((String) null));
          clause.a(CourseProgressSync_Table.courseProgress_userId.a((String) null));
      }
    clause.a(CourseProgressSync_Table.userId.a(model.getUserId()));
    return clause;
  }

  @Override
  public final CourseProgressSync newInstance() {
    return new CourseProgressSync();
  }

  @Override
  public final a_2 getProperty(String propertyName) {
    return CourseProgressSync_Table.getProperty(propertyName);
  }
}
