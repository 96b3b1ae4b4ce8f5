package com.work.app.uiCore.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerControlView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners2.PlayerAnimationUpdateListener
import app.ui.listeners2.PlayerControlsClickListener
import com.olimp.app.R
import com.work.app.databinding.WidgetPlayerControlViewResolutionItemBinding
import com.work.app.util.animateRotation
import com.work.app.util.setDrawableIfChanged

/**
 * Player controls of the live video screen: media3's controls with a title, an audio on/off button
 * and a resolution panel behind the settings button. PlayerView takes it as its exo_controller.
 */
@androidx.annotation.OptIn(UnstableApi::class)
class PlayerControllerView(context: Context, attrs: AttributeSet?) : PlayerControlView(context, attrs) {

    /** What updateControls leaves: the controls on screen, or hidden. */
    enum class ControlsState { SHOWN, HIDDEN }

    /** One track of a video group; format is the track's format. */
    class TrackInfo(val trackGroup: Tracks.Group, val trackIndex: Int) {
        val format: Format = trackGroup.getTrackFormat(trackIndex)
    }

    /** A row of the resolution panel; value null is the automatic choice. */
    class Resolution(val text: String, val value: TrackInfo?)

    class ResolutionVH(val binding: WidgetPlayerControlViewResolutionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var item: Resolution? = null
        var controller: PlayerControllerView? = null

        init {
            // DispatchingClickListener's case 2 does the same, but its other cases read library internals
            binding.root.setOnClickListener { item?.let { controller?.selectResolution(it.value) } }
        }
    }

    private inner class ResolutionAdapter : RecyclerView.Adapter<ResolutionVH>() {
        var items: List<Resolution> = emptyList()
        var selected: TrackInfo? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResolutionVH {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.widget_player_control_view_resolution_item, parent, false) as AppCompatTextView
            return ResolutionVH(WidgetPlayerControlViewResolutionItemBinding(view, view))
        }

        override fun onBindViewHolder(holder: ResolutionVH, position: Int) {
            val item = items[position]
            holder.item = item
            holder.controller = this@PlayerControllerView
            holder.binding.resolutionText.text = item.text
            holder.binding.resolutionText.isSelected = item.value?.format == selected?.format
        }

        override fun getItemCount(): Int = items.size
    }

    val controlsOverlay: View = findViewById(androidx.media3.ui.R.id.exo_controls_background) ?: this
    val settingsButton: View = requireViewById(androidx.media3.ui.R.id.exo_settings)
    val audioButton = ImageView(context)
    private val titleView = TextView(context)
    private val resolutionAdapter = ResolutionAdapter()
    val settingsPanel = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = resolutionAdapter
        setBackgroundColor(Color.argb(0xCC, 0, 0, 0))
        visibility = View.GONE
    }

    val showAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        addUpdateListener(PlayerAnimationUpdateListener(this@PlayerControllerView, 0))
    }
    val hideAnimator: ValueAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
        addUpdateListener(PlayerAnimationUpdateListener(this@PlayerControllerView, 1))
    }
    val settingsAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        addUpdateListener(PlayerAnimationUpdateListener(this@PlayerControllerView, 2))
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                settingsPanel.visibility = View.VISIBLE
            }
        })
    }
    private val settingsHideAnimator: ValueAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
        addUpdateListener(PlayerAnimationUpdateListener(this@PlayerControllerView, 3))
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                settingsPanel.visibility = View.GONE
            }
        })
    }

    /** Whether the controls were last seen on screen (PlayerActivity keeps it). */
    var controlsShown = false

    init {
        addView(titleView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
        addView(audioButton, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        addView(settingsPanel, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END))
        titleView.setTextColor(Color.WHITE)
        settingsButton.rotation = SETTINGS_CLOSED_ROTATION
        settingsButton.setOnClickListener(PlayerControlsClickListener(this, 0))
        audioButton.setOnClickListener(PlayerControlsClickListener(this, 1))
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    fun hideSettings() {
        settingsHideAnimator.start()
        settingsButton.animateRotation(SETTINGS_CLOSED_ROTATION)
    }

    /** The selected resolution's track, or null for the automatic choice, becomes the video override. */
    fun selectResolution(value: TrackInfo?) {
        player?.run {
            val builder = trackSelectionParameters.buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_VIDEO, false)
                .clearOverridesOfType(C.TRACK_TYPE_VIDEO)
            value?.let { builder.addOverride(TrackSelectionOverride(it.trackGroup.mediaTrackGroup, it.trackIndex)) }
            trackSelectionParameters = builder.build()
        }
        resolutionAdapter.selected = value
        resolutionAdapter.notifyDataSetChanged()
        hideSettings()
    }

    /**
     * The audio button shows the audio track icon, dimmed while audio is disabled, and no icon when
     * the media has no audio. With showControls the controls are shown too.
     */
    fun updateAudioButton(showControls: Boolean) {
        val player = player ?: return
        if (showControls) show()
        if (player.currentTracks.groups.none { it.mediaTrackGroup.type == C.TRACK_TYPE_AUDIO }) {
            audioButton.setDrawableIfChanged(null)
            return
        }
        audioButton.setImageResource(androidx.media3.ui.R.drawable.exo_ic_audiotrack)
        val isDisabled = player.trackSelectionParameters.disabledTrackTypes.contains(C.TRACK_TYPE_AUDIO)
        audioButton.alpha = if (isDisabled) 0.4f else 1f
    }

    /** Fills the resolution panel from the player's video tracks: automatic first, one row per height, highest first. */
    private fun updateResolutions() {
        val player = player ?: return
        val tracks = player.currentTracks.groups
            .filter { it.mediaTrackGroup.type == C.TRACK_TYPE_VIDEO }
            .flatMap { group -> (0 until group.length).filter { group.isTrackSupported(it) }.map { TrackInfo(group, it) } }
            .groupBy { it.format.height }
            .map { (_, sameHeight) -> sameHeight.maxBy { it.format.bitrate } }
            .sortedWith(ResolutionComparator())
        resolutionAdapter.items = listOf(Resolution(context.getString(R.string.exo_track_selection_auto), null)) +
            tracks.map { Resolution("${it.format.height}p", it) }
        resolutionAdapter.notifyDataSetChanged()
    }

    fun onControlsShown() {
        updateResolutions()
        updateAudioButton(false)
    }

    /**
     * Refreshes the panel and the audio button. Asked to keep the controls visible, they stay while
     * the video is not playing yet, and hide once it plays.
     */
    fun updateControls(visible: Boolean): ControlsState {
        updateResolutions()
        updateAudioButton(false)
        if (!visible) return ControlsState.HIDDEN
        val playing = player?.let { it.playbackState == Player.STATE_READY && it.isPlaying } == true
        return if (playing) {
            hide()
            ControlsState.HIDDEN
        } else {
            show()
            ControlsState.SHOWN
        }
    }

    /** Full screen turns the screen to landscape; leaving it frees the orientation again. */
    fun setFullScreen(isFullScreen: Boolean) {
        (context as? Activity)?.requestedOrientation =
            if (isFullScreen) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    companion object {
        /** Read by CheckedChangeDispatcher for the class's initialization only. */
        const val classInit = 0
        private const val SETTINGS_CLOSED_ROTATION = 90f
    }
}
