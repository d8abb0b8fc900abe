/*
 * Models one course filter category, identified by its title (the body, equipment or difficulty
 * constant), and turns its option maps into FilterTagEntity tags for display. getTags rebuilds the
 * tag list from options on each call, marks the tag whose key matches chooseTag as selected, and
 * puts an "all" tag first. Every other tag is enabled or disabled by isClickable, which checks the
 * tag's id together with the choices in the other two categories against the id lists in
 * emptyList. Options must be set before tags are read, and disabling happens only once
 * setEmptyList and setChooseAll have supplied data.
 */
package com.privira.app.entity.course;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.privira.app.entity.FilterTagEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CourseCategoryEntity implements Parcelable {

    public static final String TITLE_BODY = "部位";
    public static final String TITLE_EQUIPMENT = "器械";
    public static final String TITLE_DIFFICULTY = "难度";

    /**
     * Keys read from each option map in getTags.
     */
    public static final String MAP_ID = "id";
    public static final String MAP_KEY = "key";
    public static final String MAP_VALUE = "value";

    private static final ClassLoader CL = CourseCategoryEntity.class.getClassLoader();

    private String title;
    private List<Map<String, String>> options;
    private List<FilterTagEntity> tags;
    private FilterTagEntity chooseTag;
    /**
     * Id combinations, each taken from TagCounterEntity.getKey, that disable a matching tag; this
     * field is not written to the Parcel.
     */
    private List<TagCounterEntity> emptyList;

    /**
     * Current choices in all three categories, set together by setChooseAll; a null choice counts
     * as an empty id. None of these fields survive parceling.
     */
    private FilterTagEntity chooseBody;
    private FilterTagEntity chooseEquipment;
    private FilterTagEntity chooseDifficulty;

    /**
     * Only tags is created here. options stays null until setOptions is called, and getTags throws
     * on a null options list.
     */
    public CourseCategoryEntity() {
        tags = new ArrayList<>();
    }

    public CourseCategoryEntity(String title) {
        this();
        this.title = title;
    }

    /**
     * Clears and refills the same list object on every call, so a list a caller received earlier
     * changes as well. Every option map must hold a non-null value.
     */
    public List<FilterTagEntity> getTags() {
        tags.clear();
        for (int i = 0; i < options.size(); i++) {
            Map<String, String> map = options.get(i);
            String id = map.get(MAP_ID);
            String key = map.get(MAP_KEY);
            String value = map.get(MAP_VALUE);
            // Appends the suffix only to single-character labels, turning a one-character value
            // into a two-character one; longer values are kept as they are.
            if (value.length() == 1) {
                value += "部";
            }
            FilterTagEntity entity = new FilterTagEntity(id, key, value);
            entity.setParent(this);
            // A tag that matches the current choice is always enabled and replaces chooseTag, so
            // chooseTag then points at an object in the new list rather than at the one passed in.
            if (chooseTag == null || !key.equals(chooseTag.getKey())) {
                entity.setEnable(isClickable(entity));
                entity.setSelected(false);

            } else {
                entity.setSelected(true);
                chooseTag = entity;
                entity.setEnable(true);
            }
            tags.add(entity);
        }
        // Added after the loop so that it sees chooseTag as the loop left it; inserting at index 0
        // keeps the "all" tag first.
        tags.add(0, getUnlimitedFilterTagEntity());
        return tags;
    }

    /**
     * Builds the "all" tag; its label depends on the title, and any title that is not body or
     * equipment gets the difficulty label. The tag is selected, and becomes chooseTag, only when
     * nothing is chosen or the choice is already "all". If a chosen key matched no option, no tag
     * ends up selected.
     */
    @NonNull
    private FilterTagEntity getUnlimitedFilterTagEntity() {
        FilterTagEntity entity;
        if (TITLE_BODY.equals(getTitle())) {
            entity = new FilterTagEntity("", "all", "不限部位");
        } else if (TITLE_EQUIPMENT.equals(getTitle())) {
            entity = new FilterTagEntity("", "all", "不限器械");
        } else {
            entity = new FilterTagEntity("", "all", "不限难度");
        }
        entity.setEnable(true);
        entity.setParent(this);
        if (chooseTag == null || "all".equals(chooseTag.getKey())) {
            entity.setSelected(true);
            chooseTag = entity;
        }
        return entity;
    }

    public FilterTagEntity getChooseTag() {
        return chooseTag;
    }

    /**
     * A null argument or an "all" key clears the choice, which getTags then shows as the "all"
     * tag; a non-null argument must have a non-null key. Returns the rebuilt list.
     */
    public List<FilterTagEntity> setChooseTag(FilterTagEntity chooseTag) {
        if (chooseTag == null || chooseTag.getKey().equals("all")) {
            this.chooseTag = null;
        } else {
            this.chooseTag = chooseTag;
        }
        return getTags();
    }

    public void setOptions(List<Map<String, String>> options) {
        this.options = options;
    }

    public String getTitle() {
        return title;
    }

    public List<Map<String, String>> getOptions() {
        return options;
    }

    public void setEmptyList(List<TagCounterEntity> emptyList) {
        this.emptyList = emptyList;
    }

    /**
     * Records the choice in each category for isClickable; pass null for a category with no
     * choice.
     */
    public void setChooseAll(FilterTagEntity chooseBody, FilterTagEntity chooseEquipment, FilterTagEntity chooseDifficulty) {
        this.chooseBody = chooseBody;
        this.chooseEquipment = chooseEquipment;
        this.chooseDifficulty = chooseDifficulty;
    }

    private String getChooseBodyId() {
        return chooseBody== null ? "" : chooseBody.getId();
    }

    private String getChooseEquipmentId() {
        return chooseEquipment== null ? "" : chooseEquipment.getId();
    }

    private String getChooseDifficultyId() {
        return chooseDifficulty== null ? "" : chooseDifficulty.getId();
    }


    /**
     * A null or empty emptyList leaves every tag enabled; otherwise the first entry that
     * containsId matches disables the tag.
     */
    private boolean isClickable(FilterTagEntity entity) {
        if (emptyList != null && emptyList.size() > 0) {
            for (int i = 0; i < emptyList.size(); i++) {
                List<String> ids = emptyList.get(i).getKey();
                boolean contains = containsId(ids, entity);
                if (contains) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("  禁止点击 ").append(entity.getValue());
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Matches only when the entry lists exactly the tag's id plus the ids chosen in the other two
     * categories, in any order; the choice in the tag's own category is ignored. Example: a body
     * tag b1 with equipment choice e2 and no difficulty choice matches entry [e2, b1] (size 2,
     * both ids present), but [e2, b1, d3] fails the size check. Returns false when neither other
     * category has a choice.
     */
    private boolean containsId(List<String> ids, FilterTagEntity entity) {
        StringBuilder builder = new StringBuilder();
        builder.append(" value =  ").append(entity.getValue())
                .append("   ids = ").append(ids)
                .append("   id = ").append(entity.getId())
                .append("   chooseBodyId = ").append(getChooseBodyId())
                .append("   chooseEquipId = ").append(getChooseEquipmentId())
                .append("   chooseDifficultyId = ").append(getChooseDifficultyId());

        // Titles come from the tag's parent, which getTags sets to this category.
        if (entity.getParent().getTitle().equals(TITLE_BODY)) {
            if (!TextUtils.isEmpty(getChooseEquipmentId()) && !TextUtils.isEmpty(getChooseDifficultyId())) {
                if (ids.size() != 3) return false;
                if (!ids.contains(getChooseEquipmentId())) return false;
                if (!ids.contains(getChooseDifficultyId())) return false;
                if (!ids.contains(entity.getId())) return false;
                return true;

            } else if (!TextUtils.isEmpty(getChooseEquipmentId())) {
                if (ids.size() != 2) return false;
                if (!ids.contains(getChooseEquipmentId())) return false;
                if (!ids.contains(entity.getId())) return false;
                return true;
            } else if (!TextUtils.isEmpty(getChooseDifficultyId())) {
                if (ids.size() != 2) return false;
                if (!ids.contains(getChooseDifficultyId())) return false;
                if (!ids.contains(entity.getId())) return false;
                return true;
            }

        } else if (entity.getParent().getTitle().equals(TITLE_EQUIPMENT)) {
            if (!TextUtils.isEmpty(getChooseBodyId()) && !TextUtils.isEmpty(getChooseDifficultyId())) {
                if (ids.size() != 3) return false;
                if (!ids.contains(getChooseBodyId())) return false;
                if (!ids.contains(getChooseDifficultyId())) return false;
                if (!ids.contains(entity.getId())) return false;
                return true;

            } else if (!TextUtils.isEmpty(getChooseBodyId())) {
                if (ids.size() != 2) return false;
                if (!ids.contains(getChooseBodyId())) return false;
                if (!ids.contains(entity.getId())) return false;
                return true;
            } else if (!TextUtils.isEmpty(getChooseDifficultyId())) {
                if (ids.size() != 2) return false;
                if (!ids.contains(getChooseDifficultyId())) return false;
                if (!ids.contains(entity.getId())) return false;
                return true;
            }

        } else if (entity.getParent().getTitle().equals(TITLE_DIFFICULTY)) {
            if (!TextUtils.isEmpty(getChooseBodyId()) && !TextUtils.isEmpty(getChooseEquipmentId())) {
                if (ids.size() != 3) return false;
                if (!ids.contains(getChooseBodyId())) return false;
                if (!ids.contains(getChooseEquipmentId())) return false;
                if (!ids.contains(entity.getId())) return false;
                return true;

            } else if (!TextUtils.isEmpty(getChooseBodyId())) {
                if (ids.size() != 2) return false;
                if (!ids.contains(getChooseBodyId())) return false;
                if (!ids.contains(entity.getId())) return false;
                return true;
            } else if (!TextUtils.isEmpty(getChooseEquipmentId())) {
                if (ids.size() != 2) return false;
                if (!ids.contains(getChooseEquipmentId())) return false;
                if (!ids.contains(entity.getId())) return false;
                return true;
            }
        }
        // Reached when no other category has a choice or the title is none of the three, so the
        // tag stays enabled.
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes title, options, tags and chooseTag only. emptyList and the three category choices are
     * left out, so a restored object treats every tag as clickable until they are set again.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeList(this.options);
        dest.writeTypedList(tags);
        dest.writeParcelable(this.chooseTag, flags);
    }

    public static final Parcelable.Creator<CourseCategoryEntity> CREATOR = new Parcelable.Creator<CourseCategoryEntity>() {
        @Override
        public CourseCategoryEntity createFromParcel(Parcel source) {
            return new CourseCategoryEntity(source);
        }

        @Override
        public CourseCategoryEntity[] newArray(int size) {
            return new CourseCategoryEntity[size];
        }
    };

    /**
     * Reads fields in the write order. chooseTag comes back as a separate object from its match in
     * tags, but getTags rebuilds everything from options anyway.
     */
    protected CourseCategoryEntity(Parcel in) {
        this.title = in.readString();
        this.options = new ArrayList<>();
        in.readList(this.options, CL);
        this.tags = in.createTypedArrayList(FilterTagEntity.CREATOR);
        this.chooseTag = in.readParcelable(FilterTagEntity.class.getClassLoader());
    }
}
