/*
 * Drives PlayerActivity under Robolectric through its list, buttons, check boxes, seek bar, audio
 * focus and ads, then checks the shared player, the title, toasts, the notification and saved
 * preferences. Before each test the static player, the current track fields and the interstitial
 * count are reset. A test makes a track playable by creating its file and registering a duration
 * with the shadow media player; picks of other tracks hit a missing file. Track ends and screen
 * updates run when a test idles the main looper for a span of simulated time.
 */
package com.taltaria.skilletknight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    private Application app;
    private PlayerActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The player and the current track live in statics, which can outlive one test, so without
        // this reset playing() and the null checks could see state from an earlier test.
        PlayerService.mediaPlayer = null;
        AppConstant.play_url = null;
        AppConstant.play_title = null;
        // shownCount is static on InterstitialAd and keeps counting across activities.
        InterstitialAd.shownCount = 0;
    }

    // the device's part: an mp3 of this length under external storage
    private void addTrack(int number, int durationMs) throws Exception {
        // The path must match the one PlayerService.startPlayer builds: the storage path, then
        // AppConstant.sdcardPath, then mN.mp3 for track N.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + AppConstant.sdcardPath + "m" + number + ".mp3");
        file.getParentFile().mkdirs();
        file.createNewFile();
        // Without registered media info the shadow player cannot play the file; the second
        // argument is the preparation delay in milliseconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    private PlayerActivity start() {
        // Each call builds a fresh activity and replaces the field, so a second call reads back
        // whatever the first one saved.
        activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        return activity;
    }

    private void pick(int position) {
        // Goes through the list's item click listener, as a tap on that row would; positions are
        // zero-based, so 1 is Track 2.
        shadowOf((ListView) activity.findViewById(R.id.listViewMain)).performItemClick(position);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private int buttonIcon() {
        ImageButton button = activity.findViewById(R.id.imageButtonStartPause);
        // Reads back which drawable resource the start/pause button was given, to tell the play
        // icon from the pause icon.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    private Notification notification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(AppConstant.not_id);
    }

    private boolean notificationPosted() {
        return notification() != null;
    }

    private String text(int id) {
        return ((Chronometer) activity.findViewById(id)).getText().toString();
    }

    private CheckBox checkBox(int id) {
        return activity.findViewById(id);
    }

    private boolean playing() {
        // A paused player is non-null but not playing, so this returns false both when paused and
        // when stopped.
        return PlayerService.mediaPlayer != null && PlayerService.mediaPlayer.isPlaying();
    }

    @Test
    public void freshInstallOpensOnFirstTrackWithRepeatAll() {
        start();
        assertEquals(33, ((ListView) activity.findViewById(R.id.listViewMain)).getCount());
        assertEquals("Track 1", activity.getTitle().toString());
        assertFalse(checkBox(R.id.checkBoxReplay).isChecked());
        assertTrue(checkBox(R.id.checkBoxAutoplayNext).isChecked());
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    @Test
    public void startsOnLastListenedTrack() {
        // Two keys describe the last track: the package name holds its title and
        // lastListenedMediaName holds its file name, so both are set for the activity to restore
        // it.
        AppConstant.putPrefText(app.getPackageName(), "Track 5", app);
        AppConstant.putPrefText("lastListenedMediaName", "m5.mp3", app);
        start();
        assertEquals("Track 5", activity.getTitle().toString());
        assertEquals("Last listened: Track 5", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickPlaysTrackAndPickingItAgainStopsIt() throws Exception {
        addTrack(2, 65000);
        start();
        pick(1);
        assertTrue(playing());
        assertEquals(R.drawable.ic_pause, buttonIcon());
        assertEquals("Track 2", activity.getTitle().toString());
        assertEquals(PlayerActivity.class.getName(),
                shadowOf(notification().contentIntent).getSavedIntent().getComponent().getClassName());
        // The seek bar's maximum is the track length in milliseconds, and the end timer shows that
        // length as mm:ss: 65000 ms reads 01:05.
        assertEquals(65000, ((SeekBar) activity.findViewById(R.id.seekBar1_music)).getMax());
        assertEquals("01:05", text(R.id.chronometer2_finish));
        assertEquals("Track 2", AppConstant.getPrefText(app.getPackageName(), app));
        assertEquals("m2.mp3", AppConstant.getPrefText("lastListenedMediaName", app));

        // Picking the row of the playing track again stops and releases the player instead of
        // restarting it, and the notification goes away.
        pick(1);
        assertNull(PlayerService.mediaPlayer);
        assertEquals(R.drawable.ic_play_arrow, buttonIcon());
        assertFalse(notificationPosted());
    }

    @Test
    public void pickOfMissingFileShowsFileNotFound() {
        start();
        // Track 4 was never added, so startPlayer fails, a toast appears and the play icon stays.
        pick(3);
        assertNull(PlayerService.mediaPlayer);
        assertEquals("File not found", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_play_arrow, buttonIcon());
    }

    @Test
    public void playPausePlaysPausesAndResumes() throws Exception {
        addTrack(1, 60000);
        start();
        click(R.id.imageButtonStartPause);
        assertTrue(playing());
        assertEquals("Track 1", activity.getTitle().toString());

        // Pausing keeps the player object, so the third click resumes it rather than loading the
        // file again; the notification is removed on pause and posted again on resume.
        click(R.id.imageButtonStartPause);
        assertNotNull(PlayerService.mediaPlayer);
        assertFalse(playing());
        assertEquals(R.drawable.ic_play_arrow, buttonIcon());
        assertFalse(notificationPosted());

        click(R.id.imageButtonStartPause);
        assertTrue(playing());
        assertEquals(R.drawable.ic_pause, buttonIcon());
        assertTrue(notificationPosted());
    }

    @Test
    public void nextAndPreviousWrapAtBothEnds() throws Exception {
        addTrack(1, 60000);
        addTrack(2, 60000);
        addTrack(33, 60000);
        start();
        // From the first track, previous wraps to Track 33 and next from there wraps back to Track
        // 1, so only tracks 1, 2 and 33 need files.
        click(R.id.imageButtonPrevious);
        assertEquals("Track 33", activity.getTitle().toString());
        assertTrue(playing());
        click(R.id.imageButtonNext);
        assertEquals("Track 1", activity.getTitle().toString());
        click(R.id.imageButtonNext);
        assertEquals("Track 2", activity.getTitle().toString());
        click(R.id.imageButtonPrevious);
        assertEquals("Track 1", activity.getTitle().toString());
        assertTrue(playing());
    }

    @Test
    public void trackEndFollowsRepeatChoice() throws Exception {
        // Every track lasts 2000 ms, so idling 2500 ms lets the shadow player reach the end and
        // report completion.
        for (int i = 1; i <= 33; i++) addTrack(i, 2000);
        start();
        // Repeat All: after the last track, the first
        pick(32);
        // Position 32 is Track 33, the last row, so completion wraps around to Track 1.
        idle(2500);
        assertEquals("Track 1", AppConstant.play_title);
        assertTrue(playing());

        // Repeat One: the same track again
        checkBox(R.id.checkBoxReplay).performClick();
        // Position 4 is Track 5; with replay checked, the finished track starts again and
        // play_title stays the same.
        pick(4);
        idle(2500);
        assertEquals("Track 5", AppConstant.play_title);
        assertTrue(playing());

        // neither: a track from the list
        checkBox(R.id.checkBoxReplay).performClick();
        // The click above unchecks replay with autoplay already unchecked, so the next track is
        // only known to be one of the list's titles.
        idle(2500);
        assertTrue(AppConstant.mediaTitle.contains(AppConstant.play_title));
        assertTrue(playing());
    }

    @Test
    public void repeatChoiceExcludesTheOtherAndIsSaved() {
        start();
        CheckBox replay = checkBox(R.id.checkBoxReplay);
        // Checking replay unchecks autoplay, gives the checked box the ColorReplay color and
        // paints the other opaque black; the choice is saved, so the second start below shows it
        // again.
        replay.performClick();
        assertTrue(replay.isChecked());
        assertFalse(checkBox(R.id.checkBoxAutoplayNext).isChecked());
        assertEquals(0xFFFF8C00, ((ColorDrawable) replay.getBackground()).getColor());
        assertEquals(0xFF000000, ((ColorDrawable) checkBox(R.id.checkBoxAutoplayNext).getBackground()).getColor());

        start();
        assertTrue(checkBox(R.id.checkBoxReplay).isChecked());
        assertFalse(checkBox(R.id.checkBoxAutoplayNext).isChecked());
    }

    @Test
    public void seekBarAndTimerAdvanceAndTouchSeeks() throws Exception {
        addTrack(1, 60000);
        start();
        pick(0);
        SeekBar seekBar = activity.findViewById(R.id.seekBar1_music);
        // The progress checks allow up to a second of lag behind playback, and after 3000 ms of
        // idling in total the start timer reads 00:02.
        idle(2000);
        int progress = seekBar.getProgress();
        assertTrue(progress >= 1000);
        idle(1000);
        assertTrue(seekBar.getProgress() >= progress + 1000);
        assertEquals("00:02", text(R.id.chronometer1_start));

        // A tap at three quarters of the width of a 60000 ms track should land near 45000 ms; the
        // test only requires more than 30000 ms, with the player sought to the same position. The
        // bare idle runs the work queued by the touch without advancing time.
        float x = seekBar.getWidth() * 3 / 4f;
        long now = SystemClock.uptimeMillis();
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(seekBar.getProgress() > 30000);
        assertEquals(seekBar.getProgress(), PlayerService.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void losingAudioFocusStopsPlaying() throws Exception {
        addTrack(1, 60000);
        start();
        pick(0);
        AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The activity's last focus request holds the listener, which the test calls directly to
        // deliver a permanent focus loss.
        ShadowAudioManager.AudioFocusRequest lost = shadowOf(audioManager).getLastAudioFocusRequest();
        lost.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertNull(PlayerService.mediaPlayer);
        assertEquals(R.drawable.ic_play_arrow, buttonIcon());

        // playing again asks for focus again
        click(R.id.imageButtonStartPause);
        assertTrue(playing());
        // Playing again must make a new focus request with the activity itself as the listener,
        // rather than reusing the old one.
        assertNotSame(lost, shadowOf(audioManager).getLastAudioFocusRequest());
        assertSame(activity, shadowOf(audioManager).getLastAudioFocusRequest().listener);
    }

    @Test
    public void bannerLoadsAndEveryThirdPickShowsInterstitial() {
        start();
        // The banner keeps the request passed to loadAd, so a non-null value means the activity
        // asked it to load.
        assertNotNull(((AdView) activity.findViewById(R.id.adViewPlayerActivity)).loadedRequest);
        pick(1);
        pick(2);
        // InterstitialAd reports itself loaded as soon as loadAd is called, so the count depends
        // only on how the activity counts picks: the third and sixth picks show one ad each. Picks
        // count even though, with no tracks added here, every file is missing.
        assertEquals(0, InterstitialAd.shownCount);
        pick(3);
        assertEquals(1, InterstitialAd.shownCount);
        pick(4);
        pick(5);
        assertEquals(1, InterstitialAd.shownCount);
        pick(6);
        assertEquals(2, InterstitialAd.shownCount);
    }

    @Test
    public void removedAdsShowNoBannerNorInterstitial() {
        // areAdsRemoved, set before the activity starts, stops both the banner load and every
        // interstitial.
        AppConstant.putBooleanValue("areAdsRemoved", true, app);
        start();
        assertNull(((AdView) activity.findViewById(R.id.adViewPlayerActivity)).loadedRequest);
        pick(1);
        pick(2);
        pick(3);
        assertEquals(0, InterstitialAd.shownCount);
    }
}
