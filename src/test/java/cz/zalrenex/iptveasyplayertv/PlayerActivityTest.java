/*
 * Robolectric tests that drive PlayerActivity through intents, key events and dialog clicks
 * against a local HTTP server with three HLS playlists. A master playlist with audio and subtitle
 * renditions gives a 600 s film, its media playlist alone gives the same film without any tracks
 * to choose, and a playlist without an end tag plays as live. Helpers start the activity, wait for
 * the engine to be ready, advance the main looper's clock so timers fire, and read the resume
 * store. The server and the URLs are static and shared by every test in the class.
 */
package cz.zalrenex.iptveasyplayertv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PlayerEngine;
import unnamed.ReadOnlyListIterator;
import unnamed.TrackGroupInfo;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    /**
     * Matches the category StringHelpers.allowsResume rejects, so a stream started with it counts
     * as live whatever its playlist says.
     */
    private static final String LIVE = "ŽIVÉ VYSÍLÁNÍ";
    /**
     * Started once before all the tests and stopped after them.
     */
    private static HttpServer server;
    /** A 10-minute film with two audio renditions (Czech second) and one subtitle rendition. */
    private static String vod;
    /** The film's media playlist alone: no renditions. */
    private static String media;
    /**
     * A playlist without an end tag, which the engine reports as live.
     */
    private static String live;

    @BeforeClass
    public static void serve() throws Exception {
        server = TestSupport.serve(Map.of(
                "/vod.m3u8", "#EXTM3U\n"
                        + "#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"a\",LANGUAGE=\"eng\",NAME=\"English\",URI=\"en.m3u8\"\n"
                        + "#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"a\",LANGUAGE=\"cze\",NAME=\"Čeština\",URI=\"cs.m3u8\"\n"
                        + "#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"s\",LANGUAGE=\"cze\",NAME=\"Titulky\",URI=\"st.m3u8\"\n"
                        + "#EXT-X-STREAM-INF:BANDWIDTH=800000,AUDIO=\"a\",SUBTITLES=\"s\"\nmedia.m3u8\n",
                "/media.m3u8", "#EXTM3U\n#EXTINF:300.0,\na.ts\n#EXTINF:300.0,\nb.ts\n#EXT-X-ENDLIST\n",
                "/live.m3u8", "#EXTM3U\n#EXTINF:6.0,\nlive1.ts\n"));
        // These absolute URLs are also the keys of the resume store, so each stream keeps its own
        // saved position.
        vod = TestSupport.base(server) + "/vod.m3u8";
        media = TestSupport.base(server) + "/media.m3u8";
        live = TestSupport.base(server) + "/live.m3u8";
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    @Before
    public void english() {
        // Every test starts in US English so the assertions can compare English labels; the Czech
        // test changes the locale itself.
        Locale.setDefault(Locale.US);
    }

    /**
     * Builds PlayerActivity from VIDEO_URL and CATEGORY plus extras given as key and value pairs;
     * setup takes it through create, start and resume before returning.
     */
    private static ActivityController<PlayerActivity> start(String url, String category, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("VIDEO_URL", url).putExtra("CATEGORY", category);
        // Extras come in pairs; an odd count throws on the last key.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup();
    }

    /** Starts the stream and waits until the engine is ready. */
    private static PlayerActivity play(String url, String category, String... extras) throws Exception {
        PlayerActivity activity = start(url, category, extras).get();
        TestSupport.await(() -> activity.player.playbackInfo.state == 3);
        return activity;
    }

    /**
     * Moves the main looper's clock forward and runs every task due by then, which is how the
     * one-second progress loop and the hide and seek timers fire here.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Calls the activity's key handler directly, bypassing focus dispatch, so only the activity's
     * own key logic is exercised.
     */
    private static void press(PlayerActivity activity, int keyCode) {
        activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    private static void release(PlayerActivity activity, int keyCode) {
        activity.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /**
     * A button click posts the dialog's listener to the main looper, so the looper is idled before
     * the caller asserts.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Same search as showTracks, but it returns the first group of the type rather than the last;
     * each test stream has at most one group per type.
     */
    private static TrackGroupInfo group(PlayerActivity activity, int type) {
        ReadOnlyListIterator iterator = activity.player.playbackInfo.tracks.groups.listIterator(0);
        while (iterator.hasNext()) {
            TrackGroupInfo group = (TrackGroupInfo) iterator.next();
            if (group.group.type == type) {
                return group;
            }
        }
        return null;
    }

    /**
     * The activity's resume store: keys are stream URLs and values are positions in ms.
     */
    private static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("VOD_PREFERENCES", 0);
    }

    @Test
    public void playsTheStreamAndFollowsItsPosition() throws Exception {
        // The title comes from VIDEO_TITLE and the category shows upper-cased; a fresh start
        // plays, so the caption reads PAUSE.
        PlayerActivity activity = play(vod, "Filmy", "VIDEO_TITLE", "Film");
        assertEquals("Film", activity.channelName.getText().toString());
        assertEquals("FILMY", activity.categoryLabel.getText().toString());
        assertEquals("PAUSE", activity.playPauseButton.getText().toString());
        assertEquals(600000, activity.player.getDuration());
        assertFalse(activity.player.isLive());
        long start = activity.player.getCurrentPosition();
        // Playback follows the looper clock: 3000 ms of idling moves the position by about 3000
        // ms, within 100.
        idleFor(3000);
        assertEquals(start + 3000, activity.player.getCurrentPosition(), 100);
        // Pausing first keeps the position at 120000 until the progress loop reads it; 120000 of
        // 600000 prints as 02:00 / 10:00 and 20% on the bar.
        activity.player.setPlayWhenReady(false);
        activity.player.seekTo(120000);
        idleFor(1000);
        assertEquals("02:00 / 10:00", activity.timeLabel.getText().toString());
        assertEquals(20, activity.progressBar.getProgress());
    }

    @Test
    public void czechAndSlovakDevicesGetCzechTexts() {
        // Slovak devices get the Czech texts as well; the labels are read when the activity is
        // created, so each activity follows the default locale at its start.
        Locale.setDefault(new Locale("sk"));
        PlayerActivity czech = start(media, "Filmy").get();
        assertEquals("PAUZA", czech.playPauseButton.getText().toString());
        assertEquals("TITULKY", czech.subtitlesButton.getText().toString());
        assertEquals("JAZYK", czech.audioButton.getText().toString());
        assertEquals("Vypnout titulky", czech.subtitlesOffLabel);
        Locale.setDefault(Locale.US);
        PlayerActivity english = start(media, "Filmy").get();
        assertEquals("SUBTITLES", english.subtitlesButton.getText().toString());
        assertEquals("LANGUAGE", english.audioButton.getText().toString());
        assertEquals("Turn off subtitles", english.subtitlesOffLabel);
    }

    @Test
    public void unsupportedFormatsOfferAnExternalPlayer() {
        // An upper-case extension followed by a query string still counts as unsupported, so no
        // engine is created and only the dialog shows.
        String url = TestSupport.base(server) + "/film.AVI?token=1";
        PlayerActivity activity = start(url, "Filmy").get();
        assertNull(activity.player);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Unsupported Format", shadowOf(dialog).getTitle().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent external = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals(url, external.getDataString());
        assertEquals("video/*", external.getType());
        assertTrue(activity.isFinishing());

        // Declining finishes without starting any other activity.
        PlayerActivity declined = start(url, "Filmy").get();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(declined).getNextStartedActivity());
        assertTrue(declined.isFinishing());
    }

    @Test
    public void aSavedPositionIsOfferedForResume() throws Exception {
        // With 60000 ms saved, accepting resumes there and declining starts at 0, both within 999
        // ms once the engine is ready.
        preferences().edit().putLong(vod, 60000).commit();
        PlayerActivity resumed = start(vod, "Filmy").get();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        TestSupport.await(() -> resumed.player.playbackInfo.state == 3);
        assertEquals(60000, resumed.player.getCurrentPosition(), 999);

        PlayerActivity restarted = start(vod, "Filmy").get();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        TestSupport.await(() -> restarted.player.playbackInfo.state == 3);
        assertEquals(0, restarted.player.getCurrentPosition(), 999);

        // Reset so the check below sees only dialogs from the live start; the live category offers
        // no resume even though a position is saved for vod.
        ShadowAlertDialog.reset();
        play(vod, LIVE);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Stops the screen at the position, over a saved 60 s; gives what is saved then (-1: nothing). */
    private static long savedOnStop(String url, String category, long positionMs) throws Exception {
        // Seeding 60000 means that finding 60000 afterwards shows the stop saved nothing, and -1
        // shows the entry was removed.
        preferences().edit().putLong(url, 60000).commit();
        ActivityController<PlayerActivity> controller = start(url, category);
        // Only a resumable stream with a saved position shows the dialog; declining starts from 0
        // so the seek below alone sets the position.
        if (ShadowAlertDialog.getLatestAlertDialog() != null) {
            click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
            ShadowAlertDialog.reset();
        }
        TestSupport.await(() -> controller.get().player.playbackInfo.state == 3);
        controller.get().player.seekTo(positionMs);
        // stop triggers onStop, where the save rules run.
        controller.stop();
        return preferences().getLong(url, -1);
    }

    @Test
    public void theStopSavesThePositionByTheRules() throws Exception {
        // 120000 ms of a 600000 ms film is saved; 500000 ms, near the end, removes the entry; 4000
        // ms, near the start, leaves the old 60000; a live playlist or the live category also
        // leaves it untouched.
        assertEquals(120000, savedOnStop(vod, "Filmy", 120000));
        assertEquals(-1, savedOnStop(vod, "Filmy", 500000));
        assertEquals(60000, savedOnStop(vod, "Filmy", 4000));
        assertEquals(60000, savedOnStop(live, "Filmy", 120000));
        assertEquals(60000, savedOnStop(vod, LIVE, 120000));
    }

    @Test
    public void upShowsTheDescriptionAndAnyKeyHidesIt() throws Exception {
        PlayerActivity activity = play(vod, "Filmy", "VIDEO_DESC", "Popis filmu");
        // After 5000 ms the info panel has hidden by itself.
        idleFor(5000);
        assertEquals(View.GONE, activity.infoPanel.getVisibility());
        press(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(View.VISIBLE, activity.descriptionOverlay.getVisibility());
        assertEquals("Popis filmu", activity.descriptionText.getText().toString());
        // Any key closes the description, and that key is consumed: RIGHT here starts no seek.
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(View.GONE, activity.descriptionOverlay.getVisibility());
        assertFalse(activity.seeking);
    }

    @Test
    public void centerShowsTheControlsForFiveSecondsAndBackHidesThePanel() throws Exception {
        PlayerActivity activity = play(vod, "Filmy");
        // The controls hide after 5000 ms of idling; CENTER brings back the bar and the info panel
        // and puts focus on play/pause.
        idleFor(5000);
        assertEquals(View.GONE, activity.controlsBar.getVisibility());
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(View.VISIBLE, activity.controlsBar.getVisibility());
        assertEquals(View.VISIBLE, activity.infoPanel.getVisibility());
        assertTrue(activity.playPauseButton.isFocused());
        // The hide timer is exactly 5000 ms: still shown at 4900 ms, gone after 100 ms more.
        idleFor(4900);
        assertEquals(View.VISIBLE, activity.controlsBar.getVisibility());
        idleFor(100);
        assertEquals(View.GONE, activity.controlsBar.getVisibility());
        // ENTER brings the controls back, then BACK hides only the info panel and leaves the bar
        // shown.
        press(activity, KeyEvent.KEYCODE_ENTER);
        press(activity, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, activity.infoPanel.getVisibility());
        assertEquals(View.VISIBLE, activity.controlsBar.getVisibility());
    }

    @Test
    public void leftAndRightPreviewASeekThatTheReleaseApplies() throws Exception {
        PlayerActivity activity = play(vod, "Filmy");
        PlayerEngine player = activity.player;
        idleFor(5000);
        // Paused at 60000 ms so the position cannot drift while the preview is checked.
        player.setPlayWhenReady(false);
        player.seekTo(60000);
        // Each LEFT press moves only the preview, 10 s at a time: 60000 - 3 × 10000 = 30000 ms,
        // shown as 00:30 and 5% of 600000, while the player stays at 60000 until the key is
        // released.
        for (int i = 0; i < 3; i++) {
            press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        }
        assertEquals("00:30", activity.seekPreviewTime.getText().toString());
        assertEquals(5, activity.progressBar.getProgress());
        assertEquals(View.GONE, activity.controlsBar.getVisibility());
        assertEquals(View.VISIBLE, activity.infoPanel.getVisibility());
        assertEquals(60000, player.getCurrentPosition());
        release(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(30000, player.getCurrentPosition());
        // Four more steps from 30000 ms would reach -10000 ms; the preview stops at 00:00 and the
        // release seeks to 0.
        for (int i = 0; i < 4; i++) {
            press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        }
        assertEquals("00:00", activity.seekPreviewTime.getText().toString());
        release(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(0, player.getCurrentPosition());
        // seeking stays true for 2000 ms after the release, so the progress loop does not
        // overwrite the preview meanwhile, then clears.
        idleFor(1900);
        assertTrue(activity.seeking);
        idleFor(100);
        assertFalse(activity.seeking);
        // From 595000 ms one step forward would pass 600000, so the preview stops at 10:00 and
        // 100%.
        player.seekTo(595000);
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("10:00", activity.seekPreviewTime.getText().toString());
        assertEquals(100, activity.progressBar.getProgress());

        // A live stream ignores LEFT entirely, so no seek state starts.
        PlayerActivity liveActivity = play(live, LIVE);
        assertTrue(liveActivity.player.isLive());
        press(liveActivity, KeyEvent.KEYCODE_DPAD_LEFT);
        assertFalse(liveActivity.seeking);
    }

    @Test
    public void downOpensTheChannelListWherePickingSwitchesTheStream() throws Exception {
        // Names and URLs of different lengths: the list holds the current stream alone.
        Intent mismatched = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("VIDEO_URL", vod).putExtra("VIDEO_TITLE", "Film")
                .putStringArrayListExtra("PLAYLIST_NAMES", new ArrayList<>(List.of("Zprávy", "Film")))
                .putStringArrayListExtra("PLAYLIST_URLS", new ArrayList<>(List.of(live)));
        assertEquals(1, Robolectric.buildActivity(PlayerActivity.class, mismatched).setup().get().channels.size());
        // Three names and URLs here give two rows; the single EPG string belongs to row 0, so row
        // 1 has an empty EPG and its line is hidden.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("VIDEO_URL", vod).putExtra("VIDEO_TITLE", "Film")
                .putStringArrayListExtra("PLAYLIST_NAMES", new ArrayList<>(List.of("Zprávy", "", "Film")))
                .putStringArrayListExtra("PLAYLIST_URLS", new ArrayList<>(List.of(live, media, vod)))
                .putStringArrayListExtra("PLAYLIST_EPG", new ArrayList<>(List.of("Večerní zprávy")));
        PlayerActivity listed = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        ListView list = listed.channelList;
        assertEquals(2, list.getAdapter().getCount());
        ViewGroup row = (ViewGroup) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(1);
        assertEquals("Zprávy", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("Večerní zprávy", ((TextView) row.getChildAt(1)).getText().toString());
        row = (ViewGroup) ((ViewGroup) list.getAdapter().getView(1, null, list)).getChildAt(1);
        assertEquals(View.GONE, row.getChildAt(1).getVisibility());
        // BACK while the list is closed must not open it; the first DOWN below is what shows the
        // overlay.
        press(listed, KeyEvent.KEYCODE_BACK);
        // Each of BACK, LEFT and RIGHT closes the list and clears its flag; every reopening
        // selects row 1, the stream now playing.
        for (int keyCode : new int[] {KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT}) {
            press(listed, KeyEvent.KEYCODE_DPAD_DOWN);
            assertEquals(View.VISIBLE, listed.channelOverlay.getVisibility());
            assertEquals(1, list.getSelectedItemPosition());
            press(listed, keyCode);
            assertEquals(View.GONE, listed.channelOverlay.getVisibility());
            assertFalse(listed.channelOverlayVisible);
        }
        press(listed, KeyEvent.KEYCODE_DPAD_DOWN);
        // Picking row 0 switches to the live stream, shows its name and closes the list.
        list.performItemClick(null, 0, 0);
        assertEquals("Zprávy", listed.channelName.getText().toString());
        assertEquals(View.GONE, listed.channelOverlay.getVisibility());
        TestSupport.await(() -> listed.player.playbackInfo.state == 3);
        assertEquals(live, listed.videoUrl);
        assertTrue(listed.player.isLive());
    }

    @Test
    public void thePlayPauseButtonTogglesPlayback() throws Exception {
        PlayerActivity activity = play(vod, "Filmy");
        assertTrue(activity.player.isPlaying());
        // Each click flips playback, and the caption follows through the engine listener.
        activity.playPauseButton.performClick();
        assertFalse(activity.player.isPlaying());
        assertEquals("PLAY", activity.playPauseButton.getText().toString());
        activity.playPauseButton.performClick();
        assertTrue(activity.player.isPlaying());
        assertEquals("PAUSE", activity.playPauseButton.getText().toString());
    }

    @Test
    public void theTrackButtonsFollowTheMediaTracks() throws Exception {
        PlayerActivity withTracks = play(vod, "Filmy");
        // With tracks present the buttons keep full alpha and stay focusable; without renditions
        // they dim to 0.3 and subtitles loses focusability.
        assertEquals(1.0f, withTracks.subtitlesButton.getAlpha(), 0);
        assertTrue(withTracks.audioButton.isFocusable());
        PlayerActivity without = play(media, "Filmy");
        assertEquals(0.3f, without.subtitlesButton.getAlpha(), 0);
        assertFalse(without.subtitlesButton.isFocusable());
        assertEquals(0.3f, without.audioButton.getAlpha(), 0);
    }

    @Test
    public void theFocusedButtonGetsTheFrame() throws Exception {
        PlayerActivity activity = play(vod, "Filmy");
        // Focus moving between buttons moves the single frame with it.
        activity.playPauseButton.requestFocus();
        assertNotNull(activity.playPauseButton.getBackground());
        activity.subtitlesButton.requestFocus();
        assertNull(activity.playPauseButton.getBackground());
        assertNotNull(activity.subtitlesButton.getBackground());
    }

    @Test
    public void theStopPausesTheReturnPlaysOnAndTheDestroyReleases() throws Exception {
        ActivityController<PlayerActivity> controller = start(vod, "Filmy");
        PlayerEngine player = controller.get().player;
        TestSupport.await(() -> player.playbackInfo.state == 3);
        // The engine survives stop and restart: it pauses on stop, then plays on from about 120000
        // ms on return, with the same instance.
        player.seekTo(120000);
        controller.pause().stop();
        assertFalse(player.isPlaying());
        controller.restart().start().resume();
        assertSame(player, controller.get().player);
        assertTrue(player.isPlaying());
        assertEquals(120000, player.getCurrentPosition(), 999);
        // Only destroy clears the field and releases the engine's internal loop.
        controller.pause().stop().destroy();
        assertNull(controller.get().player);
        assertTrue(player.internalLoop.released);
    }

    @Test
    public void theSubtitlesDialogListsTheTracksAndAppliesTheChoice() throws Exception {
        PlayerActivity activity = play(vod, "Filmy");
        // Subtitles start off at -1, so the dialog checks row 0, the "off" row; picking row 1
        // selects text track 0.
        assertEquals(-1, group(activity, 3).selected);
        activity.subtitlesButton.performClick();
        assertTrue(activity.trackDialogOpen);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Turn off subtitles", dialog.getListView().getAdapter().getItem(0));
        assertEquals("Titulky", dialog.getListView().getAdapter().getItem(1));
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        dialog.getListView().performItemClick(null, 1, 1);
        assertEquals(0, group(activity, 3).selected);

        // Without a text group only the toast shows, and no dialog is built.
        PlayerActivity without = play(media, "Filmy");
        ShadowAlertDialog.reset();
        without.subtitlesButton.performClick();
        assertEquals("No subtitles available", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theLanguageDialogListsTheAudioTracksAndAppliesTheChoice() throws Exception {
        PlayerActivity activity = play(vod, "Filmy");
        activity.audioButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Audio has no "off" row, so two items map straight to tracks; picking row 0 selects
        // English, track 0.
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        assertEquals("English", dialog.getListView().getAdapter().getItem(0));
        // The preferred Czech track is the current one.
        assertEquals(1, dialog.getListView().getCheckedItemPosition());
        dialog.getListView().performItemClick(null, 0, 0);
        assertEquals(0, group(activity, 1).selected);
    }
}
