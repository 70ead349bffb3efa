/*
 * Robolectric tests of MainActivity's navigation drawer and Back key. A local HTTP server serves
 * the campaign feed, which is read from disk before each test. A test may edit the feed string
 * before opening the activity, because the handler reads the static field on every request.
 * AsyncTasks run inline, so the feed is fetched and parsed during setup; the menu items are then
 * fired, and the intents or dialogs they produce are checked.
 */
package com.bravonex.superflashlight.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.widget.ListView;

import com.bravonex.superflashlight.R;
import com.bravonex.superflashlight.TestDevice;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's items and Back, with stubs/campaign.json served where R.string.link_campaign points. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private static HttpServer server;
    /**
     * The field is volatile because the server's handler thread reads it while the test thread
     * sets it.
     */
    private static volatile String feed;

    @BeforeClass
    public static void startFeed() throws Exception {
        // The host, port and path must match the link in R.string.link_campaign; a backlog of 0
        // leaves the queue length to the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
        server.createContext("/campaign.json", exchange -> {
            // Each request sends the current feed string, so an edit made in a test applies to the
            // next load.
            byte[] body = feed.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @AfterClass
    public static void stopFeed() {
        server.stop(0);
    }

    @Before
    public void setUp() throws Exception {
        TestDevice.prepare(false, false, false);
        // The feed is read fresh before each test, which undoes any edit an earlier test made.
        feed = new String(Files.readAllBytes(Paths.get("stubs/campaign.json")), "UTF-8");
        // The feed loads while MainActivity is created, so its list is there for the first press.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Intent select(MainActivity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // This returns the intent the item started, or null if the item started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static ListView moreApps(MainActivity activity) {
        select(activity, R.id.nav_more);
        ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // Idling the main looper runs the pending posted work before the list is counted.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void feedbackRateShareAndPolicyStartTheirIntents() {
        MainActivity activity = open();
        Intent mail = select(activity, R.id.nav_send);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals("NZ FlashLight FeedBack", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        String store = "https://play.google.com/store/apps/details?id=com.bravonex.superflashlight";
        Intent rate = select(activity, R.id.nav_rating);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store, rate.getDataString());

        Intent share = select(activity, R.id.nav_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT));

        Intent policy = select(activity, R.id.nav_policy);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(activity.getString(R.string.link_policy), policy.getDataString());
    }

    @Test
    public void moreAppsListsTheActiveCampaignsAndOpensOne() {
        // The English titles are expected, so the default locale is set before the activity opens
        // and the feed is read; the two entries come back in feed order.
        Locale.setDefault(Locale.ENGLISH);
        MainActivity activity = open();
        ListView list = moreApps(activity);
        assertEquals(2, list.getCount());
        assertEquals("Quick Notes", list.getItemAtPosition(0));
        assertEquals("Weather Today", list.getItemAtPosition(1));

        // Tapping position 1, the second active campaign, must start an activity whose data is
        // that campaign's link.
        shadowOf(list).performItemClick(1);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.weather",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreAppsIsInVietnameseOnAVietnamesePhone() {
        Locale.setDefault(new Locale("vi"));
        try {
            ListView list = moreApps(open());
            assertEquals(2, list.getCount());
            assertEquals("Ghi chú nhanh", list.getItemAtPosition(0));
        } finally {
            // Locale.setDefault is process-wide, so the locale is reset even when an assertion
            // fails.
            Locale.setDefault(Locale.ENGLISH);
        }
    }

    @Test
    public void aFeedEntryMissingAKeyLeavesTheListEmpty() {
        // Only the first entry loses its icon key, yet the list must be empty: the parse fails,
        // IxvoRio catches the error, and the whole load yields no campaigns.
        feed = feed.replaceFirst("\"icon\": \"[^\"]*\",", "");
        assertEquals(0, moreApps(open()).getCount());
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity activity = open();
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Stay has no listener, so the dialog just closes and the activity keeps running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // Exit calls finish on the activity, and isFinishing then reports true.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
