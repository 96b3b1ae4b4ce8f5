/*
 * Provides three no-argument actions over one shared ExoPlayerState: toggling playback, finding
 * the selected resolution, and toggling mute. Each invoke reads the player, items and volume from
 * the state at that moment instead of capturing them at construction.
 */
package app.compose.ui;

import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.media3.common.BasePlayer;
import androidx.media3.common.Player;

import com.work.app.ui.matchFlow.item.ResolutionItem;
import com.work.app.uiCoreCompose.components.player.ExoPlayerState;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Actions bound to one player state. Kind 0 passes false or true to setPlayWhenReady() depending on isPlaying(). Kind 1
 * returns the selected resolution item. Any other kind passes 0 or 1 to setVolume() depending on volume.
 */
public final class ExoPlayerActions implements Function0 {
    public final int kind;
    /**
     * Shared state; getPlayer may return null, and then the playback and volume actions do nothing
     * but still return Unit.
     */
    public final ExoPlayerState $playerState;

    public ExoPlayerActions(ExoPlayerState exoPlayerState, int kind) {
        this.kind = kind;
        this.$playerState = exoPlayerState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj = null;
        ExoPlayerState exoPlayerState = this.$playerState;
        switch (this.kind) {
            case 0:
                Player player = exoPlayerState.getPlayer();
                // The else branch also handles a null player; it reads getPlayer again and skips
                // the call if it is still null.
                if (player != null && ((BasePlayer) player).isPlaying()) {
                    Player current = exoPlayerState.getPlayer();
                    if (current != null) {
                        ((BasePlayer) current).setPlayWhenReady(false);
                    }
                } else {
                    Player current = exoPlayerState.getPlayer();
                    if (current != null) {
                        ((BasePlayer) current).setPlayWhenReady(true);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // The items list can hold entries that are not resolutions; only ResolutionItem
                // entries are kept, and the size is read once before the loop.
                SnapshotStateList snapshotStateList = exoPlayerState.getItems();
                int size = snapshotStateList.size();
                ArrayList resolutions = new ArrayList();
                // For example, items [header, 480p unselected, 720p selected] give the resolutions
                // [480p, 720p], and the search below returns 720p.
                for (int i = 0; i < size; i++) {
                    Object item = snapshotStateList.get(i);
                    if (item instanceof ResolutionItem) {
                        resolutions.add(item);
                    }
                }
                // First selected resolution, or null when none is selected
                Iterator iterator = resolutions.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (((ResolutionItem) next).isSelected()) {
                        obj = next;
                        break;
                    }
                }
                // Returns null when no resolution is selected or the list holds none.
                return (ResolutionItem) obj;
            default:
                // Only a stored volume of exactly 0.0 counts as muted: 0.0 sets the player to 1.0,
                // and any other value, such as 0.3, sets it to 0.0.
                float value = 0.0f;
                if (((SnapshotMutableFloatStateImpl) exoPlayerState.getVolume()).getFloatValue() == 0.0f) {
                    value = 1.0f;
                }
                // Only the player's volume is set here; the volume value in the state is not
                // written by this action.
                Player activePlayer = exoPlayerState.getPlayer();
                if (activePlayer != null) {
                    activePlayer.setVolume(value);
                }
                return Unit.INSTANCE;
        }
    }
}
