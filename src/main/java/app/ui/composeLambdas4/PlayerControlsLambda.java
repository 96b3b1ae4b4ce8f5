/*
 * Captures every argument of PlayerControlsKt.MediaPlayerControls and replays that call when
 * invoked with a Composer, so the controls can be redrawn from the stored values alone. It carries
 * two flag words, and invoke passes each through updateChangedFlags before forwarding both after
 * the composer.
 */
package app.ui.composeLambdas4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.ui.matchFlow.callbacks.ResolutionSelected;
import com.work.app.ui.matchFlow.composables.PlayerControlsKt;
import com.work.app.uiCoreCompose.components.player.ExoPlayerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayerControlsLambda implements Function2 {
    /**
     * First flags word; invoke ORs 1 into it before updating.
     */
    public final int changed;
    /**
     * Second flags word; it is updated without the extra bit, so captured 0 is forwarded as
     * updateChangedFlags(0).
     */
    public final int changedSecond;
    public final boolean isFullscreen;
    public final boolean isLive;
    public final boolean isPlaying;
    public final Modifier modifier;
    public final Function0 onBack;
    public final Function0 onPlayPause;
    public final Function1 onSeek;
    public final Function1 onSettings;
    public final ExoPlayerState playerState;
    public final ResolutionSelected resolution;
    public final boolean showControls;
    public final String title;

    public PlayerControlsLambda(String title, boolean isPlaying, boolean showControls, ExoPlayerState playerState, Function0 onPlayPause, Function0 onBack, boolean isFullscreen, boolean isLive, ResolutionSelected resolution, Function1 onSeek, Function1 onSettings, Modifier modifier, int changed, int changedSecond) {
        this.title = title;
        this.isPlaying = isPlaying;
        this.showControls = showControls;
        this.playerState = playerState;
        this.onPlayPause = onPlayPause;
        this.onBack = onBack;
        this.isFullscreen = isFullscreen;
        this.isLive = isLive;
        this.resolution = resolution;
        this.onSeek = onSeek;
        this.onSettings = onSettings;
        this.modifier = modifier;
        this.changed = changed;
        this.changedSecond = changedSecond;
    }

    /**
     * Returns Unit.INSTANCE. The incoming Integer is null-checked by the getClass call, but its
     * value is discarded.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only the first word gets 1 ORed in: captured 4 becomes updateChangedFlags(5), while the
        // second word keeps its captured value.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int changedSecond = RecomposeScopeImplKt.updateChangedFlags(this.changedSecond);
        String value = this.title;
        Function1 func = this.onSettings;
        Modifier mod = this.modifier;
        // Arguments follow the constructor's parameter order, with onSettings and modifier passed
        // through locals, then the composer and both flag words.
        PlayerControlsKt.MediaPlayerControls(value, this.isPlaying, this.showControls, this.playerState, this.onPlayPause, this.onBack, this.isFullscreen, this.isLive, this.resolution, this.onSeek, func, mod, composer, changed, changedSecond);
        return Unit.INSTANCE;
    }
}
