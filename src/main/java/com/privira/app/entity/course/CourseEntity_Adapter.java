/*
 * Maps CourseEntity objects to and from rows of the `course` table for DBFlow's ModelAdapter.
 * Writes take one of two parallel paths. bindToInsertValues fills ContentValues keyed by column
 * name. bindToInsertStatement binds positional arguments 1 to 26 in the column order of the INSERT
 * text. Reads go through loadFromCursor, which fills each field by column name and falls back to
 * 0, false or null. Nested values are flattened: the two banners and the bodyParts list are stored
 * as text built by AutoGson, and the coach is stored only as its userId, which is saved before
 * binding and fetched again by a query on load.
 */
package com.privira.app.entity.course;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.privira.app.converter.HotBannerConverter;
import com.privira.app.converter.StringListConverter;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.entity.ProfileEntity_Helper;
import com.privira.app.entity.ProfileEntity_Table;

import java.util.List;

/**
 * The only state is the two converter instances made in the constructor; every other member works
 * only from its arguments and the model.
 */
public final class CourseEntity_Adapter extends ModelAdapter<CourseEntity> {

    /**
     * Turns the stored bodyParts text back into a List<String> in loadFromCursor; one instance is
     * kept for the adapter's whole life.
     */
    private final StringListConverter typeConverterStringArrayConverter;

    private final HotBannerConverter typeConverterBannerConverter;

    /**
     * Passes the database definition up to ModelAdapter and creates the converters once, so
     * reading rows does not allocate a new converter per row.
     */
    public CourseEntity_Adapter(DatabaseHolder db, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);

        this.typeConverterStringArrayConverter = new StringListConverter();
        this.typeConverterBannerConverter = new HotBannerConverter();
    }

    @Override
    public final Class<CourseEntity> getModelClass() {
        return CourseEntity.class;
    }

    @Override
    public final String getTableName() {
        // The name comes back already in backticks, so it can go straight into SQL text, as it
        // does in the query strings below.
        return "`course`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return CourseEntity_Table.getAllColumnProperties();
    }

    /**
     * Keys each value by the quoted column name from getNameAlias().getQuery() and writes every
     * column of the table, the id key included. Reference fields put an explicit NULL when they
     * are null, so an update through these values clears the stored column instead of leaving the
     * old value in place.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, CourseEntity model) {
        // Primitive int fields are boxed and always written, so these columns never hold NULL from
        // this path; an unset field stores 0.
        values.put(CourseEntity_Table.count.getNameAlias().getQuery(), Integer.valueOf(model.count));
        values.put(CourseEntity_Table.duration.getNameAlias().getQuery(), Integer.valueOf(model.duration));
        values.put(CourseEntity_Table.subscribedUserCount.getNameAlias().getQuery(), Integer.valueOf(model.subscribedUserCount));

        // id is the primary key, so the value put here decides which row an insert creates or an
        // update targets.
        if (model.id != null) {
            values.put(CourseEntity_Table.id.getNameAlias().getQuery(), model.id);
        } else {
            values.putNull(CourseEntity_Table.id.getNameAlias().getQuery());
        }

        if (model.name != null) {
            values.put(CourseEntity_Table.name.getNameAlias().getQuery(), model.name);
        } else {
            values.putNull(CourseEntity_Table.name.getNameAlias().getQuery());
        }

        if (model.gender != null) {
            values.put(CourseEntity_Table.gender.getNameAlias().getQuery(), model.gender);
        } else {
            values.putNull(CourseEntity_Table.gender.getNameAlias().getQuery());
        }

        if (model.purpose != null) {
            values.put(CourseEntity_Table.purpose.getNameAlias().getQuery(), model.purpose);
        } else {
            values.putNull(CourseEntity_Table.purpose.getNameAlias().getQuery());
        }

        if (model.createAt != null) {
            values.put(CourseEntity_Table.createAt.getNameAlias().getQuery(), model.createAt);
        } else {
            values.putNull(CourseEntity_Table.createAt.getNameAlias().getQuery());
        }

        if (model.appliance != null) {
            values.put(CourseEntity_Table.appliance.getNameAlias().getQuery(), model.appliance);
        } else {
            values.putNull(CourseEntity_Table.appliance.getNameAlias().getQuery());
        }

        if (model.difficult != null) {
            values.put(CourseEntity_Table.difficult.getNameAlias().getQuery(), model.difficult);
        } else {
            values.putNull(CourseEntity_Table.difficult.getNameAlias().getQuery());
        }

        if (model.courseType != null) {
            values.put(CourseEntity_Table.courseType.getNameAlias().getQuery(), model.courseType);
        } else {
            values.putNull(CourseEntity_Table.courseType.getNameAlias().getQuery());
        }

        if (model.description != null) {
            values.put(CourseEntity_Table.description.getNameAlias().getQuery(), model.description);
        } else {
            values.putNull(CourseEntity_Table.description.getNameAlias().getQuery());
        }

        if (model.workoutType != null) {
            values.put(CourseEntity_Table.workoutType.getNameAlias().getQuery(), model.workoutType);
        } else {
            values.putNull(CourseEntity_Table.workoutType.getNameAlias().getQuery());
        }

        if (model.customizedType != null) {
            values.put(CourseEntity_Table.customizedType.getNameAlias().getQuery(), model.customizedType);
        } else {
            values.putNull(CourseEntity_Table.customizedType.getNameAlias().getQuery());
        }

        if (model.coverImageUrl != null) {
            values.put(CourseEntity_Table.coverImageUrl.getNameAlias().getQuery(), model.coverImageUrl);
        } else {
            values.putNull(CourseEntity_Table.coverImageUrl.getNameAlias().getQuery());
        }

        if (model.overviewVideoUrl != null) {
            values.put(CourseEntity_Table.overviewVideoUrl.getNameAlias().getQuery(), model.overviewVideoUrl);
        } else {
            values.putNull(CourseEntity_Table.overviewVideoUrl.getNameAlias().getQuery());
        }

        if (model.overviewImageUrl != null) {
            values.put(CourseEntity_Table.overviewImageUrl.getNameAlias().getQuery(), model.overviewImageUrl);
        } else {
            values.putNull(CourseEntity_Table.overviewImageUrl.getNameAlias().getQuery());
        }

        if (model.overviewInstruction != null) {
            values.put(CourseEntity_Table.overviewInstruction.getNameAlias().getQuery(), model.overviewInstruction);
        } else {
            values.putNull(CourseEntity_Table.overviewInstruction.getNameAlias().getQuery());
        }

        if (model.periodUnit != null) {
            values.put(CourseEntity_Table.periodUnit.getNameAlias().getQuery(), model.periodUnit);
        } else {
            values.putNull(CourseEntity_Table.periodUnit.getNameAlias().getQuery());
        }

        values.put(CourseEntity_Table.daysPerPeriod.getNameAlias().getQuery(), Integer.valueOf(model.daysPerPeriod));
        // The boolean column is INTEGER: true stores 1 and false stores 0, which loadFromCursor
        // reads back by comparing with 1.
        values.put(CourseEntity_Table.disableBeginnerMode.getNameAlias().getQuery(), Integer.valueOf(model.disableBeginnerMode ? 1 : 0));

        if (model.customPurpose != null) {
            values.put(CourseEntity_Table.customPurpose.getNameAlias().getQuery(), model.customPurpose);
        } else {
            values.putNull(CourseEntity_Table.customPurpose.getNameAlias().getQuery());
        }

        // The banner object is turned into a string with AutoGson before storage. The column is
        // TEXT, so only this serialised form is kept, and loading builds a new HotBannerEntity
        // from it.
        String refdietBanner = null;
        if (model.dietBanner != null) {
            com.privira.app.entity.HotBannerEntity refPojodietBanner = model.dietBanner;
            String tempdile = com.privira.app.service.misc.AutoGson.INSTANCE.toJson(refPojodietBanner);
            refdietBanner = tempdile;
        }
        if (refdietBanner != null) {
            values.put(CourseEntity_Table.dietBanner.getNameAlias().getQuery(), refdietBanner);
        } else {
            values.putNull(CourseEntity_Table.dietBanner.getNameAlias().getQuery());
        }


        // Same flattening as dietBanner, into its own TEXT column.
        String refapplianceBanner = null;
        if (model.applianceBanner != null) {
            com.privira.app.entity.HotBannerEntity refPojoapplianceBanner = model.applianceBanner;
            String tempdile = com.privira.app.service.misc.AutoGson.INSTANCE.toJson(refPojoapplianceBanner);
            refapplianceBanner = tempdile;
        }
        if (refapplianceBanner != null) {
            values.put(CourseEntity_Table.applianceBanner.getNameAlias().getQuery(), refapplianceBanner);
        } else {
            values.putNull(CourseEntity_Table.applianceBanner.getNameAlias().getQuery());
        }


        // Every call that binds a course with a coach also calls coach.save(), so binding the same
        // course twice saves its coach twice.
        if (model.coach != null) {
            // The coach row is saved first so its key can be stored here.
            model.coach.save();
            // If the coach still has no userId after saving, the reference column is written as
            // NULL and the row keeps no link to that coach.
            if (ProfileEntity_Helper.getUserId(model.coach) != null) {
                values.put(CourseEntity_Table.coach_userId.getNameAlias().getQuery(), ProfileEntity_Helper.getUserId(model.coach));
            } else {
                values.putNull(CourseEntity_Table.coach_userId.getNameAlias().getQuery());
            }

        } else {
            // With no coach object the column is written as NULL, so updating a course that used
            // to have a coach drops the link.
            values.putNull("`coach_userId`");
        }

        // The list is written with AutoGson but read back through
        // typeConverterStringArrayConverter in loadFromCursor, so both must keep one text format
        // for the round trip to give the same list.
        String refbodyParts = null;
        if (model.bodyParts != null) {
            List<String> refPojobodyParts = model.bodyParts;
            String tempstri = com.privira.app.service.misc.AutoGson.INSTANCE.toJson(refPojobodyParts);
            refbodyParts = tempstri;
        }
        if (refbodyParts != null) {
            values.put(CourseEntity_Table.bodyParts.getNameAlias().getQuery(), refbodyParts);
        } else {
            values.putNull(CourseEntity_Table.bodyParts.getNameAlias().getQuery());
        }

    }

    /**
     * Delegates so that updates use exactly the same column set as inserts. An update therefore
     * also rewrites id and calls coach.save().
     */
    @Override
    public final void bindToContentValues(ContentValues values, CourseEntity model) {
        bindToInsertValues(values, model);
    }

    /**
     * Binds the arguments of the text from getInsertStatementQuery, where argument start+k holds
     * the k-th listed column. With start 0, count is 1, id is 4, daysPerPeriod is 20, coach_userId
     * is 25 and bodyParts is 26. Adding or reordering a column means changing this method, both
     * INSERT strings and getCreationQuery together.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, CourseEntity model, int start) {
        // int values go through bindLong, which widens them without loss.
        statement.bindLong(start + 1, model.count);

        statement.bindLong(start + 2, model.duration);

        statement.bindLong(start + 3, model.subscribedUserCount);

        // Reference fields bind NULL explicitly, so every one of the 26 placeholders gets a value
        // on each call.
        if (model.id != null) {
            statement.bindString(start + 4, model.id);
        } else {
            statement.bindNull(start + 4);
        }

        if (model.name != null) {
            statement.bindString(start + 5, model.name);
        } else {
            statement.bindNull(start + 5);
        }

        if (model.gender != null) {
            statement.bindString(start + 6, model.gender);
        } else {
            statement.bindNull(start + 6);
        }

        if (model.purpose != null) {
            statement.bindString(start + 7, model.purpose);
        } else {
            statement.bindNull(start + 7);
        }

        if (model.createAt != null) {
            statement.bindString(start + 8, model.createAt);
        } else {
            statement.bindNull(start + 8);
        }

        if (model.appliance != null) {
            statement.bindString(start + 9, model.appliance);
        } else {
            statement.bindNull(start + 9);
        }

        if (model.difficult != null) {
            statement.bindString(start + 10, model.difficult);
        } else {
            statement.bindNull(start + 10);
        }

        if (model.courseType != null) {
            statement.bindString(start + 11, model.courseType);
        } else {
            statement.bindNull(start + 11);
        }

        if (model.description != null) {
            statement.bindString(start + 12, model.description);
        } else {
            statement.bindNull(start + 12);
        }

        if (model.workoutType != null) {
            statement.bindString(start + 13, model.workoutType);
        } else {
            statement.bindNull(start + 13);
        }

        if (model.customizedType != null) {
            statement.bindString(start + 14, model.customizedType);
        } else {
            statement.bindNull(start + 14);
        }

        if (model.coverImageUrl != null) {
            statement.bindString(start + 15, model.coverImageUrl);
        } else {
            statement.bindNull(start + 15);
        }

        if (model.overviewVideoUrl != null) {
            statement.bindString(start + 16, model.overviewVideoUrl);
        } else {
            statement.bindNull(start + 16);
        }

        if (model.overviewImageUrl != null) {
            statement.bindString(start + 17, model.overviewImageUrl);
        } else {
            statement.bindNull(start + 17);
        }

        if (model.overviewInstruction != null) {
            statement.bindString(start + 18, model.overviewInstruction);
        } else {
            statement.bindNull(start + 18);
        }

        if (model.periodUnit != null) {
            statement.bindString(start + 19, model.periodUnit);
        } else {
            statement.bindNull(start + 19);
        }

        statement.bindLong(start + 20, model.daysPerPeriod);

        // true binds 1 and false binds 0, the same values the ContentValues path stores.
        statement.bindLong(start + 21, model.disableBeginnerMode ? 1L : 0L);

        if (model.customPurpose != null) {
            statement.bindString(start + 22, model.customPurpose);
        } else {
            statement.bindNull(start + 22);
        }

        // The banner is serialised with AutoGson exactly as in bindToInsertValues, so both write
        // paths store the same text.
        String refPojodietBanner = null;
        if (model.dietBanner != null) {
            com.privira.app.entity.HotBannerEntity tempdietBanner = model.dietBanner;
            String refdietBanner = com.privira.app.service.misc.AutoGson.INSTANCE.toJson(tempdietBanner);
            refPojodietBanner = refdietBanner;
        }
        if (refPojodietBanner != null) {
            statement.bindString(start + 23, refPojodietBanner);
        } else {
            statement.bindNull(start + 23);
        }

        String refPojoapplianceBanner = null;
        if (model.applianceBanner != null) {
            com.privira.app.entity.HotBannerEntity tempapplianceBanner = model.applianceBanner;
            String refapplianceBanner = com.privira.app.service.misc.AutoGson.INSTANCE.toJson(tempapplianceBanner);
            refPojoapplianceBanner = refapplianceBanner;
        }
        if (refPojoapplianceBanner != null) {
            statement.bindString(start + 24, refPojoapplianceBanner);
        } else {
            statement.bindNull(start + 24);
        }

        // As in bindToInsertValues, the coach is saved before its userId is read and bound at
        // position start+25.
        if (model.coach != null) {
            model.coach.save();
            if (ProfileEntity_Helper.getUserId(model.coach) != null) {
                statement.bindString(start + 25, ProfileEntity_Helper.getUserId(model.coach));
            } else {
                statement.bindNull(start + 25);
            }

        } else {
            statement.bindNull(start + 25);
        }

        // bodyParts fills the last placeholder, start+26.
        String refPojobodyParts = null;
        if (model.bodyParts != null) {
            List<String> tempbodyParts = model.bodyParts;
            String refbodyParts = com.privira.app.service.misc.AutoGson.INSTANCE.toJson(tempbodyParts);
            refPojobodyParts = refbodyParts;
        }
        if (refPojobodyParts != null) {
            statement.bindString(start + 26, refPojobodyParts);
        } else {
            statement.bindNull(start + 26);
        }

    }

    /**
     * Passing start 0 makes the arguments 1 to 26, because SQLite argument positions begin at 1.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement, CourseEntity model) {
        bindToInsertStatement(statement, model, 0);
    }

    /**
     * Plain INSERT with 26 columns and 26 placeholders. A row whose id already exists hits the
     * PRIMARY KEY constraint from getCreationQuery rather than replacing the old row.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `course`(`count`,`duration`,`subscribedUserCount`,`id`,`name`,`gender`,`purpose`,`createAt`,`appliance`,`difficult`,`courseType`,`description`,`workoutType`,`customizedType`,`coverImageUrl`,`overviewVideoUrl`,`overviewImageUrl`,`overviewInstruction`,`periodUnit`,`daysPerPeriod`,`disableBeginnerMode`,`customPurpose`,`dietBanner`,`applianceBanner`,`coach_userId`,`bodyParts`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    }

    /**
     * Returns the same text as getInsertStatementQuery, so both statement paths share one column
     * order and the same positions from bindToInsertStatement.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `course`(`count`,`duration`,`subscribedUserCount`,`id`,`name`,`gender`,`purpose`,`createAt`,`appliance`,`difficult`,`courseType`,`description`,`workoutType`,`customizedType`,`coverImageUrl`,`overviewVideoUrl`,`overviewImageUrl`,`overviewInstruction`,`periodUnit`,`daysPerPeriod`,`disableBeginnerMode`,`customPurpose`,`dietBanner`,`applianceBanner`,`coach_userId`,`bodyParts`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    }

    /**
     * id is the primary key. coach_userId references the userId column of the table DBFlow
     * registers for ProfileEntity, whose name is looked up through FlowManager each time this
     * runs. With NO ACTION, changing or deleting a profile does not cascade to course rows. IF NOT
     * EXISTS leaves an existing table as it is, so editing the columns here does not change a
     * database that already has the table.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `course`(`count` INTEGER,`duration` INTEGER,`subscribedUserCount` INTEGER,`id` TEXT,`name` TEXT,`gender` TEXT,`purpose` TEXT,`createAt` TEXT,`appliance` TEXT,`difficult` TEXT,`courseType` TEXT,`description` TEXT,`workoutType` TEXT,`customizedType` TEXT,`coverImageUrl` TEXT,`overviewVideoUrl` TEXT,`overviewImageUrl` TEXT,`overviewInstruction` TEXT,`periodUnit` TEXT,`daysPerPeriod` INTEGER,`disableBeginnerMode` INTEGER,`customPurpose` TEXT,`dietBanner` TEXT,`applianceBanner` TEXT,`coach_userId` TEXT,`bodyParts` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`coach_userId`) REFERENCES "
                + FlowManager.getTableName(ProfileEntity.class) + "(`userId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    /**
     * Reads by column name, not by position, so the cursor may hold any subset of columns in any
     * order. getColumnIndex gives -1 for a column the cursor lacks, and both that case and SQL
     * NULL set the field to its default: 0, false or null. Every field is assigned, so a reused
     * model keeps nothing from an earlier row.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, CourseEntity model) {
        int index_count = cursor.getColumnIndex("count");
        if (index_count != -1 && !cursor.isNull(index_count)) {
            model.count = cursor.getInt(index_count);
        } else {
            model.count = 0;
        }

        int index_duration = cursor.getColumnIndex("duration");
        if (index_duration != -1 && !cursor.isNull(index_duration)) {
            model.duration = cursor.getInt(index_duration);
        } else {
            model.duration = 0;
        }

        int index_subscribedUserCount = cursor.getColumnIndex("subscribedUserCount");
        if (index_subscribedUserCount != -1 && !cursor.isNull(index_subscribedUserCount)) {
            model.subscribedUserCount = cursor.getInt(index_subscribedUserCount);
        } else {
            model.subscribedUserCount = 0;
        }

        // A missing or NULL id leaves the model with a null key, which getPrimaryConditionClause
        // then uses as its only condition.
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.id = cursor.getString(index_id);
        } else {
            model.id = null;
        }

        int index_name = cursor.getColumnIndex("name");
        if (index_name != -1 && !cursor.isNull(index_name)) {
            model.name = cursor.getString(index_name);
        } else {
            model.name = null;
        }

        int index_gender = cursor.getColumnIndex("gender");
        if (index_gender != -1 && !cursor.isNull(index_gender)) {
            model.gender = cursor.getString(index_gender);
        } else {
            model.gender = null;
        }

        int index_purpose = cursor.getColumnIndex("purpose");
        if (index_purpose != -1 && !cursor.isNull(index_purpose)) {
            model.purpose = cursor.getString(index_purpose);
        } else {
            model.purpose = null;
        }

        int index_createAt = cursor.getColumnIndex("createAt");
        if (index_createAt != -1 && !cursor.isNull(index_createAt)) {
            model.createAt = cursor.getString(index_createAt);
        } else {
            model.createAt = null;
        }

        int index_appliance = cursor.getColumnIndex("appliance");
        if (index_appliance != -1 && !cursor.isNull(index_appliance)) {
            model.appliance = cursor.getString(index_appliance);
        } else {
            model.appliance = null;
        }

        int index_difficult = cursor.getColumnIndex("difficult");
        if (index_difficult != -1 && !cursor.isNull(index_difficult)) {
            model.difficult = cursor.getString(index_difficult);
        } else {
            model.difficult = null;
        }

        int index_courseType = cursor.getColumnIndex("courseType");
        if (index_courseType != -1 && !cursor.isNull(index_courseType)) {
            model.courseType = cursor.getString(index_courseType);
        } else {
            model.courseType = null;
        }

        int index_description = cursor.getColumnIndex("description");
        if (index_description != -1 && !cursor.isNull(index_description)) {
            model.description = cursor.getString(index_description);
        } else {
            model.description = null;
        }

        int index_workoutType = cursor.getColumnIndex("workoutType");
        if (index_workoutType != -1 && !cursor.isNull(index_workoutType)) {
            model.workoutType = cursor.getString(index_workoutType);
        } else {
            model.workoutType = null;
        }

        int index_customizedType = cursor.getColumnIndex("customizedType");
        if (index_customizedType != -1 && !cursor.isNull(index_customizedType)) {
            model.customizedType = cursor.getString(index_customizedType);
        } else {
            model.customizedType = null;
        }

        int index_coverImageUrl = cursor.getColumnIndex("coverImageUrl");
        if (index_coverImageUrl != -1 && !cursor.isNull(index_coverImageUrl)) {
            model.coverImageUrl = cursor.getString(index_coverImageUrl);
        } else {
            model.coverImageUrl = null;
        }

        int index_overviewVideoUrl = cursor.getColumnIndex("overviewVideoUrl");
        if (index_overviewVideoUrl != -1 && !cursor.isNull(index_overviewVideoUrl)) {
            model.overviewVideoUrl = cursor.getString(index_overviewVideoUrl);
        } else {
            model.overviewVideoUrl = null;
        }

        int index_overviewImageUrl = cursor.getColumnIndex("overviewImageUrl");
        if (index_overviewImageUrl != -1 && !cursor.isNull(index_overviewImageUrl)) {
            model.overviewImageUrl = cursor.getString(index_overviewImageUrl);
        } else {
            model.overviewImageUrl = null;
        }

        int index_overviewInstruction = cursor.getColumnIndex("overviewInstruction");
        if (index_overviewInstruction != -1 && !cursor.isNull(index_overviewInstruction)) {
            model.overviewInstruction = cursor.getString(index_overviewInstruction);
        } else {
            model.overviewInstruction = null;
        }

        int index_periodUnit = cursor.getColumnIndex("periodUnit");
        if (index_periodUnit != -1 && !cursor.isNull(index_periodUnit)) {
            model.periodUnit = cursor.getString(index_periodUnit);
        } else {
            model.periodUnit = null;
        }

        int index_daysPerPeriod = cursor.getColumnIndex("daysPerPeriod");
        if (index_daysPerPeriod != -1 && !cursor.isNull(index_daysPerPeriod)) {
            model.daysPerPeriod = cursor.getInt(index_daysPerPeriod);
        } else {
            model.daysPerPeriod = 0;
        }

        int index_disableBeginnerMode = cursor.getColumnIndex("disableBeginnerMode");
        if (index_disableBeginnerMode != -1 && !cursor.isNull(index_disableBeginnerMode)) {
            // Only a stored 1 reads as true; 0, 2 or any other value reads as false.
            model.disableBeginnerMode = cursor.getInt(index_disableBeginnerMode) == 1;
        } else {
            model.disableBeginnerMode = false;
        }

        int index_customPurpose = cursor.getColumnIndex("customPurpose");
        if (index_customPurpose != -1 && !cursor.isNull(index_customPurpose)) {
            model.customPurpose = cursor.getString(index_customPurpose);
        } else {
            model.customPurpose = null;
        }

        // The stored text is turned back into a HotBannerEntity by the static
        // HotBannerConverter.fromJson, so the model gets a new object rather than the one that was
        // saved.
        com.privira.app.entity.HotBannerEntity refPojodietBanner = null;
        String tempdietBanner = null;
        int index_dietBanner = cursor.getColumnIndex("dietBanner");
        if (index_dietBanner != -1 && !cursor.isNull(index_dietBanner)) {
            tempdietBanner = cursor.getString(index_dietBanner);
            refPojodietBanner = HotBannerConverter.fromJson(tempdietBanner);
            model.dietBanner = refPojodietBanner;
        } else {
            model.dietBanner = null;
        }


        // Same rebuilding as dietBanner, from the applianceBanner column.
        com.privira.app.entity.HotBannerEntity refPojoapplianceBanner = null;
        String tempapplianceBanner = null;
        int index_applianceBanner = cursor.getColumnIndex("applianceBanner");
        if (index_applianceBanner != -1 && !cursor.isNull(index_applianceBanner)) {
            tempapplianceBanner = cursor.getString(index_applianceBanner);
            refPojoapplianceBanner = HotBannerConverter.fromJson(tempapplianceBanner);
            model.applianceBanner = refPojoapplianceBanner;
        } else {
            model.applianceBanner = null;
        }


        // A non-null key runs one extra Select on the profile table for each loaded course.
        // querySingle gives null when no profile row has that userId, so coach can be null even
        // when a key is stored.
        int index_coach_userId = cursor.getColumnIndex("coach_userId");
        // When the column is missing or NULL, coach is set to null.
        if (index_coach_userId != -1 && !cursor.isNull(index_coach_userId)) {
            model.coach = (ProfileEntity) new Select().from(ProfileEntity.class)
                    .where()
                    .and(ProfileEntity_Table.userId.eq(cursor.getString(index_coach_userId)))
                    .querySingle();
        } else {
            model.coach = null;
        }

        // bodyParts is rebuilt through the converter instance kept in the field, not through
        // AutoGson.
        List<String> refPojobodyParts = null;
        String tempbodyParts = null;
        int index_bodyParts = cursor.getColumnIndex("bodyParts");
        if (index_bodyParts != -1 && !cursor.isNull(index_bodyParts)) {
            tempbodyParts = cursor.getString(index_bodyParts);
            refPojobodyParts = typeConverterStringArrayConverter.fromJson(tempbodyParts);
            model.bodyParts = refPojobodyParts;
        } else {
            model.bodyParts = null;
        }


    }

    /**
     * Counts the rows that match the primary key clause and reports true for any count above zero.
     * Because id is the primary key, the count for a non-null id is 0 or 1.
     */
    @Override
    public final boolean exists(CourseEntity model, DatabaseWrapper wrapper) {
        return new Select(Method.count())
                .from(CourseEntity.class)
                .where(getPrimaryConditionClause(model))
                .count(wrapper) > 0;
    }

    /**
     * Identifies a row by id alone, matching PRIMARY KEY(`id`) in getCreationQuery. exists relies
     * on it.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(CourseEntity model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(CourseEntity_Table.id.eq(model.id));
        return clause;
    }

    /**
     * Gives an empty model, which loadFromCursor then fills field by field.
     */
    @Override
    public final CourseEntity newInstance() {
        return new CourseEntity();
    }

    /**
     * Resolves a column property by its name through the generated table class.
     */
    @Override
    public final BaseProperty getProperty(String propertyName) {
        return CourseEntity_Table.getProperty(propertyName);
    }

}
