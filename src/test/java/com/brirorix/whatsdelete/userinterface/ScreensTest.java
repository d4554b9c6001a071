/*
 * Exercises the screens end to end under Robolectric: the splash delay, the privacy and consent
 * flow into home, moving between home cards and lists, the auto-start dialog, list contents and
 * empty states, and the rate and share menu items. home() sets the privacy flag and listener
 * access so MainActivity opens on home. Fragment commits run asynchronously, so shown() idles the
 * main looper before looking up the fragment, and row() lays a list out so its rows exist as
 * children.
 */
package com.brirorix.whatsdelete.userinterface;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ablaze.whatsdelete.R;
import com.brirorix.whatsdelete.TestApp;
import com.brirorix.whatsdelete.helper.PreferenceStore;
import com.brirorix.whatsdelete.userinterface.activity.MainActivity;
import com.brirorix.whatsdelete.userinterface.activity.SplashActivity;
import com.brirorix.whatsdelete.userinterface.dialog.AutoStartDialog;
import com.brirorix.whatsdelete.userinterface.dialog.MessageDetailViewer;
import com.brirorix.whatsdelete.userinterface.fragment.AllMessagesFragment;
import com.brirorix.whatsdelete.userinterface.fragment.DeletedMessagesFragment;
import com.brirorix.whatsdelete.userinterface.fragment.HomeFragment;
import com.brirorix.whatsdelete.userinterface.fragment.PrivacyFragment;
import com.brirorix.whatsdelete.userinterface.fragment.SenderMessageFragment;
import com.brirorix.whatsdelete.userinterface.fragment.util.ConsentFragment;
import com.brirorix.whatsdelete.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.stream.Collectors;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Fresh application for each test, so preferences and stored messages from one test do not
     * reach another.
     */
    private Application app;

    @Before
    public void setUp() {
        app = TestApp.fresh();
    }

    /**
     * Both preconditions must be set before setup(), because MainActivity chooses its first
     * fragment during setup. The privacy test shows that with access missing it opens consent
     * instead.
     */
    private MainActivity home() {
        PreferenceStore.setPrivacyPolicyShown(true);
        TestApp.grantListenerAccess(app);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Idling runs pending fragment commits and posted callbacks. Without it the lookup could still
     * return the previous fragment.
     */
    private static Fragment shown(MainActivity main) {
        shadowOf(getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * A RecyclerView has no child rows until it is measured and laid out, so it is given an exact
     * 1080 by 1920 size first. getChildAt counts laid-out children, which match adapter positions
     * only while the list is unscrolled.
     */
    private static View row(MainActivity main, int id, int position) {
        RecyclerView list = shown(main).getView().findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    /**
     * Throws a ClassCastException if the view is not a TextView, and a NullPointerException if the
     * id is absent.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void splashShowsItsTextThenOpensMainAfterTheDelay() {
        // setup() runs create, start and resume, which schedules the delayed launch.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(app.getString(R.string.app_name), text(splash.getWindow().getDecorView(), R.id.text_splash));
        // Idling one millisecond short of uiDelayMs shows nothing starts early. The last
        // millisecond then starts MainActivity and finishes the splash.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Constants.uiDelayMs - 1));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void privacyAcceptStoresTheFlagAndOpensConsentOrHome() {
        // With no privacy flag stored, the privacy screen is shown first.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(main) instanceof PrivacyFragment);
        // Accepting stores the flag. Without listener access it leads to consent; with access, as
        // in the second half, it leads to home.
        main.findViewById(R.id.button_positive).performClick();
        assertTrue(PreferenceStore.isPrivacyPolicyShown());
        assertTrue(shown(main) instanceof ConsentFragment);

        PreferenceStore.setPrivacyPolicyShown(false);
        TestApp.grantListenerAccess(app);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button_positive).performClick();
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void privacyDeclineEndsTheProcess() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Declining is expected to call System.exit(0). A SecurityManager whose checkExit throws
        // turns the exit into an exception the test can catch. Its checkPermission allows
        // everything else, so the click can run normally. The previous manager is restored in
        // finally so later tests run unaffected.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(java.security.Permission permission) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            main.findViewById(R.id.button_negative).performClick();
            throw new AssertionError("the process went on");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // Declining leaves the privacy flag unset.
        assertFalse(PreferenceStore.isPrivacyPolicyShown());
    }

    @Test
    public void consentButtonOpensListenerSettingsOnlyWhenTheyResolve() {
        PreferenceStore.setPrivacyPolicyShown(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(main) instanceof ConsentFragment);
        // While no activity resolves the listener settings intent, the click starts nothing.
        Button allow = main.findViewById(R.id.btnAllowPermission);
        allow.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());

        // Once the intent resolves, the same button opens the listener settings.
        TestApp.resolvable(app, new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        allow.performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void consentResumedWithAccessOpensHomeAndStartsKeepAlive() throws Exception {
        PreferenceStore.setPrivacyPolicyShown(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(shown(controller.get()) instanceof ConsentFragment);
        // No keep-alive alarm exists before access is granted.
        assertEquals(0, TestApp.keepAliveAlarms(app).size());

        TestApp.grantListenerAccess(app);
        // Pausing and resuming makes the consent screen check access again. Finding it granted
        // moves to home and schedules one alarm and one work request.
        controller.pause().resume();
        assertTrue(shown(controller.get()) instanceof HomeFragment);
        assertEquals(1, TestApp.keepAliveAlarms(app).size());
        assertEquals(1, TestApp.keepAliveWork().size());

        // A second resume cycle must not add another home fragment; the manager is expected to
        // hold exactly one.
        controller.pause().resume();
        shadowOf(getMainLooper()).idle();
        assertEquals("[HomeFragment]", controller.get().getSupportFragmentManager().getFragments().stream()
                .map(fragment -> fragment.getClass().getSimpleName()).collect(Collectors.toList()).toString());
    }

    @Test
    public void homeShowsTwoCardsThatOpenTheirListsAndBackReturns() {
        MainActivity main = home();
        // The title views are reached from the root view because they sit outside the fragment's
        // own view.
        View toolbar = main.findViewById(R.id.imageViewBack).getRootView();
        assertEquals(app.getString(R.string.title_fragment_home), text(toolbar, R.id.txtViewTitle));
        // Home shows the logo and hides the back button; a list screen swaps the two.
        assertEquals(View.VISIBLE, main.findViewById(R.id.imageViewLogo).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.imageViewBack).getVisibility());
        // The deleted-messages card is at position 0 and the all-messages card at 1.
        View deletedCard = row(main, R.id.recyclerViewHomeItems, 0);
        assertEquals(app.getString(R.string.label_fragment_home_deleted_messages), text(deletedCard, R.id.title));
        assertEquals(app.getString(R.string.label_fragment_home_all_messages),
                text(row(main, R.id.recyclerViewHomeItems, 1), R.id.title));

        deletedCard.performClick();
        assertTrue(shown(main) instanceof DeletedMessagesFragment);
        assertEquals(app.getString(R.string.title_fragment_deleted_message), text(toolbar, R.id.txtViewTitle));
        assertEquals(View.VISIBLE, main.findViewById(R.id.imageViewBack).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.imageViewLogo).getVisibility());

        // Back pops the list and returns to home.
        main.findViewById(R.id.imageViewBack).performClick();
        assertTrue(shown(main) instanceof HomeFragment);
        row(main, R.id.recyclerViewHomeItems, 1).performClick();
        assertTrue(shown(main) instanceof AllMessagesFragment);
        // No dialog is shown here, since the manufacturer is not set to a listed maker in this
        // test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void autoStartDialogComesOnListedMakersAndItsButtonsWork() {
        // "oppo" is a listed maker, so home() shows the auto-start dialog during setup.
        ShadowBuild.setManufacturer("oppo");
        MainActivity main = home();
        AutoStartDialog dialog = (AutoStartDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Button positive = dialog.findViewById(R.id.button_positive);
        CheckBox checkBox = dialog.findViewById(R.id.checkbox);
        assertEquals("Allow", positive.getText().toString());

        // The positive button opens this settings activity only after it is registered with the
        // package manager. The dialog stays open afterwards.
        ComponentName settings = new ComponentName("com.coloros.safecenter",
                "com.coloros.safecenter.permission.startup.StartupAppListActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(settings);
        positive.performClick();
        assertEquals(settings, shadowOf(app).getNextStartedActivity().getComponent());
        assertTrue(dialog.isShowing());

        // Checking the box changes the label to "OK". Unchecking sets "ALLOW", which differs in
        // case from the first label, "Allow".
        checkBox.performClick();
        assertEquals("OK", positive.getText().toString());
        checkBox.performClick();
        assertEquals("ALLOW", positive.getText().toString());
        // With the box checked, the positive button stores the auto-start flag and dismisses the
        // dialog.
        checkBox.performClick();
        positive.performClick();
        assertTrue(PreferenceStore.isAutoStartEnabled());
        assertFalse(dialog.isShowing());

        // The negative button on a new dialog just dismisses it.
        new AutoStartDialog(main).show();
        dialog = (AutoStartDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button_negative).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void deletedMessagesListsStoredDeletionsAndOpensTheirDetail() {
        // Three rows are stored: two deleted, one of them from group member Bob, and one kept.
        // Only the two deleted rows should be listed.
        TestApp.store("Ann", "see you", 1000, true, null);
        TestApp.store("Team", "lunch?", 2000, true, "Bob");
        TestApp.store("Ann", "kept", 3000, false, null);
        MainActivity main = home();
        row(main, R.id.recyclerViewHomeItems, 0).performClick();
        View first = row(main, R.id.recyclerViewChatUser, 0);
        // Opening the deleted list stores a preference under the deleted-messages interstitial ad
        // key.
        assertTrue(PreferenceStore.containsKey(app.getString(R.string.interstitial_ad_deleted_message_button)));
        assertEquals(2, ((RecyclerView) first.getParent()).getAdapter().getItemCount());
        // The newest deletion comes first: Team at 2000 before Ann at 1000. The avatar shows the
        // first letter, and a group message is prefixed with "@member: ".
        assertEquals("T", text(first, R.id.characterText));
        assertEquals("Team", text(first, R.id.txtViewUserName));
        assertEquals("@Bob: lunch?", text(first, R.id.txtViewLastMsg));
        // The time is formatted as "dd MMM yyyy HH:mm:ss" in the default locale and time zone,
        // matching how the expected value is built.
        assertEquals(new java.text.SimpleDateFormat("dd MMM yyyy HH:mm:ss").format(new java.util.Date(2000)),
                text(first, R.id.txtViewTime));
        assertEquals("see you", text(row(main, R.id.recyclerViewChatUser, 1), R.id.txtViewLastMsg));

        // Clicking a row opens the detail dialog, with the sender as title and the same text as
        // the list line.
        first.performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail instanceof MessageDetailViewer);
        assertEquals("Team", text(detail.getWindow().getDecorView(), R.id.dialog_title));
        assertEquals("@Bob: lunch?", text(detail.getWindow().getDecorView(), R.id.dialog_message));
    }

    @Test
    public void emptyListsShowTheirEmptyStateText() {
        MainActivity main = home();
        row(main, R.id.recyclerViewHomeItems, 0).performClick();
        View screen = shown(main).getView();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textViewMessage).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rootLayout).getVisibility());
        assertEquals(app.getString(R.string.label_no_data_do_not_have_deleted_message), text(screen, R.id.textViewMessage));

        // popFragment returns straight to home so the second card can be opened.
        main.popFragment();
        row(main, R.id.recyclerViewHomeItems, 1).performClick();
        screen = shown(main).getView();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textViewMessage).getVisibility());
        assertEquals(app.getString(R.string.label_no_data_no_new_message_received), text(screen, R.id.textViewMessage));
    }

    @Test
    public void allMessagesListsSendersAndOpensOneSendersMessagesNewestFirst() {
        // Ann's two rows are stored after Bob's; Ann is still expected at the top of the senders
        // list.
        TestApp.store("Bob", "yo", 2000, false, null);
        TestApp.store("Ann", "first", 1000, false, null);
        TestApp.store("Ann", "second", 3000, true, null);
        MainActivity main = home();
        row(main, R.id.recyclerViewHomeItems, 1).performClick();
        View ann = row(main, R.id.recyclerViewUser, 0);
        assertEquals("Ann", text(ann, R.id.txtViewUserName));
        assertEquals("A", text(ann, R.id.characterText));
        assertEquals("Bob", text(row(main, R.id.recyclerViewUser, 1), R.id.txtViewUserName));

        ann.performClick();
        assertTrue(shown(main) instanceof SenderMessageFragment);
        // The chosen sender's name becomes the toolbar title.
        assertEquals("Ann", text(main.findViewById(R.id.imageViewBack).getRootView(), R.id.txtViewTitle));
        View newest = row(main, R.id.recyclerViewChatUser, 0);
        View older = row(main, R.id.recyclerViewChatUser, 1);
        // The sender's messages run newest first, "second" at 3000 before "first" at 1000. A
        // deleted message is white text on #C62828; a kept one uses the title colour on white.
        assertEquals("second", text(newest, R.id.txtViewMessage));
        assertEquals(Color.WHITE, ((TextView) newest.findViewById(R.id.txtViewMessage)).getCurrentTextColor());
        assertEquals(Color.parseColor("#C62828"), background(newest));
        assertEquals("first", text(older, R.id.txtViewMessage));
        assertEquals(app.getColor(R.color.colorTextTitle), ((TextView) older.findViewById(R.id.txtViewMessage)).getCurrentTextColor());
        assertEquals(Color.WHITE, background(older));
    }

    /**
     * The row's root background must be a GradientDrawable; its colour is read from the default of
     * its ColorStateList.
     */
    private static int background(View row) {
        return ((android.graphics.drawable.GradientDrawable) row.findViewById(R.id.rootLayout).getBackground())
                .getColor().getDefaultColor();
    }

    @Test
    public void rateUsOpensTheStorePageOrTheErrorDialog() {
        MainActivity main = home();
        // With no store or web page resolving, Rate Us shows an error dialog fragment, found under
        // the literal tag "null".
        shadowOf(main).clickMenuItem(R.id.menuRateUs);
        shadowOf(getMainLooper()).idle();
        DialogFragment error = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("null");
        View dialog = error.getDialog().getWindow().getDecorView();
        assertEquals(app.getString(R.string.title_info_fragment_unknown_error), text(dialog, R.id.textViewTitle));
        assertEquals(app.getString(R.string.label_info_fragment_info), text(dialog, R.id.textViewInfo));
        // Pressing OK dismisses the dialog and removes its fragment.
        dialog.findViewById(R.id.buttonOk).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("null"));

        // Once the web link resolves, Rate Us opens it.
        Uri web = Uri.parse(Constants.webLinkPrefix + app.getPackageName());
        TestApp.resolvable(app, new Intent(Intent.ACTION_VIEW, web));
        shadowOf(main).clickMenuItem(R.id.menuRateUs);
        assertEquals(web, shadowOf(app).getNextStartedActivity().getData());

        // After the market link is made resolvable, it is the one Rate Us opens.
        Uri store = Uri.parse(Constants.marketLinkPrefix + app.getPackageName());
        TestApp.resolvable(app, new Intent(Intent.ACTION_VIEW, store));
        shadowOf(main).clickMenuItem(R.id.menuRateUs);
        assertEquals(store, shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void shareAppOpensAChooserWithTheStoreLink() {
        MainActivity main = home();
        // Share starts a chooser that wraps an intent whose text is the web link followed by the
        // package name.
        shadowOf(main).clickMenuItem(R.id.menuShareApp);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Constants.webLinkPrefix + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
