/*
 * This activity plays either one shared or viewed URI or the injected playlist through the player
 * held by App.playerController, and picks an audio or video layout from the first queued item's
 * mimeType. onCreate chooses the path: a fresh launch calls playUri, while a recreated screen
 * reattaches the existing player and rebuilds the title. playUri hands the queue to
 * setupNotification, which stores it in the ViewModel and, for audio only, builds the playback
 * notification. The flags on App (isPlayerOpen, isPlayerPrepared, isPaused) are shared with
 * onBackPressed and stopPlayback, so the player is released only when the screen closes and not
 * when it rotates. A swipe guide appears on pause until the user dismisses it, and it is hidden on
 * play or next.
 */
package com.example.savefromNew.player

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.database.sqlite.SQLiteException
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.App
import com.example.savefromNew.R
import com.example.savefromNew.databinding.ActivityVideoPlayerBinding
import com.example.savefromNew.databinding.ExoPlaybackControlViewBinding
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import app.events.SortPreferences
import files.ui.FileListMapper
import media.TrackItem
import org.koin.android.ext.android.inject
import player.DelayedAction
import player.PlayerController
import player.PlayerViewModel
import player.TitleObserver
import app.common.ui.getDrawableCompat
import app.common.ui.showBannerAd
import java.io.File
import java.io.FileNotFoundException
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * Receives onPaused, onPlay and onSeek from the controller while registered as its listener in
 * onResume, and handles swipe-down touches for the audio layout.
 */
class VideoPlayerActivity : AppCompatActivity(), PlayerController.PlaybackCallbacks, View.OnTouchListener {
    val binding by viewBinding(ActivityVideoPlayerBinding::bind)
    val controlBinding by viewBinding(ExoPlaybackControlViewBinding::bind)
    val settings by inject<SortPreferences>()
    val playlist by inject<FileListMapper>()
    /**
     * A repeating timer created in onCreate and cancelled in stopPlayback.
     */
    var timer: Timer? = null
    var playerNotification: PlayerNotificationManager? = null
    /**
     * This is handed to the controller as currentTitle. It is observed with TitleObserver argument
     * 2 in observeTitles, and again with 0 or 1 in onBackPressed.
     */
    lateinit var titles: MutableLiveData<String?>
    /**
     * The y value from ACTION_DOWN, compared with the ACTION_UP y in onTouch.
     */
    var touchStartY = 0f
    /**
     * Set only by onBackPressed, so onStop tears down playback only on a back exit.
     */
    var finishing: Boolean = false
    lateinit var viewModel: PlayerViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_video_player)

        // On a fresh launch with no prepared player, any earlier playback is torn down: the timer,
        // notification id 1, the controller and the notification binding. isPlayerOpen is set
        // first, so stopPlayback treats the player as open until back is pressed.
        if (!App.isPlayerPrepared && savedInstanceState == null) {
            App.isPlayerOpen = true
            timer?.cancel()
            NotificationManagerCompat.from(this).cancel(1)
            App.playerController.release()
            playerNotification?.setPlayer(null)
        }

        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        titles = MutableLiveData()

        // The ViewModel outlives configuration changes, so queue and isEnabled are still set after
        // a rotation, when playUri is not called again.
        viewModel = ViewModelProvider(this, defaultViewModelProviderFactory)[PlayerViewModel::class.java]

        // Saving "pref_video_guide" as true makes onPaused stop showing the guide from then on.
        controlBinding.ivCloseGuide.setOnClickListener {
            settings.prefs.edit().putBoolean("pref_video_guide", true).apply()
            hideGuide()
        }

        // Fast forward and rewind skip to the next or previous track, as the next and previous
        // buttons do, instead of seeking inside one.
        controlBinding.exoFfwd.setOnClickListener {
            (App.playerController as PlayerController).player?.next()
        }

        controlBinding.exoRew.setOnClickListener {
            (App.playerController as PlayerController).player?.previous()
        }

        // ADJUST_SAME with FLAG_SHOW_UI shows the system volume panel without changing the level.
        controlBinding.ivVolume.setOnClickListener {
            (getSystemService(Context.AUDIO_SERVICE) as AudioManager).adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_SAME,
                AudioManager.FLAG_SHOW_UI
            )
        }

        binding.ivClose.setOnClickListener {
            finish()
        }

        controlBinding.exoPrev.setOnClickListener {
            (App.playerController as PlayerController).player?.previous()
        }

        controlBinding.exoNext.setOnClickListener {
            hideGuide()
            (App.playerController as PlayerController).player?.next()
        }

        // Collapse returns RESULT_OK to the caller, while ivClose finishes without setting a
        // result.
        binding.ivCollapsePlayer.setOnClickListener {
            setResult(RESULT_OK, Intent())
            finish()
        }

        binding.ivEdit.setOnClickListener {
            startActivity(Intent.createChooser(Intent(Intent.ACTION_EDIT, intent.data), null))
        }

        // Launch intents are read only when there is no saved state. SEND takes EXTRA_STREAM, VIEW
        // takes data, and any other action plays the playlist through playUri(null).
        if (Intent.ACTION_SEND == intent.action
            && intent.type != null
            && savedInstanceState == null
        ) {
            val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
            playUri(uri)
        } else if (Intent.ACTION_VIEW == intent.action
            && intent.data != null
            && savedInstanceState == null
        ) {
            playUri(intent.data)
        } else if (savedInstanceState == null) {
            playUri(null)
        } else {
            // On recreation the controller's existing player is reused, and a new one is
            // initialised only if it has none.
            observeTitles()

            binding.playerView.player = (App.playerController as PlayerController).run {
                player ?: initPlayer(this@VideoPlayerActivity)
            }

            // The title comes from the DISPLAY_NAME column for content URIs and from the file name
            // otherwise. An empty cursor gives "".
            intent.data?.let {
                binding.tvVideoTitle.text = when {
                    it.scheme == ContentResolver.SCHEME_CONTENT -> {
                        val cursor = contentResolver.query(it, null, null, null, null)
                        cursor?.use { cursor ->
                            if (cursor.moveToFirst()) {
                                cursor.getString(
                                    cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                                )
                            } else ""
                        }
                    }

                    else -> {
                        it.toFile().name
                    }
                }
                // Hidden for URI launches, as playUri also does, so only playlist playback offers
                // collapse.
                binding.ivCollapsePlayer.visibility = View.GONE
            }
        }
        binding.playerView.setUseArtwork(false)

        // Posts DelayedAction(this, 2) to the UI thread every 1000 ms, starting after a 1000 ms
        // delay.
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    runOnUiThread(DelayedAction(this@VideoPlayerActivity, 2))
                }
            }, 1000, 1000)
        }

        // A single-item queue gets the shadowed previous icon. A null queue skips this.
        if (viewModel.queue?.size == 1) {
            controlBinding.exoPrev.setImageDrawable(
                getDrawableCompat(R.drawable.ic_previus_shadow)
            )
        }

        App.isPaused = false

        // The swipe-down listener is attached only in the audio layout (isEnabled false).
        if (!viewModel.isEnabled) binding.playerView.setOnTouchListener(this)

        // The banner ad is loaded only in portrait.
        if (resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
            binding.flBannerContainer.showBannerAd(
                this,
                getString(R.string.applovin_banner_player),
                getString(R.string.applovin_banner_player_placement)
            )
        }
    }

    /**
     * onDestroy also calls stopPlayback, so a back exit runs it twice. Its guard makes the second
     * run only cancel the timer again.
     */
    override fun onStop() {
        if (finishing) {
            stopPlayback()
        }
        super.onStop()
    }

    /**
     * The guide appears on pause unless it was dismissed before or the queue is shuffled, and
     * showGuide also needs more than one item.
     */
    override fun onPaused() {
        if (!settings.prefs.getBoolean("pref_video_guide", false)) {
            if (!viewModel.isShuffled) {
                showGuide()
            }
        }
        App.isPaused = true
    }

    /**
     * The visibility check keeps repeated pauses from restarting the animation or resetting the
     * timeout.
     */
    fun showGuide() {
        if (controlBinding.clGuide.visibility != View.VISIBLE) {
            // The guide needs more than one queued item. A timeout of 0 keeps the controller
            // visible while the guide is shown, and hideGuide restores 10000 ms for video.
            if ((viewModel.queue?.size ?: 0) > 1) {
                controlBinding.tvTooltipText.text = when {
                    viewModel.isEnabled -> getString(R.string.tap_to_play_next_video)
                    else -> getString(R.string.tap_to_play_next_audio)
                }
                binding.playerView.controllerShowTimeoutMs = 0
                controlBinding.clGuide.visibility = View.VISIBLE
                controlBinding.exoNext.setBackgroundResource(R.drawable.next_button_bg)
                controlBinding.clGuide.animation =
                    AnimationUtils.loadAnimation(this, R.anim.floating_animation_vertical)
            }
        }
    }

    fun hideGuide() {
        // The audio layout keeps its always-shown controller.
        binding.playerView.controllerShowTimeoutMs = if (viewModel.isEnabled) 10000 else 0
        controlBinding.clGuide.animation = null
        controlBinding.clGuide.visibility = View.GONE
        // Removes the highlight that showGuide put on the next button.
        controlBinding.exoNext.background = null
    }

    /**
     * Each resume re-registers this screen as the controller's listener and forces playWhenReady
     * to true.
     */
    override fun onResume() {
        super.onResume()

        with(App.playerController as PlayerController) {
            listener = this@VideoPlayerActivity
            // A "startTime" of 0 means no start position was passed. It is taken once, so a later
            // resume keeps the current position.
            val startTime = intent.getLongExtra("startTime", 0)
            if (startTime != 0L) {
                player?.seekTo(startTime)
                intent.removeExtra("startTime")
            }
            player?.playWhenReady = true
            player?.getPlaybackState()
        }

        // DelayedAction(this, 0) runs once, 150 ms after resume.
        Handler().postDelayed(DelayedAction(this, 0), 150)
        // The audio layout locks portrait and keeps the controller always shown, so taps do not
        // hide it.
        if (!viewModel.isEnabled) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            binding.llAudioContainer.visibility = View.VISIBLE
            binding.playerView.apply {
                controllerShowTimeoutMs = 0
                controllerHideOnTouch = false
            }
            binding.llVideoTopBar.visibility = View.VISIBLE
        }
    }

    /**
     * stopPlayback releases the player only when this is not a configuration change and
     * isPlayerOpen is false, which onBackPressed sets.
     */
    override fun onDestroy() {
        stopPlayback()
        // A collapsed or recreated screen takes no more playback events; the next one registers in onResume.
        (App.playerController as PlayerController).listener = null
        super.onDestroy()
    }

    /**
     * The flags are cleared so the next launch rebuilds the player in onCreate, and isPlayerOpen
     * false lets the later stopPlayback release it.
     */
    override fun onBackPressed() {
        finishing = true
        super.onBackPressed()
        (App.playerController as PlayerController).run {
            listener = null
            App.isPlayerOpen = false
            App.isPlayerPrepared = false
            if (!isChangingConfigurations) {
                // Video is paused at once unless the exit is a configuration change.
                if (viewModel.isEnabled) {
                    player?.playWhenReady = false
                    player?.getPlaybackState()
                }
            }

            val position = player?.getCurrentPosition() ?: 0L
            val duration = player?.getDuration() ?: 0L

            // For example, with duration 100000 ms the cut-off is 97000. Position 98000 observes
            // with 0, position 50000 with 1, and a position at or past the duration (both 0 with
            // no player) observes with neither.
            if (position > (duration * 0.97) && position < duration) {
                titles.observe(
                    this@VideoPlayerActivity,
                    TitleObserver(this@VideoPlayerActivity, 0)
                )
            } else if (position < duration) {
                titles.observe(
                    this@VideoPlayerActivity,
                    TitleObserver(this@VideoPlayerActivity, 1)
                )
            }
        }
    }

    /**
     * The timer is always cancelled. The release is guarded so that rotating or staying open keeps
     * playback running.
     */
    fun stopPlayback() {
        timer?.cancel()

        if (!isChangingConfigurations && !App.isPlayerOpen) {
            NotificationManagerCompat.from(this).cancel(1)
            App.playerController.release()
            playerNotification?.setPlayer(null)
        }
    }

    /**
     * Every finish call, from close, collapse or swipe, plays the slide-down transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.slide_in_top,
            R.anim.slide_to_bottom
        )
    }

    /**
     * A drag of more than 150 px downward closes with RESULT_OK. For example, a down at y=200 and
     * an up at y=400 closes (350 < 400), while an up at y=340 does not. Returning false otherwise
     * lets PlayerView still handle taps.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartY = event.y
                false
            }
            MotionEvent.ACTION_UP -> {
                val touchEndY = event.y
                if (touchStartY + 150 < touchEndY) {
                    setResult(RESULT_OK, Intent())
                    finish()
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    /**
     * Seeks need no handling here.
     */
    override fun onSeek() {
    }

    fun playUri(videoUri: Uri?) {
        observeTitles()

        // A prepared player is reused so a playlist already running is not restarted.
        binding.playerView.player = if (!App.isPlayerPrepared) {
            App.playerController.initPlayer(this)
        } else {
            (App.playerController as PlayerController).player
        }

        if (videoUri != null) {
            val videoTitle = when {
                videoUri.scheme == ContentResolver.SCHEME_CONTENT -> {
                    val cursor = contentResolver.query(videoUri, null, null, null, null)
                    // A null or empty cursor gives an empty title.
                    val name = if (cursor != null && cursor.moveToFirst()) {
                        cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                    } else ""
                    cursor?.close()
                    name
                }
                else -> videoUri.toFile().name
            }
            // The title is shown as soon as it is resolved, before playback starts.
            binding.tvVideoTitle.text = videoTitle

            binding.apply {
                ivCollapsePlayer.visibility = View.GONE
            }

            // The queue holds only this title. setupNotification reads its mimeType to choose the
            // audio or video layout.
            val queue: ArrayList<TrackItem> = arrayListOf()
            queue += (TrackItem(videoTitle))
            setupNotification(queue)

            // One progressive source is built for the URI. The controller is added as a player
            // listener so it can raise the PlaybackCallbacks. isPlayerPrepared stays unchanged on
            // this path.
            with(App.playerController as PlayerController) {
                val userAgent = Util.getUserAgent(context, context.getString(R.string.app_name))
                val dataSourceFactory = DefaultDataSourceFactory(context, userAgent)
                val extractorsFactory = DefaultExtractorsFactory()
                val mediaSource: MediaSource = ProgressiveMediaSource.Factory(
                    dataSourceFactory, extractorsFactory
                ).createMediaSource(videoUri)
                player?.apply {
                    addListener(this@with)
                    prepare(mediaSource)
                    playWhenReady = true
                }
            }
        } else {
            // When a player is already prepared, only the queue and notification are refreshed,
            // and playback continues unchanged.
            val items = playlist.items
            setupNotification(items)
            if (!App.isPlayerPrepared) {
                with(App.playerController as PlayerController) {
                    // "videoPosition" is a window index, and C.TIME_UNSET starts that item at its
                    // default position. For example, 3 starts the fourth item.
                    val startTime = intent.getIntExtra("videoPosition", 0)
                    playlist = items
                    val userAgent = Util.getUserAgent(context, context.getString(R.string.app_name))
                    val concatenatingMediaSource = ConcatenatingMediaSource()
                    // Sources are added in list order, so a window index equals the playlist index
                    // that PlayerNotificationProvider uses.
                    items.forEach {
                        val mediaSource: MediaSource = ProgressiveMediaSource.Factory(
                            DefaultDataSourceFactory(context, userAgent),
                            DefaultExtractorsFactory()
                        ).createMediaSource(Uri.fromFile(File(it.path)))
                        concatenatingMediaSource.addMediaSource(mediaSource)
                    }

                    player?.apply {
                        stop()
                        // The two false arguments keep prepare from resetting position or state,
                        // and the seekTo that follows sets the starting item.
                        prepare(concatenatingMediaSource, false, false)
                        addListener(this@with)
                        seekTo(startTime, C.TIME_UNSET)
                        playWhenReady = true
                    }
                }
                // Later calls to playUri and onCreate then reuse this player instead of rebuilding
                // it.
                App.isPlayerPrepared = true
            }
        }
    }

    /**
     * This must run after playerView.player is set, because the notification binds to that player.
     */
    fun setupNotification(items: ArrayList<TrackItem>) {
        with(binding) {
            llVideoTopBar.visibility = View.VISIBLE
        }

        viewModel.queue = items
        viewModel.isEnabled = items.firstOrNull()?.mimeType != "audio/*"

        // the playback notification is only shown for audio
        if (!viewModel.isEnabled) {
            val channelId = getString(R.string.app_channel_name)
            val mediaDescriptionAdapter = PlayerNotificationProvider(items)

            if (Util.SDK_INT >= Build.VERSION_CODES.O) {
                val manager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val channel =
                    NotificationChannel(channelId, getString(R.string.app_channel_name),
                        NotificationManager.IMPORTANCE_LOW)
                channel.description = getString(R.string.app_channel_description)
                manager.createNotificationChannel(channel)
            }

            // Id 1 matches the cancel(1) calls in onCreate and stopPlayback.
            playerNotification = PlayerNotificationManager.Builder(this, 1, channelId, mediaDescriptionAdapter)
                .setSmallIconResourceId(R.drawable.ic_audio_player)
                .setPlayActionIconResourceId(R.drawable.exo_notification_play)
                .setPauseActionIconResourceId(R.drawable.exo_notification_pause)
                .setStopActionIconResourceId(R.drawable.exo_notification_stop)
                .setRewindActionIconResourceId(R.drawable.exo_notification_rewind)
                .setFastForwardActionIconResourceId(R.drawable.exo_notification_fastforward)
                .setPreviousActionIconResourceId(R.drawable.exo_notification_previous)
                .setNextActionIconResourceId(R.drawable.exo_notification_next)
                .build()

            playerNotification!!.setPlayer(binding.playerView.player)
        }
    }

    override fun onPlay() {
        hideGuide()
        App.isPaused = false
    }

    /**
     * The top bar follows the controller's visibility. The controller then writes titles through
     * currentTitle, and "timer_is_running" is reset to false.
     */
    fun observeTitles() {
        binding.playerView.setControllerVisibilityListener(
            PlayerControlView.VisibilityListener { visibility: Int ->
                binding.llVideoTopBar.visibility = if (visibility == View.VISIBLE) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        )

        titles.observe(this, TitleObserver(this, 2))

        (App.playerController as PlayerController).apply {
            currentTitle = titles
            updateTitle()
        }

        getSharedPreferences("shared_prefs_events", Context.MODE_PRIVATE)
            .edit().putBoolean("timer_is_running", false).apply()
    }

    /**
     * Finds the ALBUM_ID of the music row whose DATA equals the file's absolute path and appends
     * it to the albumart content URI. It returns Uri.EMPTY for a null file, no match, or an
     * SQLiteException.
     */
    fun findAlbumArtUri(file: File?): Uri {
        if (file == null) {
            return Uri.EMPTY
        }
        val contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Audio.Media.ALBUM_ID)
        val selection = "${MediaStore.Audio.Media.IS_MUSIC}=1 AND " +
                "${MediaStore.Audio.Media.DATA} = ?"
        val selectionArgs = arrayOf(file.absolutePath)
        try {
            val cursor = contentResolver.query(contentUri, projection, selection, selectionArgs, null)
            cursor?.use {
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    val albumId =
                        it.getLong(it.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID))
                    val result = ContentUris.withAppendedId(
                        "content://media/external/audio/albumart".toUri(), albumId)
                    return result
                }
            }
        } catch (e: SQLiteException) {
            // do nothing
        }
        return Uri.EMPTY
    }

    /**
     * Gives PlayerNotificationManager its title, tap intent and icon, indexed by the player's
     * current window.
     */
    inner class PlayerNotificationProvider(private val items: ArrayList<TrackItem>)
        : PlayerNotificationManager.MediaDescriptionAdapter {
        override fun getCurrentContentTitle(player: Player): CharSequence {
            // A single-item list always uses index 0, whatever window the player reports.
            val windowIndex = if (items.size > 1) player.currentWindowIndex else 0
            return items[windowIndex].title ?: ""
        }

        override fun getCurrentContentText(player: Player): String? {
            return null
        }

        /**
         * Tapping the notification reopens this screen with its current intent, using request code
         * 0.
         */
        override fun createCurrentContentIntent(player: Player): PendingIntent? {
            return PendingIntent.getActivity(
                this@VideoPlayerActivity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        /**
         * The icon is returned right away, so the callback is never used.
         */
        override fun getCurrentLargeIcon(
            player: Player,
            callback: PlayerNotificationManager.BitmapCallback
        ): Bitmap? {
            val windowIndex = if (items.size > 1) player.currentWindowIndex else 0
            // The path comes from viewModel.queue, which setupNotification set to this same list.
            val path = viewModel.queue?.get(windowIndex)?.path
            val albumUri = findAlbumArtUri(File(path))
            if (albumUri != Uri.EMPTY) {
                try {
                    return MediaStore.Images.Media.getBitmap(contentResolver, albumUri)
                } catch (exception: FileNotFoundException) {
                    // fall back to the default icon
                }
            }
            val drawable = ContextCompat
                .getDrawable(this@VideoPlayerActivity, R.drawable.ic_audio_player)
            return if (drawable is BitmapDrawable) {
                drawable.bitmap
            } else {
                drawable!!
                // A drawable without intrinsic size is drawn into a 1 by 1 bitmap, because
                // createBitmap needs positive sizes.
                val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
                val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                bitmap
            }
        }
    }
}
