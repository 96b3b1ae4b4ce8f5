/*
 * Holds the Compose-observable state of a media3 player screen and builds its resolution menu.
 * Once a Player is assigned, updateData reads the player's current video tracks and fills
 * resolutionItems with an Auto entry plus one entry per distinct height. applyResolution writes a
 * chosen entry's overrides back into the player's track selection parameters and then rebuilds the
 * list through updateData. The autoResolution flag links the two: while it is true, updateData
 * picks a starting resolution itself, and any applyResolution call clears it. The companion saver
 * turns the constructor values into a Bundle so the state survives recreation.
 */
package com.work.app.uiCoreCompose.components.player

import android.os.Bundle
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.ui.TrackSelectionView
import com.olimp.app.R
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.matchFlow.item.ResolutionItem
import com.work.app.uiCore.widget.PlayerControllerView.TrackInfo
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

/**
 * The two callbacks are not saved; the saver receives them again and hands them to the restored
 * instance.
 */
class ExoPlayerState(
    playWhenReady: Boolean,
    volume : Float,
    showResolutionMenu : Boolean,
    lastSeenTracks: Tracks,
    trackParameters: TrackSelectionParameters?,
    mediaItem: MediaItem,
    autoPlay: Boolean,
    val onErrorReceived : (Throwable) -> Unit,
    val onResolutionSelected: (Int?, Boolean) -> Unit
){

    /**
     * Must be set from outside before updateData or applyResolution do anything, since both return
     * early while it is null.
     */
    var player : Player? = null

    val playWhenReady = mutableStateOf(playWhenReady)
    val lastSeenTracks = mutableStateOf(lastSeenTracks)
    val showResolutionMenu = mutableStateOf(showResolutionMenu)
    val mediaItem = mediaItem
    val autoPlay = autoPlay
    val volume = mutableFloatStateOf(volume)
    val trackParameters = mutableStateOf(trackParameters)
    var autoResolution = true

    val resolutionItems = mutableStateListOf<FlexibleComposeItem>()

    /**
     * This is the same list object as resolutionItems, not a copy, so the size check in updateData
     * sees the entries just added.
     */
    val items: SnapshotStateList<FlexibleComposeItem> = resolutionItems

    val position = mutableLongStateOf(C.TIME_UNSET)

    val selectedIndex = mutableIntStateOf(-1)

    // Set from the player's events while it plays (listenToPlayerEvents); the controls read
    // isPlaying.
    var isPlaying by mutableStateOf(false)
    var mediaMetadata: MediaMetadata = MediaMetadata.EMPTY
    // Negative until the first track change records the player's speed.
    var preferredPlaybackSpeed = -1f
    var playerEvent: Player.Events? = null

    fun isShowResolutionMenu() = showResolutionMenu.value

    /**
     * Clears and rebuilds the menu on every call, so it can be called again after any change to
     * the tracks or the selection.
     */
    fun updateData() {
        val player = player ?: return
        resolutionItems.clear()
        val alTrack = player.currentTracks.groups.filter { it.mediaTrackGroup.type == C.TRACK_TYPE_VIDEO }
        // Keeps only the overrides that target these video groups; an empty result means no video
        // track is forced, which marks Auto as selected.
        val overrides = TrackSelectionView.filterOverrides(player.trackSelectionParameters.overrides, alTrack, false)

        resolutionItems.add(ResolutionItem(
            label = R.string.exo_track_selection_auto.toTextWrapper(),
            height = null,
            overrides = emptyMap(),
            isSelected = overrides.isEmpty()
        ))

        // Flattens every video group into one entry per track index.
        val tracks = mutableListOf<TrackInfo>()
        alTrack.forEach { group: Tracks.Group ->
            for (i in 0 until group.mediaTrackGroup.length) {
                tracks.add(TrackInfo(group, i))
            }
        }

        // Keeps one track per height, choosing the one with the higher bitrate; on equal bitrate
        // the track seen first stays. Example: 720p at 3 Mbps and 720p at 2.5 Mbps leave only the
        // 3 Mbps track.
        val uniqueTracks = mutableListOf<TrackInfo>()
        tracks.forEach {track ->
            val existing = uniqueTracks.find { it.format.height == track.format.height }
            if (existing == null) {
                uniqueTracks.add(track)
            } else if (track.format.bitrate > existing.format.bitrate) {
                uniqueTracks.remove(existing)
                uniqueTracks.add(track)
            }
        }

        // Sorts highest first, so the menu reads, for example, Auto, 1080p, 720p, 480p, 360p.
        if (uniqueTracks.size > 1) uniqueTracks.sortByDescending { it.format.height }

        uniqueTracks.forEach { trackInfo ->
            val currentOverride = overrides[trackInfo.trackGroup.mediaTrackGroup]

            // Each entry carries a ready override for its single track, which applyResolution
            // later installs.
            val trackOverride = TrackSelectionOverride(
                trackInfo.trackGroup.mediaTrackGroup,
                trackInfo.trackIndex
            )
            // An entry is selected only when the active override of its group lists this track
            // index.
            resolutionItems.add(ResolutionItem(
                label = "${trackInfo.format.height}p".toTextWrapper(),
                height = trackInfo.format.height,
                overrides = mapOf(trackOverride.mediaTrackGroup to trackOverride),
                isSelected = currentOverride?.trackIndices?.contains(trackInfo.trackIndex) == true
            ))
        }

        // More than one item means at least one real resolution besides Auto; with only Auto
        // present, the list is left empty.
        if (items.size > 1) {
            val allResolutions = items.filterIsInstance<ResolutionItem>()
            // Until a resolution has been applied, start with the first one of at most 480p.
            if (autoResolution) {
                // Because the list is sorted by height in descending order, this picks the highest
                // height not above 480, e.g. 480p from 1080/720/480/360. If no height qualifies,
                // nothing is applied and autoResolution stays true for the next call.
                allResolutions.firstOrNull { it.height?.let { it <= 480 } == true }?.let { selectedItem ->
                    applyResolution(selectedItem.height, false, selectedItem.overrides)
                }
            }
        } else {
            items.clear()
        }
    }

    /**
     * The autoResolution argument is only passed on to onResolutionSelected; the field of the same
     * name is cleared either way.
     */
    fun applyResolution(itemHeight: Int?, autoResolution: Boolean, overrides: Map<TrackGroup, TrackSelectionOverride>) {
        player?.let {
            val parameters = it.trackSelectionParameters ?: return

            val builder = parameters.buildUpon()
            // Video is re-enabled and earlier video overrides are dropped first, so an empty
            // overrides map (the Auto item) leaves the choice to the player.
            builder.setTrackTypeDisabled(C.TRACK_TYPE_VIDEO, false)
            builder.clearOverridesOfType(C.TRACK_TYPE_VIDEO)
            overrides.values.forEach { override ->
                builder.addOverride(override)
            }
            player?.trackSelectionParameters = builder.build()
            // Cleared before updateData so that the rebuild does not re-apply the 480p default and
            // call back into this method.
            this.autoResolution = false
            updateData()
            // Runs after the list is rebuilt, so the callback sees the new selection flags in
            // items.
            onResolutionSelected(itemHeight, autoResolution)
        }
    }

    companion object {
        /**
         * Only the constructor values are saved; player, position, the resolution items and
         * autoResolution start fresh after restore. The "is_playing" key holds the resolution-menu
         * flag and "use_controller" holds autoPlay. Restoring requires the "media_item" bundle to
         * be present.
         */
        fun saver(
            onPlayerErrorReceived: (Throwable) -> Unit,
            onResolutionSelected: (Int?, Boolean) -> Unit
        ): Saver<ExoPlayerState, Bundle> = Saver(
            save = {
                val bundle: Bundle = Bundle(0)
                bundle.putBoolean(
                    "auto_play",
                    it.playWhenReady.value
                )
                bundle.putFloat(
                    "player_volume",
                    it.volume.floatValue
                )
                bundle.putBoolean(
                    "is_playing",
                    it.isShowResolutionMenu()
                )
                bundle.putBoolean(
                    "use_controller",
                    it.autoPlay
                )
                bundle.putBundle(
                    "last_seen_tracks",
                    it.lastSeenTracks.value.toBundle()
                )
                bundle.putBundle(
                    "media_item",
                    it.mediaItem.toBundle()
                )
                bundle.putBundle(
                    "track_selection_parameters",
                    it.trackParameters.value?.toBundle()
                )
                bundle
            },
            restore = {
                val savedPlayWhenReady = it.getBoolean("auto_play", true)
                val savedIsLoading = it.getBoolean("is_playing", false)
                val savedSoundVolume = it.getFloat("player_volume", 1f)
                val savedMediaItem = MediaItem.fromBundle(it.getBundle("media_item")!!)
                val savedUseController = it.getBoolean("use_controller", true)
                val tracksBundle = it.getBundle("last_seen_tracks")
                val savedTracks = if (tracksBundle != null) {
                    // Missing track data falls back to Tracks.EMPTY, and missing selection
                    // parameters become null.
                    Tracks.fromBundle(tracksBundle)
                } else {
                    Tracks.EMPTY
                }
                val savedTrackSelectionParameters = it.getBundle("track_selection_parameters")?.let { TrackSelectionParameters.fromBundle(it) }
                ExoPlayerState(savedPlayWhenReady, savedSoundVolume, savedIsLoading, savedTracks, savedTrackSelectionParameters, savedMediaItem, savedUseController, onPlayerErrorReceived, onResolutionSelected)
            }
        )
    }
}
