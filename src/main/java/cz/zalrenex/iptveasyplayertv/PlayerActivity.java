/*
 * Runs a full-screen TV player for one stream URL taken from the launching intent, with
 * remote-control key handling. onCreate reads the intent extras, builds the channel list and
 * localized labels, and checks the file extension. For some formats it offers an external app and
 * stops there; otherwise it builds the PlayerEngine, posts the progress updater, and either asks
 * whether to resume or calls loadMedia. onKeyDown moves between the overlay layers and builds a
 * seek preview, and onKeyUp commits that seek. onStop and onDestroy save the position under the
 * URL in "VOD_PREFERENCES", and releasePlayer tears the engine down. All posted tasks share one
 * main-thread handler.
 */
package cz.zalrenex.iptveasyplayertv;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.Spatializer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import unnamed.ActivityTask;
import unnamed.AnalyticsHub;
import unnamed.AssertUtils;
import unnamed.AudioFocusHelper;
import unnamed.BadSeekException;
import unnamed.BandwidthTracker;
import unnamed.BaseActivity;
import unnamed.ButtonFocusListener;
import unnamed.ChannelClickListener;
import unnamed.ChannelEntry;
import unnamed.ChannelListAdapter;
import unnamed.CloseDialogListener;
import unnamed.ControlClickListener;
import unnamed.CueSet;
import unnamed.FixedArrayList;
import unnamed.FixedLists;
import unnamed.HandlerEntry;
import unnamed.HolderSnapshot;
import unnamed.IndexedAction;
import unnamed.IndexedCallback;
import unnamed.IndexedEvent;
import unnamed.IndexedSupplier;
import unnamed.LibraryInfo;
import unnamed.Logger;
import unnamed.MediaEntry;
import unnamed.MediaSourceBase;
import unnamed.PlatformInfo;
import unnamed.PlaybackLoop;
import unnamed.PlaybackState;
import unnamed.PlayerBuilder;
import unnamed.PlayerEngine;
import unnamed.PlayerEventListener;
import unnamed.PlaylistSnapshot;
import unnamed.PlaylistUpdate;
import unnamed.ProgressUpdater;
import unnamed.ReadOnlyListIterator;
import unnamed.RenderersConfig;
import unnamed.ResumeDialogListener;
import unnamed.ShuffleSequence;
import unnamed.SourceHolder;
import unnamed.SpatializerHolder;
import unnamed.SpatializerListener;
import unnamed.StringHelpers;
import unnamed.TaskHandler;
import unnamed.TrackGroupInfo;
import unnamed.TrackInfo;
import unnamed.TrackParamsBuilder;
import unnamed.TrackSelectorImpl;
import unnamed.UrlDialogListener;

public final class PlayerActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Null until onCreate builds the engine, and null again after releasePlayer; every method here
     * checks it before use.
     */
    public PlayerEngine player;
    public FrameLayout descriptionOverlay;
    public TextView descriptionText;
    public LinearLayout infoPanel;
    public LinearLayout controlsBar;
    public LinearLayout channelOverlay;
    public ListView channelList;
    public TextView categoryLabel;
    /**
     * Mirrors whether channelOverlay is shown. onKeyDown sets it when DPAD_DOWN opens the list and
     * clears it on BACK, LEFT or RIGHT, and it decides whether keys reach the channel list before
     * any other layer.
     */
    public boolean channelOverlayVisible;
    public Button playPauseButton;
    public Button subtitlesButton;
    public Button audioButton;
    public TextView channelName;
    public TextView seekPreviewTime;
    public TextView timeLabel;
    public SeekBar progressBar;
    /**
     * Read by scheduleHideControls, which keeps the controls up while it is true, and by
     * onKeyDown, which then swallows up and down and maps BACK to refocusing subtitlesButton.
     */
    public boolean trackDialogOpen;
    /**
     * While true, repeated LEFT or RIGHT presses keep adding to seekPosition instead of re-reading
     * the player position. onKeyUp commits the target. Nothing in this class sets seeking back to
     * false; onKeyUp posts seekResetTask two seconds after committing.
     */
    public boolean seeking;
    public long seekPosition;
    /**
     * Bound to the main looper, so every posted task runs on the same thread as key handling and
     * the player calls.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * scheduleHideControls posts this after five seconds. Key presses cancel it while seeking, and
     * releasePlayer removes it.
     */
    public final ActivityTask hideControlsTask = new ActivityTask(this, 0);
    /**
     * onKeyUp posts this two seconds after a committed seek. A new LEFT or RIGHT press removes it,
     * so a burst of presses is not cut short.
     */
    public final ActivityTask seekResetTask = new ActivityTask(this, 1);
    /**
     * Posted once in onCreate after the engine exists, and removed in releasePlayer.
     */
    public final ProgressUpdater progressUpdater = new ProgressUpdater(this);
    /**
     * In milliseconds. It is used both as the engine's seek back and forward increment and as the
     * step for each LEFT or RIGHT press in the seek preview.
     */
    public final long seekStep = 10000;
    public String description = "";
    /**
     * Also the key under which savePlaybackPosition stores and removes the resume position.
     */
    public String videoUrl = "";
    /**
     * Uppercased into categoryLabel and passed to StringHelpers.allowsResume, which decides
     * whether positions are saved and resume is offered.
     */
    public String category = "";
    /**
     * These are the English defaults. onCreate swaps in Czech text for the cs and sk locales; for
     * any other locale it changes only the play and pause labels.
     */
    public String playLabel = "Play";
    public String pauseLabel = "Pause";
    public String subtitlesOffLabel = "Turn off subtitles";
    public String noSubtitlesLabel = "No subtitles available";
    public String unknownAudioLabel = "Unknown Audio";
    public String unknownSubtitleLabel = "Unknown Subtitle";
    public String unsupportedTitle = "Unsupported Format";
    public String unsupportedMessage = "This video format is not natively supported by the internal player. Would you like to play it using an external player (e.g. VLC, MX Player)?";
    public String yesLabel = "Yes";
    public String noLabel = "No";
    public String resumeTitle = "Resume Playback";
    public String resumeMessage = "Would you like to resume where you left off?";
    public String resumeLabel = "Resume";
    public String fromStartLabel = "From beginning";
    /**
     * Holds ChannelEntry items. onCreate fills it, and its single-entry fallback keeps it
     * non-empty once a URL is found. onKeyDown matches its names to preselect the playing channel.
     */
    public final ArrayList channels = new ArrayList();

    /**
     * Scans every track group: a group of type 3 marks subtitles as present, and type 1 groups add
     * their trackCount to the audio total. For example, two type 1 groups of one track each give
     * 2, which enables the language button. A disabled button is dimmed to 0.3 alpha and made
     * unfocusable, so D-pad navigation skips it.
     */
    public static final void updateTrackButtons(PlayerActivity playerActivity, TrackInfo trackInfo) {
        ReadOnlyListIterator iterator = trackInfo.groups.listIterator(0);
        int audioTracks = 0;
        boolean hasSubtitles = false;
        while (iterator.hasNext()) {
            TrackGroupInfo groupInfo = (TrackGroupInfo) iterator.next();
            int type = groupInfo.group.type;
            if (type == 3) {
                hasSubtitles = true;
            }
            if (type == 1) {
                audioTracks += groupInfo.trackCount;
            }
        }
        // The language button only makes sense with more than one audio track
        boolean hasAudioChoice = audioTracks > 1;
        // With no subtitle group, the subtitles button is dimmed and taken out of focus order the
        // same way.
        View view = playerActivity.subtitlesButton;
        if (hasSubtitles) {
            if (view != null) {
                view.setAlpha(1.0f);
            }
            View view2 = playerActivity.subtitlesButton;
            if (view2 != null) {
                view2.setFocusable(true);
            }
        } else {
            if (view != null) {
                view.setAlpha(0.3f);
            }
            View view3 = playerActivity.subtitlesButton;
            if (view3 != null) {
                view3.setFocusable(false);
            }
        }
        View view4 = playerActivity.audioButton;
        if (hasAudioChoice) {
            if (view4 != null) {
                view4.setAlpha(1.0f);
            }
            View view5 = playerActivity.audioButton;
            if (view5 != null) {
                view5.setFocusable(true);
                return;
            }
            return;
        }
        if (view4 != null) {
            view4.setAlpha(0.3f);
        }
        View view6 = playerActivity.audioButton;
        if (view6 != null) {
            view6.setFocusable(false);
        }
    }

    /**
     * Non-positive input gives "00:00", and leftover milliseconds are truncated. For example,
     * 3,725,000 ms is 3725 s, which is 1 h, 2 min and 5 s, so the result is "01:02:05". 75,000 ms
     * has no hours and gives "01:15". Hours are not wrapped, and the default locale decides the
     * digits.
     */
    public static String formatTime(long millis) {
        if (millis <= 0) {
            return "00:00";
        }
        long totalSeconds = millis / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findViewById call below.
        setContentView(2131558428);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        // VIDEO_URL is preferred over STREAM_URL. If neither is present the method returns with
        // the layout set but no views bound and no player, so later callbacks find player null.
        String stringExtra = getIntent().getStringExtra("VIDEO_URL");
        if (stringExtra == null) {
            stringExtra = getIntent().getStringExtra("STREAM_URL");
            if (stringExtra == null) {
                return;
            }
        }
        this.videoUrl = stringExtra;
        // Each extra has an alternate key and then a fixed fallback text, so description, title
        // and category are never null.
        String descriptionExtra = getIntent().getStringExtra("VIDEO_DESC");
        if (descriptionExtra == null) {
            descriptionExtra = getIntent().getStringExtra("DESCRIPTION");
            if (descriptionExtra == null) {
                descriptionExtra = "Popis není k dispozici.";
            }
        }
        this.description = descriptionExtra;
        String title = getIntent().getStringExtra("VIDEO_TITLE");
        if (title == null) {
            title = getIntent().getStringExtra("CHANNEL_NAME");
            if (title == null) {
                title = "Živé vysílání";
            }
        }
        String categoryExtra = getIntent().getStringExtra("CATEGORY");
        if (categoryExtra == null) {
            categoryExtra = getIntent().getStringExtra("CATEGORY_NAME");
            if (categoryExtra == null) {
                categoryExtra = "ŽIVÉ VYSÍLÁNÍ";
            }
        }
        this.category = categoryExtra;
        ViewGroup rootLayout = findViewById(2131362115);
        this.infoPanel = (LinearLayout) findViewById(2131362181);
        this.controlsBar = (LinearLayout) findViewById(2131361903);
        LinearLayout extraPanel = (LinearLayout) findViewById(2131362363);
        this.channelOverlay = (LinearLayout) findViewById(2131362251);
        this.channelList = (ListView) findViewById(2131362250);
        this.categoryLabel = (TextView) findViewById(2131362249);
        this.playPauseButton = (Button) findViewById(2131361900);
        this.subtitlesButton = (Button) findViewById(2131361901);
        this.audioButton = (Button) findViewById(2131361899);
        this.channelName = (TextView) findViewById(2131361943);
        this.seekPreviewTime = (TextView) findViewById(2131362383);
        this.timeLabel = (TextView) findViewById(2131362384);
        this.progressBar = (SeekBar) findViewById(2131361993);
        TextView textView = this.channelName;
        if (textView != null) {
            textView.setText(title);
        }
        TextView textView2 = this.categoryLabel;
        if (textView2 != null) {
            textView2.setText(this.category.toUpperCase(Locale.ROOT));
        }
        // The four lists are parallel. Names and URLs must have the same size, or the whole
        // playlist is ignored. Logos and EPG may be missing or shorter, and absent entries become
        // "". Entries with an empty name or URL are skipped. For example, with three names, three
        // URLs and one logo, only the first entry gets a logo.
        ArrayList<String> playlistNames = getIntent().getStringArrayListExtra("PLAYLIST_NAMES");
        ArrayList<String> playlistUrls = getIntent().getStringArrayListExtra("PLAYLIST_URLS");
        ArrayList<String> playlistLogos = getIntent().getStringArrayListExtra("PLAYLIST_LOGOS");
        ArrayList<String> playlistEpg = getIntent().getStringArrayListExtra("PLAYLIST_EPG");
        ArrayList arrayList = this.channels;
        arrayList.clear();
        if (playlistNames != null && playlistUrls != null && playlistNames.size() == playlistUrls.size()) {
            int size = playlistNames.size();
            for (int i = 0; i < size; i++) {
                if (playlistNames.get(i).length() > 0 && playlistUrls.get(i).length() > 0) {
                    String logo;
                    if (playlistLogos != null && i < playlistLogos.size()) {
                        logo = playlistLogos.get(i);
                    } else {
                        logo = "";
                    }
                    String epg;
                    if (playlistEpg != null && i < playlistEpg.size()) {
                        epg = playlistEpg.get(i);
                    } else {
                        epg = "";
                    }
                    arrayList.add(new ChannelEntry(playlistNames.get(i), playlistUrls.get(i), logo, epg));
                }
            }
        }
        // Falls back to one entry built from the title and the played URL, so the list and its
        // adapter always have something to show.
        if (arrayList.isEmpty()) {
            String url = this.videoUrl;
            arrayList.add(new ChannelEntry(title, url, "", ""));
        }
        ListView listView = this.channelList;
        if (listView != null) {
            listView.setAdapter(new ChannelListAdapter(this, arrayList));
        }
        ListView listView2 = this.channelList;
        if (listView2 != null) {
            listView2.setFocusable(true);
        }
        ListView listView3 = this.channelList;
        if (listView3 != null) {
            listView3.setFocusableInTouchMode(true);
        }
        ListView listView4 = this.channelList;
        if (listView4 != null) {
            listView4.setOnItemClickListener(new ChannelClickListener(this));
        }
        // Only Czech and Slovak get translated dialog texts; other languages keep the English
        // defaults.
        String language = Locale.getDefault().getLanguage();
        boolean czechOrSlovak = true;
        if (!Intrinsics.areEqual(language, "cs") && !Intrinsics.areEqual(language, "sk")) {
            czechOrSlovak = false;
        }
        if (czechOrSlovak) {
            Button button = this.subtitlesButton;
            if (button != null) {
                button.setText("TITULKY");
            }
            Button button2 = this.audioButton;
            if (button2 != null) {
                button2.setText("JAZYK");
            }
            this.playLabel = "PLAY";
            this.pauseLabel = "PAUZA";
            this.subtitlesOffLabel = "Vypnout titulky";
            this.noSubtitlesLabel = "Nejsou k dispozici žádné titulky";
            this.unknownAudioLabel = "Neznámý zvuk";
            this.unknownSubtitleLabel = "Neznámé titulky";
            this.unsupportedTitle = "Nepodporovaný formát";
            this.unsupportedMessage = "Tento formát videa není interním přehrávačem podporován. Chcete jej přehrát v externí aplikaci (např. VLC, MX Player)?";
            this.yesLabel = "Ano";
            this.noLabel = "Ne";
            this.resumeTitle = "Nedokončené přehrávání";
            this.resumeMessage = "Chcete pokračovat v místě, kde jste skončili?";
            this.resumeLabel = "Pokračovat";
            this.fromStartLabel = "Od začátku";
        } else {
            Button button3 = this.subtitlesButton;
            if (button3 != null) {
                button3.setText("SUBTITLES");
            }
            Button button4 = this.audioButton;
            if (button4 != null) {
                button4.setText("LANGUAGE");
            }
            this.playLabel = "PLAY";
            this.pauseLabel = "PAUSE";
        }
        // The button starts showing the pause label because playback starts on its own once media
        // is loaded.
        Button button5 = this.playPauseButton;
        if (button5 != null) {
            button5.setText(this.pauseLabel);
        }
        String url = this.videoUrl;
        int queryStart = StringsKt.indexOf(url, "?", 0, false);
        String path = url;
        if (queryStart != -1) {
            path = url.substring(0, queryStart);
        }
        String lowerCase = path.toLowerCase(Locale.ROOT);
        // Formats the internal player cannot handle are offered to an external app
        for (String extension : CollectionsKt.listOf(new String[]{".avi", ".wmv", ".divx", ".flv", ".mpg", ".mpeg", ".asf"})) {
            if (lowerCase.endsWith(extension)) {
                // The player view and info panel are hidden and the dialog cannot be cancelled, so
                // the user must choose. Returning here leaves player and descriptionOverlay null,
                // so onStop and onDestroy save nothing and onKeyDown skips the overlay.
                findViewById(2131362182).setVisibility(View.GONE);
                LinearLayout linearLayout = this.infoPanel;
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.GONE);
                }
                String externalUrl = this.videoUrl;
                new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert).setTitle(this.unsupportedTitle).setMessage(this.unsupportedMessage).setCancelable(false).setPositiveButton(this.yesLabel, new UrlDialogListener(this, externalUrl, 0)).setNegativeButton(this.noLabel, new CloseDialogListener(this)).show();
                return;
            }
        }
        PlayerView playerView = (PlayerView) findViewById(2131362182);
        playerView.setVisibility(View.VISIBLE);
        playerView.setBackgroundColor(Color.BLACK);
        // One drawable instance is shared by all three buttons' focus listeners. Their default
        // backgrounds are cleared, so focus alone decides how they look.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#40FFFFFF"));
        gradientDrawable.setStroke(4, Color.WHITE);
        gradientDrawable.setCornerRadius(12.0f);
        for (Button button : CollectionsKt.listOf(new Button[]{this.playPauseButton, this.subtitlesButton, this.audioButton})) {
            if (button != null) {
                button.setBackground(null);
            }
            if (button != null) {
                button.setOnFocusChangeListener(new ButtonFocusListener(gradientDrawable, this));
            }
        }
        // The index passed to ControlClickListener picks the action for each button: 0 for
        // play/pause, 1 for subtitles, 2 for audio.
        Button button7 = this.playPauseButton;
        if (button7 != null) {
            button7.setOnClickListener(new ControlClickListener(this, 0));
        }
        Button button8 = this.subtitlesButton;
        if (button8 != null) {
            button8.setOnClickListener(new ControlClickListener(this, 1));
        }
        Button button9 = this.audioButton;
        if (button9 != null) {
            button9.setOnClickListener(new ControlClickListener(this, 2));
        }
        String mediaUrl = this.videoUrl;
        RenderersConfig renderersConfig = new RenderersConfig();
        renderersConfig.context = this;
        renderersConfig.callback = new IndexedCallback(15, this);
        renderersConfig.mode = 1;
        // Each builder setter first checks that the step is positive and that the builder is not
        // yet built. Setting built to true before constructing the engine stops any later change
        // to this builder.
        PlayerBuilder builder = new PlayerBuilder(this, renderersConfig);
        long step = this.seekStep;
        AssertUtils.checkArgument(step > 0);
        AssertUtils.checkState(!builder.built);
        builder.seekBackMs = step;
        AssertUtils.checkArgument(step > 0);
        AssertUtils.checkState(!builder.built);
        builder.seekForwardMs = step;
        AssertUtils.checkState(!builder.built);
        builder.built = true;
        PlayerEngine engine = new PlayerEngine(builder);
        // Tracks tagged "cze" are preferred whatever the device locale.
        TrackParamsBuilder paramsBuilder = new TrackParamsBuilder(this);
        paramsBuilder.preferLanguage = true;
        paramsBuilder.setPreferredLanguage("cze");
        engine.setTrackParameters(paramsBuilder.build());
        playerView.setPlayer(engine);
        // The listener is registered before any media is loaded, so it receives the events from
        // the first prepare.
        engine.listeners.add(new PlayerEventListener(this, engine));
        this.player = engine;
        this.handler.post(this.progressUpdater);
        // The saved position is read with the URL as key and defaults to 0. The dialog appears
        // only for resumable categories with more than 5000 ms saved, matching the threshold
        // savePlaybackPosition writes with. On that path this method loads nothing itself; the
        // dialog listeners receive the URL, and the resume one also gets the position.
        boolean resumable = StringHelpers.allowsResume(this.category);
        long savedPosition = getSharedPreferences("VOD_PREFERENCES", MODE_PRIVATE).getLong(mediaUrl, 0L);
        if (resumable && savedPosition > 5000) {
            new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert).setTitle(this.resumeTitle).setMessage(this.resumeMessage).setCancelable(false).setPositiveButton(this.resumeLabel, new ResumeDialogListener(this, mediaUrl, savedPosition)).setNegativeButton(this.fromStartLabel, new UrlDialogListener(this, mediaUrl, 1)).show();
        } else {
            loadMedia(mediaUrl, 0L);
        }
        // The description overlay is built in code and starts hidden. It is added last, on top of
        // the root layout, pinned to the top with side margins.
        TextView descriptionView = new TextView(this);
        descriptionView.setTextColor(Color.WHITE);
        descriptionView.setTextSize(16.0f);
        descriptionView.setPadding(40, 30, 40, 30);
        descriptionView.setGravity(Gravity.START);
        this.descriptionText = descriptionView;
        FrameLayout overlay = new FrameLayout(this);
        GradientDrawable overlayBackground = new GradientDrawable();
        overlayBackground.setColor(Color.parseColor("#E6111111"));
        overlayBackground.setCornerRadius(20.0f);
        overlay.setBackground(overlayBackground);
        overlay.setVisibility(View.GONE);
        overlay.addView(this.descriptionText);
        this.descriptionOverlay = overlay;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP;
        layoutParams.setMargins(80, 40, 80, 0);
        rootLayout.addView(this.descriptionOverlay, layoutParams);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The position is saved before releasing because releasePlayer nulls player. If the
        // player is already released, both calls do nothing.
        savePlaybackPosition();
        releasePlayer();
    }

    /**
     * Keys are handled in layers, in order: channel list, description overlay, hidden controls,
     * visible controls.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the channel list is open, BACK, LEFT and RIGHT close it and consume the key.
        // ENTER, CENTER, UP and DOWN go to the default handling so the ListView can move and pick.
        // Any other key falls through to the layers below.
        if (this.channelOverlayVisible) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                LinearLayout linearLayout = this.channelOverlay;
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.GONE);
                }
                this.channelOverlayVisible = false;
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                return super.onKeyDown(keyCode, event);
            }
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return super.onKeyDown(keyCode, event);
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    LinearLayout linearLayout2 = this.channelOverlay;
                    if (linearLayout2 != null) {
                        linearLayout2.setVisibility(View.GONE);
                    }
                    this.channelOverlayVisible = false;
                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    return super.onKeyDown(keyCode, event);
                default:
                    break;
            }
        }
        // When the description overlay is visible, every key except ENTER and CENTER reaches the
        // final block, which only hides the overlay. ENTER and CENTER pass through to the controls
        // logic.
        FrameLayout overlay = this.descriptionOverlay;
        if (overlay == null || overlay.getVisibility() != View.VISIBLE || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            LinearLayout panel = this.infoPanel;
            ActivityTask hideTask = this.hideControlsTask;
            Handler handler = this.handler;
            LinearLayout bar;
            // This branch runs when either the info panel or the controls bar is not visible.
            if (panel == null || panel.getVisibility() != View.VISIBLE || (bar = this.controlsBar) == null || bar.getVisibility() != View.VISIBLE) {
                // ENTER skips the switch and shows the controls, the same as CENTER.
                if (keyCode != KeyEvent.KEYCODE_ENTER) {
                    long step = this.seekStep;
                    ActivityTask resetTask = this.seekResetTask;
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP: {
                            TextView textView = this.descriptionText;
                            if (textView != null) {
                                textView.setText(this.description);
                            }
                            FrameLayout frameLayout = this.descriptionOverlay;
                            if (frameLayout != null) {
                                frameLayout.setVisibility(View.VISIBLE);
                            }
                            return true;
                        }
                        // Opening the channel list hides the info panel and description and moves
                        // focus to the list, so up and down then scroll it.
                        case KeyEvent.KEYCODE_DPAD_DOWN: {
                            LinearLayout linearLayout3 = this.infoPanel;
                            if (linearLayout3 != null) {
                                linearLayout3.setVisibility(View.GONE);
                            }
                            FrameLayout frameLayout2 = this.descriptionOverlay;
                            if (frameLayout2 != null) {
                                frameLayout2.setVisibility(View.GONE);
                            }
                            LinearLayout linearLayout4 = this.channelOverlay;
                            if (linearLayout4 != null) {
                                linearLayout4.setVisibility(View.VISIBLE);
                            }
                            this.channelOverlayVisible = true;
                            ListView listView = this.channelList;
                            if (listView != null) {
                                listView.requestFocus();
                            }
                            TextView nameView = this.channelName;
                            // The playing channel is found by comparing each entry's name with the
                            // displayed title, and the first match wins if names repeat. If no
                            // name matches, the list keeps its current selection.
                            String currentName = String.valueOf(nameView != null ? nameView.getText() : null);
                            ArrayList arrayList = this.channels;
                            // Select the channel that is playing now
                            int index = -1;
                            int size = arrayList.size();
                            for (int i = 0; i < size; i++) {
                                if (((ChannelEntry) arrayList.get(i)).name.equals(currentName)) {
                                    index = i;
                                    break;
                                }
                            }
                            if (index != -1) {
                                ListView listView2 = this.channelList;
                                if (listView2 != null) {
                                    listView2.setSelection(index);
                                    return true;
                                }
                            }
                            return true;
                        }
                        // Live streams consume the key without seeking. Pending reset and hide
                        // tasks are cancelled, and the info panel is shown without the controls
                        // bar as a seek preview. For example, from a position of 25,000 ms, three
                        // presses give 15,000, 5,000 and then -5,000, which is clamped to 0.
                        case KeyEvent.KEYCODE_DPAD_LEFT: {
                            PlayerEngine engine = this.player;
                            if (engine != null && !engine.isLive()) {
                                handler.removeCallbacks(resetTask);
                                handler.removeCallbacks(hideTask);
                                LinearLayout linearLayout5 = this.controlsBar;
                                if (linearLayout5 != null) {
                                    linearLayout5.setVisibility(View.GONE);
                                }
                                LinearLayout linearLayout6 = this.infoPanel;
                                if (linearLayout6 != null) {
                                    linearLayout6.setVisibility(View.VISIBLE);
                                }
                                if (!this.seeking) {
                                    this.seeking = true;
                                    this.seekPosition = engine.getCurrentPosition();
                                }
                                long target = this.seekPosition - step;
                                this.seekPosition = target;
                                if (target < 0) {
                                    this.seekPosition = 0L;
                                }
                                TextView textView2 = this.seekPreviewTime;
                                if (textView2 != null) {
                                    textView2.setText(formatTime(this.seekPosition));
                                }
                                // The bar is set as a percentage. For example, 150,000 ms of a
                                // 600,000 ms duration sets 25. The division is skipped when the
                                // duration is not positive.
                                if (engine.getDuration() > 0) {
                                    SeekBar seekBar = this.progressBar;
                                    if (seekBar != null) {
                                        seekBar.setProgress((int) ((this.seekPosition * 100) / engine.getDuration()));
                                        return true;
                                    }
                                    return true;
                                }
                            }
                            return true;
                        }
                        // This mirrors LEFT but is clamped at the duration. For example, from
                        // 590,000 ms of 600,000 ms, one press gives 600,000, and later presses
                        // stay there.
                        case KeyEvent.KEYCODE_DPAD_RIGHT: {
                            PlayerEngine engine2 = this.player;
                            if (engine2 != null && !engine2.isLive()) {
                                handler.removeCallbacks(resetTask);
                                handler.removeCallbacks(hideTask);
                                LinearLayout linearLayout7 = this.controlsBar;
                                if (linearLayout7 != null) {
                                    linearLayout7.setVisibility(View.GONE);
                                }
                                LinearLayout linearLayout8 = this.infoPanel;
                                if (linearLayout8 != null) {
                                    linearLayout8.setVisibility(View.VISIBLE);
                                }
                                if (!this.seeking) {
                                    this.seeking = true;
                                    this.seekPosition = engine2.getCurrentPosition();
                                }
                                long target2 = this.seekPosition + step;
                                this.seekPosition = target2;
                                if (target2 > engine2.getDuration()) {
                                    this.seekPosition = engine2.getDuration();
                                }
                                TextView textView3 = this.seekPreviewTime;
                                if (textView3 != null) {
                                    textView3.setText(formatTime(this.seekPosition));
                                }
                                if (engine2.getDuration() > 0) {
                                    SeekBar seekBar2 = this.progressBar;
                                    if (seekBar2 != null) {
                                        seekBar2.setProgress((int) ((this.seekPosition * 100) / engine2.getDuration()));
                                        return true;
                                    }
                                    return true;
                                }
                            }
                            return true;
                        }
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                            break;
                        default:
                            return super.onKeyDown(keyCode, event);
                    }
                }
                // Shows both panels, focuses play/pause and restarts the auto-hide timer.
                LinearLayout linearLayout9 = this.controlsBar;
                if (linearLayout9 != null) {
                    linearLayout9.setVisibility(View.VISIBLE);
                }
                LinearLayout linearLayout10 = this.infoPanel;
                if (linearLayout10 != null) {
                    linearLayout10.setVisibility(View.VISIBLE);
                }
                Button button = this.playPauseButton;
                if (button != null) {
                    button.requestFocus();
                }
                scheduleHideControls();
                return true;
            }
            // From here on both panels are visible.
            if (this.trackDialogOpen) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    this.trackDialogOpen = false;
                    Button button2 = this.subtitlesButton;
                    if (button2 != null) {
                        button2.requestFocus();
                        return true;
                    }
                    return true;
                }
                // While a track dialog is open, up and down are swallowed so focus cannot leave
                // the buttons.
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    return true;
                }
            }
            // BACK hides only the info panel and cancels auto-hide, so the next key takes the
            // branch for hidden controls.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                LinearLayout linearLayout11 = this.infoPanel;
                if (linearLayout11 != null) {
                    linearLayout11.setVisibility(View.GONE);
                }
                handler.removeCallbacks(hideTask);
                return true;
            }
            // UP hides the info panel but leaves the hide timer running.
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                LinearLayout linearLayout12 = this.infoPanel;
                if (linearLayout12 != null) {
                    linearLayout12.setVisibility(View.GONE);
                    return true;
                }
                return true;
            }
            // LEFT, RIGHT and CENTER go to the default handling here, which moves focus between
            // the control buttons and clicks them.
            return super.onKeyDown(keyCode, event);
        }
        FrameLayout frameLayout3 = this.descriptionOverlay;
        if (frameLayout3 != null) {
            frameLayout3.setVisibility(View.GONE);
            return true;
        }
        return true;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the release of LEFT or RIGHT during a seek preview commits a seek, so one burst of
        // presses leads to a single seekTo.
        if (!this.seeking || (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT && keyCode != KeyEvent.KEYCODE_DPAD_LEFT)) {
            return super.onKeyUp(keyCode, event);
        }
        PlayerEngine engine = this.player;
        if (engine != null) {
            engine.seekTo(this.seekPosition);
            // Two seconds after the seek, seekResetTask runs, unless another LEFT or RIGHT press
            // removes it first.
            this.handler.postDelayed(this.seekResetTask, 2000L);
        }
        return true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The position is saved and playback paused; the player is kept for onRestart and
        // released in onDestroy.
        savePlaybackPosition();
        if (this.player != null) {
            this.player.setPlayWhenReady(false);
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Playback resumes on return whether or not it was paused before onStop.
        if (this.player != null) {
            this.player.setPlayWhenReady(true);
        }
    }

    /**
     * Cancels every posted task, then releases the engine. player is set to null at the end, so a
     * later call skips the release.
     */
    public final void releasePlayer() {
        Handler handler = this.handler;
        handler.removeCallbacks(this.hideControlsTask);
        handler.removeCallbacks(this.seekResetTask);
        handler.removeCallbacks(this.progressUpdater);
        PlayerEngine engine = this.player;
        if (engine != null) {
            // Logs the engine's identity hash, the device description and the names of the
            // registered modules.
            StringBuilder sb = new StringBuilder("Release ");
            sb.append(Integer.toHexString(System.identityHashCode(engine)));
            sb.append(" [AndroidXMedia3/1.3.1] [");
            sb.append(PlatformInfo.deviceInfo);
            sb.append("] [");
            HashSet modules = LibraryInfo.registeredModules;
            String names;
            // The module names are read under the LibraryInfo class lock.
            synchronized (LibraryInfo.class) {
                names = LibraryInfo.registeredNames;
            }
            sb.append(names);
            sb.append("]");
            Logger.info("ExoPlayerImpl", sb.toString());
            // Release must happen on the engine's own thread, and verifyThread checks this.
            engine.verifyThread();
            // Below Lollipop, the engine's own audio track is released and cleared.
            if (PlatformInfo.sdkInt < Build.VERSION_CODES.LOLLIPOP && engine.audioTrack != null) {
                engine.audioTrack.release();
                engine.audioTrack = null;
            }
            engine.noisyReceiver.disable();
            engine.wakeLockHolder.getClass();
            engine.wifiLockHolder.getClass();
            // The controller is detached before focus is abandoned, so no focus callback reaches
            // the player during teardown.
            AudioFocusHelper audioFocus = engine.audioFocus;
            audioFocus.controller = null;
            audioFocus.abandonFocus();
            PlaybackLoop loop = engine.internalLoop;
            boolean released;
            // If the playback thread is still alive and not released, message 7 is sent and the
            // caller waits up to releaseTimeoutMs for the released flag. A dead thread or an
            // earlier release counts as released.
            synchronized (loop) {
                if (loop.released || !loop.playbackLooper.getThread().isAlive()) {
                    released = true;
                } else {
                    loop.handler.sendEmptyMessage(7);
                    loop.waitUninterruptibly(new IndexedSupplier(2, loop), loop.releaseTimeoutMs);
                    released = loop.released;
                }
            }
            // After a timeout, event 10 is queued before the listeners are released.
            if (!released) {
                engine.listeners.queueEvent(10, new IndexedEvent(4));
            }
            // After the listeners are released, all pending messages on the event handler are
            // dropped.
            engine.listeners.release();
            engine.eventHandler.handler.removeCallbacksAndMessages(null);
            BandwidthTracker bandwidthTracker = engine.bandwidthTracker;
            AnalyticsHub analytics = engine.analytics;
            // Every dispatcher entry whose listener is the analytics hub is marked released and
            // removed. The CopyOnWriteArrayList iterator walks a snapshot, so removing during the
            // loop does not throw.
            CopyOnWriteArrayList entries = (CopyOnWriteArrayList) bandwidthTracker.eventDispatcher.entries;
            Iterator it = entries.iterator();
            while (it.hasNext()) {
                HandlerEntry entry = (HandlerEntry) it.next();
                if (entry.listener == analytics) {
                    entry.released = true;
                    entries.remove(entry);
                }
            }
            // The final playback info is awake, in state 1, and has its loading period set to the
            // current one, its buffered position equal to the play position and its total buffered
            // time at zero.
            if (engine.playbackInfo.offloadSleeping) {
                engine.playbackInfo = engine.playbackInfo.copyAwake();
            }
            PlaybackState idleState = engine.playbackInfo.withState(1);
            engine.playbackInfo = idleState;
            engine.playbackInfo = idleState.withLoadingPeriodId(idleState.periodId);
            engine.playbackInfo.bufferedPositionUs = engine.playbackInfo.positionUs;
            engine.playbackInfo.totalBufferedUs = 0L;
            AnalyticsHub analytics2 = engine.analytics;
            TaskHandler taskHandler = analytics2.handler;
            AssertUtils.checkNotNull(taskHandler);
            // The analytics handler must exist, and checkNotNull fails otherwise.
            taskHandler.post(new IndexedAction(6, analytics2));
            TrackSelectorImpl trackSelector = engine.trackSelector;
            Object lock = trackSelector.lock;
            // The Spatializer listener exists only from S_V2 on. It is removed under the track
            // selector lock, and the holder fields are set to null so a repeated pass does
            // nothing.
            synchronized (lock) {
                if (PlatformInfo.sdkInt >= Build.VERSION_CODES.S_V2) {
                    SpatializerHolder holder = trackSelector.spatializer;
                    if (holder != null) {
                        SpatializerListener listener = (SpatializerListener) holder.listener;
                        if (listener != null && ((Handler) holder.handler) != null) {
                            ((Spatializer) holder.spatializer).removeOnSpatializerStateChangedListener(listener);
                            ((Handler) holder.handler).removeCallbacksAndMessages(null);
                            holder.handler = null;
                            holder.listener = null;
                        }
                    }
                }
            }
            trackSelector.listener = null;
            trackSelector.meter = null;
            // The engine detaches from the display surface and releases any surface it owns.
            engine.detachSurface();
            Surface surface = engine.ownedSurface;
            if (surface != null) {
                surface.release();
                engine.ownedSurface = null;
            }
            engine.cueGroup = CueSet.EMPTY;
            this.player = null;
        }
    }

    public final void scheduleHideControls() {
        PlayerEngine engine = this.player;
        ActivityTask hideTask = this.hideControlsTask;
        Handler handler = this.handler;
        // If the player is paused or a track dialog is open, the hide task is cancelled so the
        // controls stay up. Otherwise the five-second timer restarts. Removing before posting
        // stops repeated calls from stacking tasks. With a null player the timer is still posted.
        if (engine != null && (!engine.isPlaying() || this.trackDialogOpen)) {
            handler.removeCallbacks(hideTask);
            return;
        }
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, 5000L);
    }

    public final void savePlaybackPosition() {
        PlayerEngine engine = this.player;
        // Only resumable categories with a non-live player are saved.
        if (engine != null && StringHelpers.allowsResume(this.category) && !engine.isLive()) {
            long position = engine.getCurrentPosition();
            long duration = engine.getDuration();
            SharedPreferences sharedPreferences = getSharedPreferences("VOD_PREFERENCES", MODE_PRIVATE);
            // Near the end the saved position is dropped instead of kept
            if (duration > 0 && duration - position < 180000) {
                sharedPreferences.edit().remove(this.videoUrl).apply();
                return;
            }
            // Positions of 5000 ms or less write nothing and leave any earlier saved value. apply
            // writes in the background.
            if (position > 5000) {
                sharedPreferences.edit().putLong(this.videoUrl, position).apply();
            }
        }
    }

    public final void loadMedia(String url, long startPosition) {
        PlayerEngine engine = this.player;
        if (engine != null) {
            // The URL becomes a one-item list, and each item is turned into a media source by the
            // engine's factory.
            FixedArrayList items = FixedLists.of(MediaEntry.fromUri(url));
            engine.verifyThread();
            ArrayList sources = new ArrayList();
            for (int i = 0; i < items.count; i++) {
                sources.add(engine.sourceFactory.createSource((MediaEntry) items.get(i)));
            }
            engine.verifyThread();
            engine.currentIndexOf(engine.playbackInfo);
            engine.getCurrentPosition();
            // pendingOperations counts this playlist change until the playback thread acknowledges
            // it.
            engine.pendingOperations++;
            ArrayList holders = engine.holders;
            // Existing holders are removed from the back. The shuffle order then drops indices
            // below the removed count and shifts the rest down. For example, [3,1,0,4,2] with
            // three removed becomes [0,1]. The new Random is seeded from the old one.
            if (!holders.isEmpty()) {
                int size = holders.size();
                for (int i = size - 1; i >= 0; i--) {
                    holders.remove(i);
                }
                ShuffleSequence shuffle = engine.shuffleOrder;
                int[] oldIndices = shuffle.indices;
                int[] newIndices = new int[oldIndices.length - size];
                int removed = 0;
                for (int i = 0; i < oldIndices.length; i++) {
                    int value = oldIndices[i];
                    if (value < 0 || value >= size) {
                        newIndices[i - removed] = value >= 0 ? value - size : value;
                    } else {
                        removed++;
                    }
                }
                engine.shuffleOrder = new ShuffleSequence(newIndices, new Random(shuffle.random.nextLong()));
            }
            // New holders are inserted at the front with snapshots of their uid and source, and
            // the shuffle order grows by the same count.
            ArrayList newHolders = new ArrayList();
            for (int i = 0; i < sources.size(); i++) {
                SourceHolder holder = new SourceHolder((MediaSourceBase) sources.get(i), engine.lazyPreparation);
                newHolders.add(holder);
                holders.add(i, new HolderSnapshot(holder.uid, holder.source));
            }
            engine.shuffleOrder = engine.shuffleOrder.withInserted(newHolders.size());
            PlaylistSnapshot playlist = new PlaylistSnapshot(holders, engine.shuffleOrder);
            boolean empty = playlist.isEmpty();
            int windowCount = playlist.windowCount;
            // A non-empty playlist with a negative window count is rejected.
            if (!empty && -1 >= windowCount) {
                throw new BadSeekException();
            }
            // The first index follows the shuffle setting. The timeline is masked so the state
            // shown at once matches the new playlist before the playback thread has processed it.
            int firstIndex = playlist.firstIndex(engine.shuffleEnabled);
            PlaybackState masked = engine.maskTimeline(engine.playbackInfo, playlist, engine.periodPosition(playlist, firstIndex, PlayerEngine.TIME_UNSET));
            int state = masked.state;
            // Unless the masked state is 1, a valid first index gives state 4 when the playlist is
            // empty or the index is past the window count, and state 2 otherwise.
            if (firstIndex != -1 && state != 1) {
                state = (playlist.isEmpty() || firstIndex >= windowCount) ? 4 : 2;
            }
            PlaybackState newState = masked.withState(state);
            PlaybackLoop loop = engine.internalLoop;
            long startUs = PlatformInfo.msToUs(PlayerEngine.TIME_UNSET);
            ShuffleSequence shuffle2 = engine.shuffleOrder;
            // Message 17 hands the new holders, the shuffle order and the start index to the
            // playback thread, with an unset start time.
            loop.handler.obtainMessage(17, new PlaylistUpdate(newHolders, shuffle2, firstIndex, startUs)).sendToTarget();
            // The timeline-change flag is set only when the period uid changed and the old
            // timeline was not empty.
            engine.updateState(newState, 0, 1, (engine.playbackInfo.periodId.uid.equals(newState.periodId.uid) || engine.playbackInfo.timeline.isEmpty()) ? false : true, 4, engine.currentPositionUs(newState), -1, false);
            // A positive start position is applied before prepare, so loading starts there.
            // Playback then begins at once.
            if (startPosition > 0) {
                engine.seekTo(startPosition);
            }
            engine.prepare();
            engine.setPlayWhenReady(true);
        }
    }
}
