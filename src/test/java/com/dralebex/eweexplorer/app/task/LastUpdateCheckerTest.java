/*
 * Calls the private isUpdateAvailable by reflection with a server answer and a preference key. It
 * gives false for a null, empty or unusable answer. It gives true when nothing is stored under the
 * key, or when the stored long is older than the answer's rawPropertyValue. After a true result,
 * the parsed value sits in the checker's lastUpdates map.
 */
package com.dralebex.eweexplorer.app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dralebex.eweexplorer.app.AppTestSupport;
import com.dralebex.eweexplorer.app.ui.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LastUpdateCheckerTest extends AppTestSupport {

    @Test
    public void updateIsAvailableOnlyForANewerOrFirstDate() throws Exception {
        LastUpdateChecker checker = new LastUpdateChecker(app, null);
        Method available = LastUpdateChecker.class.getDeclaredMethod("isUpdateAvailable", Context.class,
                String.class, String.class);
        available.setAccessible(true);
        Field dates = LastUpdateChecker.class.getDeclaredField("lastUpdates");
        dates.setAccessible(true);
        String answer = "{\"rawPropertyValue\": \"2000\"}";

        assertFalse((Boolean) available.invoke(checker, app, null, "lastChangeHighlight"));
        assertFalse((Boolean) available.invoke(checker, app, "", "lastChangeHighlight"));
        // JSON without rawPropertyValue counts as no update, just like a missing answer.
        assertFalse((Boolean) available.invoke(checker, app, "{\"other\": 1}", "lastChangeHighlight"));
        // Nothing stored yet.
        assertTrue((Boolean) available.invoke(checker, app, answer, "lastChangeHighlight"));
        // The map holds the parsed value as a Long, 2000L, under the same key that was passed in.
        assertEquals(2000L, ((Map) dates.get(checker)).get("lastChangeHighlight"));

        // A stored 1000 is older than 2000, so an update is offered.
        PreferenceStore.getInstance(app).putLong("lastChangeHighlight", 1000);
        assertTrue((Boolean) available.invoke(checker, app, answer, "lastChangeHighlight"));
        PreferenceStore.getInstance(app).putLong("lastChangeHighlight", 2000);
        // An equal stored value, 2000, gives false, so only a strictly newer date counts.
        assertFalse((Boolean) available.invoke(checker, app, answer, "lastChangeHighlight"));
    }
}
