/*
 * Runs a music player screen over a fixed list of bundled tracks, with the playback itself kept in
 * static state in PlayerService and the current selection kept in AppConstant. onCreate fills the
 * parallel name and title lists, restores the last played track and the replay and autoplay
 * preferences, then wires the buttons, list, seek bar and checkboxes. Every way of picking a track
 * sets AppConstant.play_title and play_url before calling playNewFile, which starts playback,
 * refreshes the time bar and saves the selection. A static Handler reposts a progress update each
 * second while the player runs, and onDestroy clears it.
 */
package com.taltaria.skilletknight;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

/**
 * Also acts as its own audio focus listener, so a focus loss reported by the system stops playback
 * through onAudioFocusChange.
 */
public class PlayerActivity extends Activity implements AudioManager.OnAudioFocusChangeListener{
    ListView listViewMain;
    MainAdapter adapter;

    ImageButton imageButtonNext, imageButtonPrevious, imageButtonStartPause;
    /**
     * Kept static along with the two chronometers and the handler so that the static
     * updateMP3TimeBar can reach them; they always hold the views of the most recently created
     * instance.
     */
    private static SeekBar seekBarProgress;
    CheckBox checkBoxReplay, checkBoxAutoplayNext;
    CheckBox imageButtonRepeat;

    /**
     * Shared by every progress update post, so removing its callbacks in onDestroy stops all
     * pending updates at once.
     */
    private static final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player);

        //initiate current list
        mainList();

        //initiate controls
        imageButtonStartPause = findViewById(R.id.imageButtonStartPause);
        imageButtonNext = findViewById(R.id.imageButtonNext);
        imageButtonPrevious = findViewById(R.id.imageButtonPrevious);

        seekBarProgress = findViewById(R.id.seekBar1_music);

        startChronometer = findViewById(R.id.chronometer1_start);
        finishChronometer = findViewById(R.id.chronometer2_finish);

        // Seeking is driven by touch events rather than a change listener, so progress set by the
        // updater never triggers a seek.
        seekBarProgress.setOnTouchListener(listenerTouchSeekBarProgress);

        //init checkBox
        checkBoxReplay = findViewById(R.id.checkBoxReplay);

        checkBoxReplay.setOnCheckedChangeListener(listenerCheckBoxReplay);

        checkBoxAutoplayNext = findViewById(R.id.checkBoxAutoplayNext);
        checkBoxAutoplayNext.setOnCheckedChangeListener(listenerCheckBoxAutoplayNext);

        // Restores the checkbox states; each setChecked call fires the matching listener, which
        // also writes the preference and sets the background colour.
        try {
            //check SharePrefernce for Replay
            if(AppConstant.getPref(AppConstant.REPLAY_CHECKBOX, getApplicationContext()))
                checkBoxReplay.setChecked(true);

            //check SharePrefernce for Autoplay
            if(AppConstant.getPref(AppConstant.AUTOPLAYNEXT_CHECKBOX, getApplicationContext()))
            {
                // Autoplay wins when both preferences are stored: replay is unchecked and cleared
                // first, then autoplay is checked, and its listener unchecks replay once more.
                checkBoxReplay.setChecked(false);
                AppConstant.putPref(AppConstant.REPLAY_CHECKBOX, false, getApplicationContext());
                checkBoxAutoplayNext.setChecked(true);
                AppConstant.putPref(AppConstant.AUTOPLAYNEXT_CHECKBOX, true, getApplicationContext());
            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        imageButtonStartPause.setOnClickListener(listenerStartPause);
        imageButtonPrevious.setOnClickListener(listenerPrevious);
        imageButtonNext.setOnClickListener(listenerNext);

        //display list
        listViewMain = findViewById(R.id.listViewMain);

        // The adapter shows mediaTitle, whose indexes line up with mediaName, so a list position
        // selects the same entry in both lists.
        adapter = new MainAdapter(this, AppConstant.mediaTitle);
        listViewMain.setAdapter(adapter);

        // attach listeners to the items in the ListView when it is created
        listViewMain.setOnItemClickListener(listenerListView);

        //autoplay next excludes replay
        if(AppConstant.getPref(AppConstant.AUTOPLAYNEXT_CHECKBOX,getApplicationContext()))
        {
            // Writes the same exclusion to preferences again in case the block above threw before
            // finishing.
            AppConstant.putPref(AppConstant.REPLAY_CHECKBOX, false, getApplicationContext());
            AppConstant.putPref(AppConstant.AUTOPLAYNEXT_CHECKBOX, true, getApplicationContext());
        }

        //start ads and AudioManager
        initAdvertConfig();
        // Focus is requested here once and again on every successful play in playNewFile.
        initAudioManager();

        //scroll to the last listened item
        String argLastItem = AppConstant.getPrefText(getPackageName(),getApplicationContext());
        // The saved title is stored under the package name; nothing is scrolled or shown when it
        // is missing or equals AppConstant.YENI ignoring case.
        if ((argLastItem != null) && (!argLastItem.equalsIgnoreCase(AppConstant.YENI)))
        {

            // Scrolls one past the saved title's index: a title at index 4 scrolls to 5, and a
            // title not in the list gives -1 + 1 = 0.
            final int index = AppConstant.mediaTitle.indexOf(argLastItem)+1;

            // Posted so the scroll runs after the ListView has been laid out with its adapter
            // data.
            listViewMain.post(new Runnable() {
                @Override
                public void run() {
                    listViewMain.smoothScrollToPosition(index);
                }
            });

            Toast.makeText(getApplicationContext(), getString(R.string.last_listened) + " " + argLastItem, Toast.LENGTH_LONG).show();
        }
    }
    @Override
    protected void onStart()
    {
        super.onStart();
        // Resyncs the seek bar and restarts the once-per-second updater when the screen becomes
        // visible again.
        updateMP3TimeBar();

    }
    @Override
    protected void onResume()
    {
        super.onResume();
        // Syncs the button icon with the shared player, and removes the notification whenever
        // nothing is playing.
        if ((PlayerService.mediaPlayer != null) && (PlayerService.mediaPlayer.isPlaying())) {
            imageButtonStartPause.setImageResource(R.drawable.ic_pause);
        } else {
            imageButtonStartPause.setImageResource(R.drawable.ic_play_arrow);
            close_notification();
        }
        this.setTitle(AppConstant.play_title);
    }
    private void playNewFile()
    {
        // On success the button, notification, completion listener and time bar all follow the new
        // player; on failure only the icon is reset and a toast is shown.
        if (PlayerService.startPlayer(getApplicationContext(), AppConstant.play_url)) {
            //a loss of focus ends it, so ask again on each play
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            imageButtonStartPause.setImageResource(R.drawable.ic_pause);
            PlayerService.playerNotification(getApplicationContext());
            // Set on each new player so the replay, autoplay or random choice runs when the track
            // ends.
            PlayerService.mediaPlayer.setOnCompletionListener(listenerMP3Complete);
            updateMP3TimeBar();
        } else {
            imageButtonStartPause.setImageResource(R.drawable.ic_play_arrow);
            Toast.makeText(this.getApplicationContext(), this.getResources().getString(R.string.fileNotFound), Toast.LENGTH_LONG).show();
        }

        this.setTitle(AppConstant.play_title);

        // Saves the title under the package name for the scroll on the next launch, and the file
        // name under listenedAudioName for getPosition; both are written even when starting
        // failed.
        AppConstant.putPrefText(getPackageName(),AppConstant.play_title,getApplicationContext());
        AppConstant.putPrefText(AppConstant.listenedAudioName,AppConstant.play_url,getApplicationContext());

        setHighlight();

    }
    private void setHighlight() {
        //find and set position
        int position = getPosition();

        // Takes focus in touch mode so the selection at the current track's position shows with
        // the selector drawable.
        listViewMain.requestFocusFromTouch();
        listViewMain.setSelection(position);

        listViewMain.setSelector(R.drawable.selector_list);
        listViewMain.requestFocus();
    }
    private void stopMediaPlayer() {
        // Resets the button, clears the notification and, once the service has released the
        // player, updateMP3TimeBar zeroes the bar and both time labels.
        PlayerService.stopPlayer(getApplicationContext());
        imageButtonStartPause.setImageResource(R.drawable.ic_play_arrow);
        close_notification();
        updateMP3TimeBar();

    }
    private void close_notification()
    {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses the same id that PlayerService.playerNotification is given through
        // AppConstant.not_id.
        mNotificationManager.cancel(AppConstant.not_id);
    }
    /**
     * With a player, sets the bar maximum and end time to its duration and starts the repeating
     * updater; with no player, resets the progress and both time labels to zero.
     */
    public static void updateMP3TimeBar()  {
        if (PlayerService.mediaPlayer != null) {
            int mp3Duration = PlayerService.mediaPlayer.getDuration();
            seekBarProgress.setMax(mp3Duration);
            finishChronometer.setText(PlayerService.getTimeString(mp3Duration));
            // Each call starts a new chain of posts; chains end only when the player stops playing
            // or onDestroy clears the handler.
            startPlayerProgressUpdater();

        }
        else //choose musicFile in list and  push stop or pause button in player any time, time and progressBar should be reset
        {
            seekBarProgress.setProgress(0);
            finishChronometer.setText(PlayerService.getTimeString(0L));
            startChronometer.setText(PlayerService.getTimeString(0L));
        }
    }
    /**
     * Reads the current position into the bar and the start label, then reposts itself one second
     * later while playing; when not playing it does nothing, so the chain ends.
     */
    private static void startPlayerProgressUpdater() {
        // Update progress once a second while playing.
        if ((PlayerService.mediaPlayer != null)&&(PlayerService.mediaPlayer.isPlaying())) {
            int currentPosition = PlayerService.mediaPlayer.getCurrentPosition();
            seekBarProgress.setProgress(currentPosition);
            startChronometer.setText(PlayerService.getTimeString(currentPosition));
            if (PlayerService.mediaPlayer.isPlaying()) {
                Runnable progressUpdate = new Runnable() {
                    public void run() {
                        startPlayerProgressUpdater();
                    }
                };
                handler.postDelayed(progressUpdate, 1000);
            } else {
                PlayerService.mediaPlayer.pause();
                seekBarProgress.setProgress(0);
                startChronometer.setText(PlayerService.getTimeString(0L));
                finishChronometer.setText(PlayerService.getTimeString(0L));
            }
        }
    }

    /**
     * Start shows elapsed time and finish shows total duration, both formatted by
     * PlayerService.getTimeString.
     */
    private static Chronometer startChronometer;
    private static Chronometer finishChronometer;

    /**
     * A tap on the entry whose file name matches play_url while it plays stops it; any other tap,
     * or a tap on a paused track, stops the current player and starts the tapped entry.
     */
    AdapterView.OnItemClickListener listenerListView = new AdapterView.OnItemClickListener() {

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //tapping the playing song stops it, another song starts playing
            if ((PlayerService.mediaPlayer != null)&&(PlayerService.mediaPlayer.isPlaying())&&(AppConstant.play_url!=null)&&(AppConstant.play_url.equalsIgnoreCase(AppConstant.mediaName.get(position))))
            {
                stopMediaPlayer();
            }
            else
            {
                // Takes the title from the adapter's item at the tapped position while the file
                // name comes from mediaName at the same index.
                String item = parent.getItemAtPosition(position).toString();

                // Stops the old player before the selection changes so playNewFile starts from a
                // released player.
                PlayerService.stopPlayer(getApplicationContext());
                AppConstant.play_title=item;//set title from list
                AppConstant.play_url= AppConstant.mediaName.get(position); //set url by id
                playNewFile();
            }

            // Counts every tap, including one that only stops playback, toward the interstitial
            // threshold.
            checkAdsCount();
        }
    };
    /**
     * When a track ends, replay plays it again, autoplay moves to the next title and wraps to the
     * first, and with neither checked a random track is picked, possibly the same one.
     */
    MediaPlayer.OnCompletionListener listenerMP3Complete = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            //set button if playing is finished
            stopMediaPlayer();

            //onReplay Checked last file
            if (AppConstant.getPref(AppConstant.REPLAY_CHECKBOX, getApplicationContext())) {
                playNewFile();
            }
            else if (AppConstant.getPref(AppConstant.AUTOPLAYNEXT_CHECKBOX, getApplicationContext())) {
                // Stays 0 when play_title is not in the list, so autoplay then starts from the
                // first track.
                int fileIndex = 0;
                for (int j = 0; j < AppConstant.mediaTitle.size(); j++)
                    if (AppConstant.mediaTitle.get(j).equalsIgnoreCase(AppConstant.play_title)) {
                        fileIndex = j + 1;
                        break;
                    }

                //if next file exists, assign; otherwise, go back to the first file
                if (fileIndex < AppConstant.mediaTitle.size()) {
                    // With 33 tracks, finishing the title at index 31 plays index 32, while
                    // finishing index 32 gives fileIndex 33, which fails this test and wraps to
                    // index 0.
                    AppConstant.play_title = AppConstant.mediaTitle.get(fileIndex);
                    AppConstant.play_url = AppConstant.mediaName.get(fileIndex);
                    playNewFile();
                } else if (AppConstant.mediaTitle.size() > 0) {
                    AppConstant.play_title = AppConstant.mediaTitle.get(0);
                    AppConstant.play_url = AppConstant.mediaName.get(0);
                    playNewFile();
                }
            }
            else
            {
                // Picks a uniform index from 0 up to but not including the list size, then sets
                // title and file name from that same index.
                int index = new Random().nextInt(AppConstant.mediaName.size());
                AppConstant.play_title=AppConstant.mediaTitle.get(index);
                AppConstant.play_url= AppConstant.mediaName.get(index);

                playNewFile();

                return;

            }

        }
    };
    /**
     * Finds the current title ignoring case and moves one back; a title at index 0 yields -1 and
     * wraps to the last track, and a title not in the list leaves 0 and plays the first.
     */
    View.OnClickListener listenerPrevious = new View.OnClickListener() {

        public void onClick(View v) {
            int fileIndex = 0;
            for (int j = 0; j < AppConstant.mediaTitle.size(); j++) {
                if (AppConstant.mediaTitle.get(j).equalsIgnoreCase(AppConstant.play_title)) {
                    fileIndex = j - 1;
                    break;
                }
            }

            //if previous file exists, assign; otherwise, get last file
            if ((fileIndex >= 0)&& (AppConstant.mediaTitle.size()>fileIndex)) {
                AppConstant.play_title = AppConstant.mediaTitle.get(fileIndex);
                AppConstant.play_url = AppConstant.mediaName.get(fileIndex);
                playNewFile();

            }
            else
            {
                // With 33 tracks this is index 32.
                fileIndex=AppConstant.mediaTitle.size() - 1;
                AppConstant.play_title = AppConstant.mediaTitle.get(fileIndex);
                AppConstant.play_url = AppConstant.mediaName.get(fileIndex);
                playNewFile();


            }
        }
     };
    /**
     * Finds the current title ignoring case and moves one forward, wrapping past the end to index
     * 0; a title not in the list leaves 0, so the first track plays.
     */
    View.OnClickListener listenerNext = new View.OnClickListener() {
        public void onClick(View v)
        {
            int fileIndex=0;

            for(int j = 0; j < AppConstant.mediaTitle.size(); j++)
                if (AppConstant.mediaTitle.get(j).equalsIgnoreCase(AppConstant.play_title))
                {
                    fileIndex=j+1;
                    break;
                }

            //if next file exists, assign; otherwise, get first file
            if(fileIndex<AppConstant.mediaTitle.size())
            {
                AppConstant.play_title=AppConstant.mediaTitle.get(fileIndex);
                AppConstant.play_url= AppConstant.mediaName.get(fileIndex);
                playNewFile();

            }
            else
            {
                AppConstant.play_title=AppConstant.mediaTitle.get(0);
                AppConstant.play_url= AppConstant.mediaName.get(0);
                playNewFile();

            }
        }
    };
    /**
     * Toggles the existing player between pause and start; with no player it plays the current
     * selection, which mediaPosition set in onCreate.
     */
    View.OnClickListener listenerStartPause = new View.OnClickListener() {
        public void onClick(View v) {

            //play existing media
            if(PlayerService.mediaPlayer!=null)
            {
                //pause active song
                if (PlayerService.mediaPlayer.isPlaying()) {
                    // Pausing only hides the notification; the player and its position stay for
                    // the next start.
                    PlayerService.mediaPlayer.pause();
                    imageButtonStartPause.setImageResource(R.drawable.ic_play_arrow);
                    close_notification();
                } else {
                    //start active song
                    PlayerService.mediaPlayer.start();
                    imageButtonStartPause.setImageResource(R.drawable.ic_pause);
                    PlayerService.playerNotification(getApplicationContext());
                    // Reattached on resume so completion handling still works for a player created
                    // elsewhere.
                    PlayerService.mediaPlayer.setOnCompletionListener(listenerMP3Complete);


                }

                // Restarts the updater on resume, and on pause refreshes the duration once; the
                // updater then stops because the player is not playing.
                updateMP3TimeBar();
                setHighlight();
            }

            //play the first media
            else {
                playNewFile();
            }
        }
    };
    /**
     * Seeks only while playing, so touches on a paused or missing player move the thumb without
     * changing playback.
     */
    View.OnTouchListener listenerTouchSeekBarProgress = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent me) {
            if (PlayerService.mediaPlayer != null && PlayerService.mediaPlayer.isPlaying()) {
                SeekBar sb = (SeekBar) v;

                PlayerService.mediaPlayer.seekTo(sb.getProgress());
            }
            // Returning false lets the SeekBar handle the same event after this listener and move
            // its thumb, so each seek uses the progress left by the previous touch event.
            return false;
        }
    };

    /**
     * Replay and autoplay exclude each other: checking one unchecks the other, and that uncheck
     * fires the other listener, which stores false for it.
     */
    CompoundButton.OnCheckedChangeListener listenerCheckBoxReplay = new CompoundButton.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            //check replay to set fedault
            if (isChecked) {
                // When autoplay was checked this fires its listener with false, which stores
                // AUTOPLAYNEXT_CHECKBOX as false and blackens its background.
                checkBoxAutoplayNext.setChecked(false);

                AppConstant.putPref(AppConstant.REPLAY_CHECKBOX, true, getApplicationContext());
                checkBoxReplay.setBackgroundResource(R.color.ColorReplay);

            }
            else {
                    AppConstant.putPref(AppConstant.REPLAY_CHECKBOX,false,getApplicationContext());
                checkBoxReplay.setBackgroundResource(R.color.black);
            }

        }
    };

    /**
     * Mirrors the replay listener, so at most one of the two preferences stays true after any
     * change made through the checkboxes.
     */
    CompoundButton.OnCheckedChangeListener listenerCheckBoxAutoplayNext = new CompoundButton.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            //check autoplayNext to set fedault
            if (isChecked) {
                // Unchecks replay through its listener, which stores REPLAY_CHECKBOX as false.
                checkBoxReplay.setChecked(false);

                AppConstant.putPref(AppConstant.AUTOPLAYNEXT_CHECKBOX, true, getApplicationContext());
                checkBoxAutoplayNext.setBackgroundResource(R.color.ColorReplay);
            }
            else {
                    AppConstant.putPref(AppConstant.AUTOPLAYNEXT_CHECKBOX,false,getApplicationContext());
                checkBoxAutoplayNext.setBackgroundResource(R.color.black);
            }

        }
    };

    private AudioManager audioManager;
    private InterstitialAd admobInterstitialAd;
    /**
     * Counts list taps since the last shown interstitial; it is reset only when an ad is actually
     * shown.
     */
    private int adsCount = 0;

    @Override
    public void onAudioFocusChange(int audioFocusState) {
        //stop playing on any loss of focus
        if (audioFocusState <= 0) {
            // Focus loss values are negative and a gain is positive, so every kind of loss,
            // including transient ones, stops and releases the player.
            stopMediaPlayer();
        }
    }
    /**
     * Stores the AudioManager that playNewFile and onDestroy later use, so this must run in
     * onCreate before any track is played.
     */
    private void initAudioManager() {
//Request audio focus

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the focus taken in initAudioManager and playNewFile, so this instance no longer
        // receives focus changes.
        audioManager.abandonAudioFocus(this);
        //stop updating this screen's views
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Reads the removal flag into the shared AppConstant.areAdsRemoved, which checkAdsCount reads
     * on each tap; the banner is loaded only when ads are not removed.
     */
    private void initAdvertConfig() {
        AppConstant.areAdsRemoved = AppConstant.getBooleanValue(AppConstant.ARE_ADS_REMOVED_NAME, getApplicationContext());

        if (!AppConstant.areAdsRemoved) {
            //load banner
            MobileAds.initialize(this, getString(R.string.admobAppId));
            AdView mAdView = findViewById(R.id.adViewPlayerActivity);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }
    private void checkAdsCount() {
        if (AppConstant.areAdsRemoved == false) {
            adsCount++;
            // At three taps or more, every tap loads a new interstitial until one is shown,
            // because the count only resets in displayAdmobInterstitial.
            if (adsCount >= 3) startAdmobInterstitial();

        }
    }
    /**
     * Builds a fresh interstitial on each call and shows it as soon as loading finishes; a failed
     * load leaves the count unchanged.
     */
    private void startAdmobInterstitial() {
        try {
            admobInterstitialAd = new InterstitialAd(this);
            admobInterstitialAd.setAdUnitId(getString(R.string.admobFullPage));
            AdRequest adRequest = new AdRequest.Builder().build();

            admobInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    displayAdmobInterstitial();
                }
                @Override
                public void onAdClosed() {}

            });
            admobInterstitialAd.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Called from onAdLoaded, so the ad normally is loaded; the check keeps show from running
     * otherwise.
     */
    public void displayAdmobInterstitial() {
        if (admobInterstitialAd.isLoaded()) {
            admobInterstitialAd.show();
            adsCount = 0; //for Interstitial Ad
        }
    }

    /**
     * Fills the two parallel lists so that index i pairs file mi+1.mp3 with string resource mi+1;
     * every other method relies on the lists staying the same length and order.
     */
    private void mainList() {
        // Clears first because the lists are static and would otherwise grow with each onCreate.
        AppConstant.mediaName.clear();
        AppConstant.mediaTitle.clear();

         AppConstant.mediaName.add("m1.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m1));

        AppConstant.mediaName.add("m2.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m2));

        AppConstant.mediaName.add("m3.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m3));

        AppConstant.mediaName.add("m4.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m4));

        AppConstant.mediaName.add("m5.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m5));

        AppConstant.mediaName.add("m6.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m6));

        AppConstant.mediaName.add("m7.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m7));

        AppConstant.mediaName.add("m8.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m8));

        AppConstant.mediaName.add("m9.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m9));

        AppConstant.mediaName.add("m10.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m10));

        AppConstant.mediaName.add("m11.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m11));

        AppConstant.mediaName.add("m12.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m12));


        AppConstant.mediaName.add("m13.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m13));

        AppConstant.mediaName.add("m14.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m14));

        AppConstant.mediaName.add("m15.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m15));

        AppConstant.mediaName.add("m16.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m16));

        AppConstant.mediaName.add("m17.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m17));

        AppConstant.mediaName.add("m18.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m18));

        AppConstant.mediaName.add("m19.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m19));

        AppConstant.mediaName.add("m20.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m20));

        AppConstant.mediaName.add("m21.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m21));

        AppConstant.mediaName.add("m22.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m22));


        AppConstant.mediaName.add("m23.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m23));

        AppConstant.mediaName.add("m24.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m24));

        AppConstant.mediaName.add("m25.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m25));

        AppConstant.mediaName.add("m26.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m26));

        AppConstant.mediaName.add("m27.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m27));

        AppConstant.mediaName.add("m28.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m28));

        AppConstant.mediaName.add("m29.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m29));

        AppConstant.mediaName.add("m30.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m30));

        AppConstant.mediaName.add("m31.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m31));

        AppConstant.mediaName.add("m32.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m32));

        AppConstant.mediaName.add("m33.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m33));


        // Runs after the lists are filled because it looks up the saved file name in mediaName.
        mediaPosition();
        AppConstant.verifyStoragePermissions(this);
    }


    /**
     * Stops any running player and restores the last saved track as the current selection, so the
     * start button plays it; a saved m5.mp3 gives index 4 and the title from R.string.m5.
     */
    private void mediaPosition(){
        //stop playing song
        PlayerService.stopPlayer(getApplicationContext());

        int index = getPosition();

        //assign current song
        AppConstant.play_title = AppConstant.mediaTitle.get(index);
        AppConstant.play_url = AppConstant.mediaName.get(index);
    }
    /**
     * Looks up the file name saved under listenedAudioName in mediaName; a missing or unknown name
     * gives -1, which falls back to the first track.
     */
    private int getPosition()
    {
        //find musicName position by musicName

        int index = AppConstant.mediaName.indexOf(AppConstant.getPrefText(AppConstant.listenedAudioName,getApplicationContext()));

        if (index < 0) {

            index = 0;
        }
        return index;
    }


}
