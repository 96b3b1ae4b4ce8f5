/*
 * Plays one match video full screen with a media3 ExoPlayer and writes a timestamped log of player
 * and lifecycle events through the view model's logger. setupView prepares the shared data source
 * factory, the view listeners and either the saved or a fresh start state. onStart, or onResume
 * when no player exists, builds the player and media item in initializePlayer, and onStop copies
 * track selection and position back into fields before it releases the player. Those start fields
 * carry playback across stop/start and, through onSaveInstanceState, across activity recreation.
 * PlayerEventListener reacts to track, state and error events, and the controller's shown state is
 * mirrored into the static controlsVisible flag.
 */
package com.work.app.ui.liveVideosFlow.player

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.Pair
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.ErrorMessageProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.util.DebugTextViewHelper
import androidx.media3.exoplayer.util.EventLogger
import androidx.media3.ui.PlayerView
import androidx.navigation.NavController
import app.navigation.PlayerExtrasProvider
import com.google.common.collect.ImmutableList
import com.olimp.app.R
import com.work.app.databinding.ActivityPlayerBinding
import com.work.app.model.logger
import com.work.app.model.navCmd.ToastNavCmd
import com.work.app.model.textWrapper.ResText
import com.work.app.model.textWrapper.StringText
import com.work.app.uiCore.BaseBindingActivity
import com.work.app.uiCore.BaseViewModel
import com.work.app.uiCore.widget.PlayerControllerView
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogsRoutingHost
import com.work.app.util.formatDate
import com.work.videosapi.model.MatchVideoInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Registers itself as the click, controller visibility and fullscreen listener, so all of those
 * callbacks arrive in this class. The OptIn annotation allows media3 APIs marked UnstableApi, such
 * as DebugTextViewHelper and EventLogger.
 */
@androidx.annotation.OptIn(UnstableApi::class)
class PlayerActivity : BaseBindingActivity<ActivityPlayerBinding>(), VideoLogger, View.OnClickListener,
    PlayerView.ControllerVisibilityListener, PlayerView.FullscreenButtonClickListener {

    private val playerViewModel by viewModel<PlayerViewModel>()

    /**
     * It must be set by setupView before initializePlayer or onSaveInstanceState runs, because
     * both read it with !!.
     */
    private var trackSelectionParameters: TrackSelectionParameters? = null
    /**
     * Non-null only between initializePlayer and onStop, and onResume uses null to decide whether
     * to build a player.
     */
    private var player: ExoPlayer? = null
    /**
     * It is built once per player and cleared in onStop, so the next start reads the URL from
     * matchVideoInfo again.
     */
    private var mediaItem: MediaItem? = null
    private var startPosition: Long = 0
    private var startAutoPlay = false
    /**
     * C.INDEX_UNSET here means there is no saved position, and initializePlayer then lets
     * setMediaItems reset to the default position.
     */
    private var startItemIndex = 0
    /**
     * The last Tracks handled by onTracksChanged, so that an identical update is skipped. It is
     * reset to Tracks.EMPTY whenever a new player is built.
     */
    private var tracks: Tracks? = null
    private var debugTextViewHelper: DebugTextViewHelper? = null
    private var dataSourceFactory: DataSource.Factory? = null

    /**
     * Blank messages are dropped. Other messages go to the plain logger and to the view model's
     * log as a block of a newline, the formatted current time, the message and a "---" line.
     */
    override fun log(message: String) {
        val viewModel = playerViewModel
        if (!message.isBlank()) {
            logger.log(message)
            viewModel.liveVideosLogger.log(
                "\n${System.currentTimeMillis().formatDate(viewModel.dateFormat)}\n$message\n---"
            )
        }
    }

    /**
     * Resolved on first use. The cast throws if the provider returns anything other than
     * MatchVideoInfo.Success.
     */
    private val matchVideoInfo by lazy { PlayerExtrasProvider(this, 0)() as MatchVideoInfo.Success }
    private var controllerView: PlayerControllerView? = null

    /**
     * The lazy value is first read in onCreate, so onDestroy unregisters the same instance that
     * was registered.
     */
    private val composeDialogsHost by lazy { PlayerExtrasProvider(this, 1)() as ComposeDialogsRoutingHost }

    override val viewModels: List<BaseViewModel> get() = listOf(playerViewModel)

    override fun getThemeResId(isDarkTheme: Boolean) = R.style.PlayerTheme

    override fun createNavController(): NavController? = null

    override fun createBinding(inflater: LayoutInflater) = ActivityPlayerBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides the status and navigation bars; a swipe shows them briefly and they hide again
        // afterwards.
        ViewCompat.getWindowInsetsController(window.decorView)?.let {
            it.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            it.hide(WindowInsetsCompat.Type.systemBars())
        }
        // This is paired with unregisterHost in onDestroy so the bridge drops the host with the
        // activity.
        ComposeDialogRoutingBridge.registerHost(composeDialogsHost)
    }

    override fun onDestroy() {
        super.onDestroy()
        ComposeDialogRoutingBridge.unregisterHost(composeDialogsHost)
    }

    override fun setupView(binding: ActivityPlayerBinding, savedInstanceState: Bundle?) {
        // The data source factory is shared and created once
        dataSourceFactory = PlayerUtil.dataSourceFactory
            ?: DefaultDataSource.Factory(applicationContext, PlayerUtil.createHttpDataSourceFactory()).also {
                // Stores the new factory so that later activities reuse it instead of building
                // another.
                PlayerUtil.dataSourceFactory = it
            }

        binding.shareImageView.setOnClickListener(this)
        binding.deleteImageView.setOnClickListener(this)

        binding.playerView.apply {
            setControllerVisibilityListener(this@PlayerActivity)
            setFullscreenButtonClickListener(this@PlayerActivity)
            setErrorMessageProvider(PlayerErrorMessageProvider())
            requestFocus()
            // This stays null if the layout has no view with that id, and every later use goes
            // through a null check.
            controllerView = findViewById<PlayerControllerView>(R.id.exo_controller)?.apply {
                setTitle(intent.getStringExtra("title"))
            }
        }

        // DebugTextViewHelper rewrites this text view as playback changes, and each rewrite is
        // copied into the log.
        binding.debugTextView.addTextChangedListener(
            object: TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun afterTextChanged(text: Editable?) {
                    text?.let { log("debug:\n$text") }
                }
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
            }
        )

        if (savedInstanceState != null) {
            // The !! relies on onSaveInstanceState, which writes this key on every save.
            val bundle = savedInstanceState.getBundle(KEY_TRACK_SELECTION_PARAMETERS)!!
            trackSelectionParameters = TrackSelectionParameters.fromBundle(bundle)
            startAutoPlay = savedInstanceState.getBoolean(KEY_AUTO_PLAY)
            startPosition = savedInstanceState.getLong(KEY_POSITION)
            startItemIndex = savedInstanceState.getInt(KEY_ITEM_INDEX)
        } else {
            trackSelectionParameters = TrackSelectionParameters.Builder().build()
            // A fresh launch autoplays from the default position.
            clearStartPosition()
        }

        // Back finishes the activity directly, and onStop then releases the player.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }

    private inner class PlayerErrorMessageProvider : ErrorMessageProvider<PlaybackException> {
        /**
         * Picks the text PlayerView shows for an error. If the cause is a
         * DecoderInitializationException with no codecInfo, a DecoderQueryException cause gives
         * error_querying_decoders, a required secure decoder gives error_no_secure_decoder with
         * the MIME type, and anything else gives error_no_decoder. With codecInfo present it gives
         * error_instantiating_decoder with the codec name. Any other cause keeps error_generic.
         */
        override fun getErrorMessage(e: PlaybackException): Pair<Int, String> {
            var errorString = getString(R.string.error_generic)
            val cause = e.cause
            if (cause is MediaCodecRenderer.DecoderInitializationException) {
                // Special case for decoder initialization failures.
                val decoderInitializationException = cause
                errorString =
                    if (decoderInitializationException.codecInfo == null) {
                        if (decoderInitializationException.cause is MediaCodecUtil.DecoderQueryException) {
                            getString(R.string.error_querying_decoders)
                        } else if (decoderInitializationException.secureDecoderRequired) {
                            getString(
                                R.string.error_no_secure_decoder,
                                decoderInitializationException.mimeType,
                            )
                        } else {
                            getString(R.string.error_no_decoder, decoderInitializationException.mimeType)
                        }
                    } else {
                        getString(
                            R.string.error_instantiating_decoder,
                            decoderInitializationException.codecInfo!!.name,
                        )
                    }
            }
            val message = "PlayerErrorMessageProvider.getErrorMessage() call, error: $errorString" +
                "\nstackTrace: ${Log.getStackTraceString(e)}"
            log(message)
            // The message is logged together with the stack trace, and the first element of the
            // pair is always 0.
            return Pair.create(0, errorString)
        }
    }

    /**
     * Builds the player only when none exists, builds the media item only when none is cached, and
     * then always sets the item and prepares. It does nothing when the binding is absent.
     */
    private fun initializePlayer() {
        log("initializePlayer() call")
        val binding = binding ?: return
        var player = player
        if (player == null) {
            tracks = Tracks.EMPTY
            val drmProvider = DefaultDrmSessionManagerProvider().apply {
                setDrmHttpDataSourceFactory(PlayerUtil.createHttpDataSourceFactory())
            }

            // Media sources load through the shared data source factory, and
            // BaseLoadErrorHandlingPolicy receives this activity as its logger. DRM license
            // requests use a fresh HTTP data source factory from PlayerUtil.
            val mesf = DefaultMediaSourceFactory(dataSourceFactory!!)
                .setLoadErrorHandlingPolicy(BaseLoadErrorHandlingPolicy(this))
                .setDrmSessionManagerProvider(drmProvider)

            // With decoder fallback on, media3 tries other available decoders when the first one
            // fails to initialize.
            val rcf = DefaultRenderersFactory(applicationContext).setEnableDecoderFallback(true)

            player = ExoPlayer.Builder(this)
                .setMediaSourceFactory(mesf)
                .setRenderersFactory(rcf)
                .build().apply {
                    trackSelectionParameters = this@PlayerActivity.trackSelectionParameters!!
                    addListener(PlayerEventListener())
                    addAnalyticsListener(EventLogger())
                    // Passing true lets the player manage audio focus itself.
                    setAudioAttributes(AudioAttributes.DEFAULT, true)
                    playWhenReady = startAutoPlay
                }
            binding.playerView.player = player
            // Started here and stopped in onStop, before the player is released.
            debugTextViewHelper = DebugTextViewHelper(player, binding.debugTextView)
                .apply { start() }

            this.player = player
        }
        var mediaItem = mediaItem
        if (mediaItem == null) {
            val videoUrl = matchVideoInfo.getUrl()
            val uri = videoUrl.toUri()

            val title = intent.getStringExtra("title")
            val provider = matchVideoInfo.provider
            val message = "Activity.createMediaItem() call, url: $uri, title: $title, provider: $provider"
            log(message)

            val headers = HashMap<String, String>()

            // Only provider id 0 gets a Referer header, and it is sent only with DRM license
            // requests, because the headers go through setDrmLicenseRequestHeaders.
            if (provider.id == 0) {
                headers["Referer"] = "https://streaming.example"
            }

            mediaItem = MediaItem.Builder()
                .setDrmLicenseRequestHeaders(headers)
                .setUri(uri)
                .build()
            this.mediaItem = mediaItem
        }
        var restorePosition = false
        // The seek happens before setMediaItems, and resetPosition is false in that case, so the
        // seek is kept. For example, after a stop at item 0 and 42000 ms, this calls seekTo(0,
        // 42000) and setMediaItems(list, false). With no saved index, resetPosition is true and
        // playback starts at the default position.
        if (startItemIndex != C.INDEX_UNSET) {
            player.seekTo(startItemIndex, startPosition)
            restorePosition = true
        }
        player.setMediaItems(ImmutableList.of(mediaItem),/* resetPosition= */!restorePosition)
        player.prepare()
        updateControllerState()
    }

    /**
     * While the static controlsVisible flag is true, the flag stays true only if
     * updateControls(true) returns its first state. Once the flag is false it is never set back to
     * true here.
     */
    private fun updateControllerState() {
        controllerView?.let {
            if (controlsVisible) {
                // The first state of the result means the controls stay visible
                controlsVisible = it.updateControls(true).ordinal == 0
            } else {
                it.updateControls(false)
            }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        log("Activity.dispatchKeyEvent() call, event: $event")
        val binding = binding ?: return super.dispatchKeyEvent(event)
        // The player view sees the key first so its controller can handle media keys, and
        // unhandled keys fall through to the activity.
        return binding.playerView.dispatchKeyEvent(event) || super.dispatchKeyEvent(event)
    }

    public override fun onStart() {
        super.onStart()
        log("Activity.onStart() call")
        initializePlayer()
        // initializePlayer does nothing without a binding, and the player view calls are null-safe
        // for the same case.
        binding?.playerView?.onResume()
    }

    public override fun onResume() {
        super.onResume()
        // Builds a player only when onStart left none, so a normal start does not build or prepare
        // twice.
        if (player == null) {
            log("Activity.onResume() call")
            initializePlayer()
            binding?.playerView?.onResume()
        }
    }

    public override fun onStop() {
        super.onStop()
        log("Activity.onStop() call")
        binding?.playerView?.onPause()
        log("Activity.releasePlayer() call")
        // Track selection and position are read from the live player, so they must be saved before
        // release. mediaItem is cleared so the next start rebuilds it.
        player?.let { player ->
            updateTrackSelectorParameters()
            updateStartPosition()
            debugTextViewHelper?.stop()
            debugTextViewHelper = null
            player.release()
            binding?.playerView?.player = null
            this.player = null
            mediaItem = null
        }
    }

    private fun clearStartPosition() {
        log("Activity.clearStartPosition() call")
        // Resets to the fresh-launch state: autoplay, no item index and no position.
        startAutoPlay = true
        startItemIndex = C.INDEX_UNSET
        startPosition = C.TIME_UNSET
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Refreshes the fields from the live player first. If onStop has already released the
        // player, the values saved at that point are written.
        super.onSaveInstanceState(outState)
        updateTrackSelectorParameters()
        updateStartPosition()
        outState.putBundle(KEY_TRACK_SELECTION_PARAMETERS, trackSelectionParameters!!.toBundle())
        outState.putLong(KEY_POSITION, startPosition)
        outState.putInt(KEY_ITEM_INDEX, startItemIndex)
        outState.putBoolean(KEY_AUTO_PLAY, startAutoPlay)
        log("Activity.onSaveInstanceState() call, outState: $outState")
    }

    /**
     * Copies the player's current track selection into the field that initializePlayer applies to
     * the next player. Without a player the field keeps its previous value.
     */
    private fun updateTrackSelectorParameters() {
        updateControllerState()
        player?.let { player ->
            val bundle = player.trackSelectionParameters.toBundle()
            log(
                "Activity.updateTrackSelectorParameters() call, " +
                        "trackSelectionParameters: $bundle"
            )
            this.trackSelectionParameters = player.trackSelectionParameters
        }
    }

    /**
     * Records playWhenReady, the current item index and the content position for the next
     * initializePlayer. Math.max keeps the position at 0 or above.
     */
    private fun updateStartPosition() {
        updateControllerState()
        player?.let { player ->
            startAutoPlay = player.playWhenReady
            startItemIndex = player.currentMediaItemIndex
            startPosition = Math.max(0, player.contentPosition)
            log(
                "Activity.updateStartPosition() call, startPosition: $startPosition" +
                        ", startAutoPlay: $startAutoPlay" +
                        ", startItemIndex: $startItemIndex"
            )
        }
    }

    /**
     * Share asks the view model to share, and delete clears the video log and shows a toast.
     */
    override fun onClick(v: View) {
        val b = binding ?: return
        when {
            v == b.shareImageView -> playerViewModel.wannaShare()
            v == b.deleteImageView -> {
                playerViewModel.liveVideosLogger.clear()
                playerViewModel.navigate(navCmd = ToastNavCmd("File was deleted"))
            }
        }
    }

    /**
     * Ignores the visibility argument and reads the controller's real state by reflection: the
     * private controlViewLayoutManager field of PlayerControllerView's superclass, then that
     * object's uxState field. Any failure marks the controls hidden and returns without starting
     * an animation.
     */
    override fun onVisibilityChanged(visibility: Int) {
        controllerView?.let {
            // The real state is read from the layout manager of the media3 control view
            val controlsVisible: Boolean = try {
                val wasVisible = it.controlsShown
                val layoutManagerField = PlayerControllerView::class.java.superclass
                    .getDeclaredField("controlViewLayoutManager")
                layoutManagerField.isAccessible = true
                val layoutManager = layoutManagerField.get(it)
                val uxStateField = layoutManager.javaClass.getDeclaredField("uxState")
                uxStateField.isAccessible = true
                // uxState values 0, 1 and 3 count as visible. 2, 4 and any other value count as
                // hidden.
                val visible = when (uxStateField.get(layoutManager)) {
                    0 -> true
                    1, 3 -> true
                    2, 4 -> false
                    else -> false
                }
                // This returns from onVisibilityChanged itself, since let is inline, so an
                // unchanged state starts no animation.
                if (visible == wasVisible) return
                it.controlsShown = visible
                visible
            } catch (e: Throwable) {
                it.controlsShown = false
                return
            }
            if (controlsVisible) {
                // The show animator runs together with the controller's onControlsShown hook,
                // while hiding only runs the hide animator.
                it.showAnimator.start()
                it.onControlsShown()
            } else {
                it.hideAnimator.start()
            }
        }
    }

    override fun onFullscreenButtonClick(isFullscreen: Boolean) {
        // Only the custom controller is told about the new fullscreen state; the window is not
        // changed here.
        controllerView?.setFullScreen(isFullscreen)
    }

    /**
     * Logs an empty Tracks as one short line, and otherwise logs one line per track group.
     */
    private fun log(tracks: Tracks) {
        if (tracks.isEmpty()) log("PlayerEventListener.onTracksChanged() call, tracks: empty")
        else {
            val message = "PlayerEventListener.onTracksChanged() call, tracks:\n" +
                "${tracks.groups.toStringList()}"
            log(message)
        }
    }

    /**
     * Builds one bracketed line per group, separated by newlines, with the type name mapped from
     * media3's C constants. A group with no formats shows "formats: empty", one format shows
     * "format: ...", and two formats show "formats: [f0, f1]".
     */
    private fun List<Tracks.Group>.toStringList(): String {
        val builder = StringBuilder()
        for (trackGroupIndex in indices) {
            val trackGroup = get(trackGroupIndex)
            val type = when (trackGroup.mediaTrackGroup.type) {
                C.TRACK_TYPE_NONE -> "NONE"
                C.TRACK_TYPE_DEFAULT -> "DEFAULT"
                C.TRACK_TYPE_AUDIO -> "AUDIO"
                C.TRACK_TYPE_VIDEO -> "VIDEO"
                C.TRACK_TYPE_TEXT -> "TEXT"
                C.TRACK_TYPE_IMAGE -> "IMAGE"
                C.TRACK_TYPE_METADATA -> "METADATA"
                C.TRACK_TYPE_CAMERA_MOTION -> "CAMERA_MOTION"
                else -> "UNKNOWN"
            }
            builder
                .append("[")
                .append("selected: ${trackGroup.isSelected}, ")
                .append("type: $type, ")
                .append("supported: ${trackGroup.isSupported(false)}, ")
                .append("adaptive supported: ${trackGroup.isAdaptiveSupported}, ")
                .apply {
                    with(trackGroup.mediaTrackGroup) {
                        val length = this.length
                        when {
                            length == 0 -> append("formats: empty")
                            length != 1 -> {
                                val builder = StringBuilder("[")
                                for (formatIndex in 0 until length) {
                                    builder.append(getFormat(formatIndex))
                                    if (formatIndex != length - 1) {
                                        builder.append(", ")
                                    }
                                }
                                builder.append("]")
                                append("formats: $builder")
                            }
                            else -> append("format: ${getFormat(0)}")
                        }
                    }
                }
                .append("]")
            if (trackGroupIndex != lastIndex) {
                builder.append("\n");
            }
        }
        return "$builder"
    }

    /**
     * Keeps the controller state in step with playback and handles track changes and errors.
     */
    private inner class PlayerEventListener : Player.Listener {
        override fun onPlaybackStateChanged(
            @Player.State playbackState: Int,
        ) {
            updateControllerState()
        }
        override fun onTracksChanged(tracks: Tracks) {
            log(tracks)
            // Unchanged tracks are logged but cause no toasts or controller update.
            if (tracks == this@PlayerActivity.tracks) {
                return
            }
            // With true, a track that exceeds the device's capabilities still counts as supported,
            // so the toast appears only when no video track can play at all. The audio check below
            // follows the same rule.
            if (tracks.containsType(C.TRACK_TYPE_VIDEO) && !tracks.isTypeSupported(C.TRACK_TYPE_VIDEO, true)) {
                // Video tracks are not supported.
                Toast.makeText(
                    applicationContext,
                    ResText(R.string.error_unsupported_video).unwrap(),
                    Toast.LENGTH_LONG
                ).show()
            }
            if (tracks.containsType(C.TRACK_TYPE_AUDIO) && !tracks.isTypeSupported(C.TRACK_TYPE_AUDIO, true)) {
                // Audio tracks are not supported.
                Toast.makeText(
                    applicationContext,
                    ResText(R.string.error_unsupported_audio).unwrap(),
                    Toast.LENGTH_LONG
                ).show()
            }
            this@PlayerActivity.tracks = tracks
            updateControllerState()
        }
        override fun onPlayerError(e: PlaybackException) {
            val message = "PlayerEventListener.onPlayerError() call, stackTrace: " +
                Log.getStackTraceString(e)
            log(message)
            val behindLiveWindow =
                e.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW
            // When playback falls behind the live window, it jumps to the default live position
            // and prepares again. All other errors are left to the player view, which shows the
            // PlayerErrorMessageProvider text.
            if (behindLiveWindow) {
                player?.seekToDefaultPosition()
                player?.prepare()
                Toast.makeText(
                    applicationContext,
                    StringText("BEHIND_LIVE_WINDOW exception, auto re-prepare").unwrap(),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                updateControllerState()
            }
        }
    }

    /**
     * These values are static, so controlsVisible is shared by every instance of this activity and
     * outlives any one instance.
     */
    companion object {
        var controlsVisible: Boolean = true
        /** Set by PlayVideoNavCmd before it starts the player: whether the resolution is picked automatically. */
        var isAutoChooseResolution: Boolean = true

        /**
         * Bundle keys written by onSaveInstanceState and read back in setupView.
         */
        private const val KEY_TRACK_SELECTION_PARAMETERS = "track_selection_parameters"
        private const val KEY_POSITION = "position"
        private const val KEY_ITEM_INDEX = "item_index"
        private const val KEY_AUTO_PLAY = "auto_play"
    }
}
