/*
 * Checks smaller rules behind the screens: how often ads show per key, when auto-start is asked
 * for, how errors are rethrown, which strings count as blank, and which error codes the load tasks
 * report. Each test starts from TestApp.fresh().
 */
package com.brirorix.whatsdelete.userinterface;

import android.app.Activity;
import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.brirorix.whatsdelete.TestApp;
import com.brirorix.whatsdelete.exception.AppException;
import com.brirorix.whatsdelete.exception.ErrorHandler;
import com.brirorix.whatsdelete.helper.AdsHelper;
import com.brirorix.whatsdelete.helper.AppStateAccessor;
import com.brirorix.whatsdelete.helper.PreferenceStore;
import com.brirorix.whatsdelete.listener.ResultCallback;
import com.brirorix.whatsdelete.task.ContactNameLoadTask;
import com.brirorix.whatsdelete.task.MessageListByKeyLoadTask;
import com.brirorix.whatsdelete.task.MessageListLoadTask;
import com.brirorix.whatsdelete.util.AutoStartHelper;
import com.brirorix.whatsdelete.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UiRulesTest {

    private Application app;

    @Before
    public void setUp() {
        app = TestApp.fresh();
    }

    @Test
    public void anAdShowsOnTheFirstCallThenOnEveryFourthPerKey() {
        // Each key has its own count. Calls 1, 5 and 9 show an ad and the three calls between each
        // do not. A new key shows on its first call.
        boolean[] shown = new boolean[9];
        for (int i = 0; i < shown.length; i++) shown[i] = AdsHelper.shouldShowAd("unit-a");
        assertEquals("[true, false, false, false, true, false, false, false, true]", java.util.Arrays.toString(shown));
        assertTrue(AdsHelper.shouldShowAd("unit-b"));
    }

    @Test
    public void autoStartIsAskedOncePerProcessOnListedMakersUntilAllowed() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ShadowBuild.setManufacturer("samsung");
        // "samsung" is expected not to need permission.
        assertFalse(new AutoStartHelper(activity).needsAutoStartPermission());

        // autoStartChecked is static and lasts for the process, so it is reset before each case
        // that should ask again.
        AutoStartHelper.autoStartChecked = false;
        ShadowBuild.setManufacturer("Vivo");
        // Maker matching ignores case ("Vivo"). The first check asks, and the second returns false
        // because the flag is now set.
        assertTrue(new AutoStartHelper(activity).needsAutoStartPermission());
        assertFalse(new AutoStartHelper(activity).needsAutoStartPermission());

        AutoStartHelper.autoStartChecked = false;
        // Once auto-start is stored as enabled, no permission is needed even with the flag reset.
        PreferenceStore.setAutoStartEnabled(true);
        assertFalse(new AutoStartHelper(activity).needsAutoStartPermission());
    }

    @Test
    public void rethrowKeepsAnAppExceptionAndWrapsAnythingElseUnderItsSource() {
        // An AppException is rethrown as the same object. Any other exception is wrapped with the
        // given code, and its toString becomes the message.
        AppException original = new AppException(7, "seven");
        try {
            ErrorHandler.rethrow(1, original);
            fail();
        } catch (AppException e) {
            assertSame(original, e);
        }
        try {
            ErrorHandler.rethrow(42, new IOException("disk"));
            fail();
        } catch (AppException e) {
            assertEquals(42, e.getErrorCode());
            assertEquals("java.io.IOException: disk", e.getErrorMessage());
        }
    }

    @Test
    public void onlyNullEmptyAndALoneZeroWidthSpaceAreBlank() {
        // Only null, the empty string and a lone U+200B are blank. A space, or text followed by a
        // zero-width space, is not.
        assertTrue(Utils.isBlank(null));
        assertTrue(Utils.isBlank(""));
        assertTrue(Utils.isBlank("\u200b"));
        assertFalse(Utils.isBlank(" "));
        assertFalse(Utils.isBlank("a\u200b"));
    }

    @Test
    public void loadTasksReportTheirOwnCodeOrTheDatabaseCode() {
        List<Integer> codes = new ArrayList<>();
        // Records 0 for a success or the error code for a failure, so the list shows the order of
        // the results.
        ResultCallback callback = new ResultCallback() {
            public void onSuccess(Object result) { codes.add(0); }
            public void onError(AppException exception) { codes.add(exception.getErrorCode()); }
        };
        // Run with no key, the by-key task fails with its own code, 1014.
        new MessageListByKeyLoadTask(callback).execute();
        // With no context, the list and contact tasks fail with their own codes, 1012 and 1013.
        // The context is restored afterwards.
        AppStateAccessor.setContext(null);
        new MessageListLoadTask(callback).execute();
        new ContactNameLoadTask(callback).execute();
        AppStateAccessor.setContext(app);
        // Querying once creates the database file and table, so the drop below succeeds. The next
        // three tasks then fail inside the database layer with 2007, 2005 and 2006.
        TestApp.offMainThread(() -> com.brirorix.whatsdelete.DataBase.MessageDatabase.getInstance().getAllSenders());
        SQLiteDatabase.openDatabase(app.getDatabasePath("WhatsDeleteDataBase").getPath(), null, 0)
                .execSQL("DROP TABLE TABLE_WHATS_APP_MESSAGES");
        new MessageListLoadTask(callback).execute();
        new ContactNameLoadTask(callback).execute();
        new MessageListByKeyLoadTask(callback).execute("Ann");
        // Results are delivered on the main looper, so it is idled before the codes are compared
        // in the order the tasks ran.
        shadowOf(getMainLooper()).idle();
        assertEquals("[1014, 1012, 1013, 2007, 2005, 2006]", codes.toString());
    }
}
