/*
 * Checks that the three column converters write JSON text: a string list, empty or not, reads back
 * equal, a statistic reads back through AutoGson, and an integer list gives a compact array.
 */
package com.privira.app.converter;

import com.privira.app.entity.StatisticEntity;
import com.privira.app.service.misc.AutoGson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The column converters store values as JSON text that reads back to the same values. */
public class ColumnConvertersTest {

    @Test
    public void aStringListRoundTripsThroughItsColumn() {
        StringListConverter converter = new StringListConverter();
        // The escaped quotes in the third badge check that the JSON text escapes them rather than
        // breaking the array.
        List<String> badges = new ArrayList<>(Arrays.asList("ace", "ft model", "\"quoted\""));

        String column = (String) converter.getDBValue(badges);

        assertEquals(badges, converter.fromJson(column));
        assertEquals(new ArrayList<String>(), converter.fromJson((String) converter.getDBValue(new ArrayList<String>())));
        // The JSON text null decodes to null, not to an empty list.
        assertNull(converter.fromJson("null"));
    }

    @Test
    public void statisticsAndEntityListsAreStoredAsJson() {
        StatisticEntity statistic = new StatisticEntity();
        statistic.setHasArticle(7);

        String column = (String) new StatisticConverter().getDBValue(statistic);
        assertEquals(7, AutoGson.INSTANCE.fromJson(column, StatisticEntity.class).hasArticle());

        // An exact string pins the format, with no spaces after the commas.
        assertEquals("[1,2]", new EntityListConverter().getDBValue(new ArrayList<>(Arrays.asList(1, 2))));
    }
}
