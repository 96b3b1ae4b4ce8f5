/*
 * Computes a sport colour theme on demand from the sport held in a MutableState. Each invoke reads
 * the state, looks up the sport's UI model by id, takes its sport colour and applies the dark and
 * alternate flags through theme().
 */
package app.ui.effects;

import androidx.compose.runtime.MutableState;

import com.work.api.model.Sport;
import com.work.app.model.SportColorExtKt;
import com.work.app.model.SportUIModelExtKt;

import kotlin.jvm.functions.Function0;

public final class SportThemeLambda implements Function0 {

    public final boolean isDarkTheme;

    public final boolean isAlternate;

    public final MutableState sportState;

    public SportThemeLambda(boolean isDarkTheme, boolean isAlternate, MutableState sportState) {
        this.isDarkTheme = isDarkTheme;
        this.isAlternate = isAlternate;
        this.sportState = sportState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Sport sport = (Sport) this.sportState.getValue();
        // With no sport in the state, the lambda returns null instead of a theme.
        if (sport == null) {
            return null;
        }
        return SportColorExtKt.theme(SportUIModelExtKt.sportUIModel(sport.getId()).getSportColor(), this.isDarkTheme, this.isAlternate);
    }
}
