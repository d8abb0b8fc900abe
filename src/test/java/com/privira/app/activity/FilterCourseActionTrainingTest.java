/*
 * Exercises FilterCourseActionActivity in two ways. One test signs in and waits for the body-part
 * options to load from the stub server, with chest preselected. The other calls
 * findBodyPartOptions directly on categories built by hand, to pin down how that method picks its
 * list.
 */
package com.privira.app.activity;

import android.content.Intent;

import com.privira.app.StartHarness;
import com.privira.app.entity.course.CourseCategoryEntity;
import com.privira.app.shop.MallTestSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Training job 4 (the action library's body-part filter) and the courses' filter rule: the options
 * shown are those of the body-part category, wherever it stands in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterCourseActionTrainingTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
    }

    /**
     * Each launch passes chest as the selected filter extra.
     */
    private static FilterCourseActionActivity launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterCourseActionActivity.class);
        intent.putExtra("arg_selected_filter", "chest");
        return StartHarness.<FilterCourseActionActivity>launch(intent).get();
    }

    @Test
    public void bodyPartOptionsLoadFromTheServer() {
        MallTestSession.signIn(server);
        FilterCourseActionActivity filter = launch();
        // Four options arrive, with chest in the second slot, and the stub returns three course
        // categories in all.
        assertTrue(StartHarness.pumpUntil(() -> filter.options.size() == 4, 10000));
        assertEquals("chest", filter.options.get(1).get("key"));
        assertEquals(3, filter.courseCategories.size());
    }

    @Test
    public void bodyPartCategoryIsFoundByItsTitleOnly() {
        // Wires services without signing in; the assertions that follow use only categories built
        // in the test.
        StartHarness.wireSpiceServices();
        FilterCourseActionActivity filter = launch();
        // The equipment category comes first with empty options, so a method that took the first
        // category would return the empty list instead of the leg options.
        CourseCategoryEntity equipment = new CourseCategoryEntity(CourseCategoryEntity.TITLE_EQUIPMENT);
        equipment.setOptions(Collections.<Map<String, String>>emptyList());
        CourseCategoryEntity body = new CourseCategoryEntity(CourseCategoryEntity.TITLE_BODY);
        List<Map<String, String>> bodyOptions = Collections.singletonList(Collections.singletonMap("key", "leg"));
        body.setOptions(bodyOptions);

        // assertSame requires the very list set on the body category, not an equal copy.
        assertSame(bodyOptions, filter.findBodyPartOptions(Arrays.asList(equipment, body)));
        // Without a body-part category the options stay those already shown.
        assertSame(filter.options, filter.findBodyPartOptions(Collections.singletonList(equipment)));
    }
}
