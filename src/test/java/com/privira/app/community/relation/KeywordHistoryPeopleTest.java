package com.privira.app.community.relation;

import com.privira.app.util.JsonPreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * The search keyword history rule: a searched keyword goes first, a repeated one moves to the front
 * instead of appearing twice, and only the five newest are kept (also in the stored copy).
 */
@RunWith(RobolectricTestRunner.class)
public class KeywordHistoryPeopleTest {

    @Test
    public void keepsFiveNewestWithoutDuplicates() throws Exception {
        UserSearchFragment fragment = new UserSearchFragment();
        fragment.history = new ArrayList<>();
        fragment.historyStore = new JsonPreferenceStore(RuntimeEnvironment.getApplication(), "keywordHistoryTest");

        for (String keyword : Arrays.asList("a", "b", "c", "d", "e", "b", "f")) {
            ChooseAtFragment.saveHistory(fragment, keyword);
        }

        assertEquals(Arrays.asList("f", "b", "e", "d", "c"), fragment.history);
        Object stored = fragment.historyStore.getTyped("historyList", new HistoryListTypeToken(fragment).getType());
        assertEquals(fragment.history, stored);
    }
}
