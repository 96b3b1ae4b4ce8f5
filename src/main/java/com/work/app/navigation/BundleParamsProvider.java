/*
 * Supplies Koin parameter holders for destination screens: each instance pairs a destination
 * bundle with a selector, and invoke unpacks that bundle into the values the screen's definition
 * receives. The selector decides both which bundle type to cast to and which values to pass, so
 * the selector and the bundle must be created together and must match. Most cases forward one or
 * two getters unchanged. The rules, bonus info, about-version and update-description cases also
 * build a WebViewBundle from a title, a screen and optional web content.
 */
package com.work.app.navigation;

import com.work.app.model.Screen;
import com.work.app.model.WebContent;
import com.work.app.model.WebViewBundle;
import com.work.app.model.navCmd.RulesNavCmd;
import com.work.app.model.textWrapper.EmptyTextWrapper;
import com.work.app.model.textWrapper.TextWrapperExtKt;
import com.work.app.ui.aboutVersionFlow.AboutVersionConstants;
import com.work.app.ui.aboutVersionFlow.AboutVersionDestination;
import com.work.app.ui.betGamesFlow.BetGamesDestination;
import com.work.app.ui.bonusInfoFlow.BonusInfoDestination;
import com.work.app.ui.casinoFlow.CasinoDestination;
import com.work.app.ui.champMatchesFlow.ChampMatchesDestination;
import com.work.app.ui.favouritesFlow.FavoritesDestination;
import com.work.app.ui.matchFlow.MatchDestination;
import com.work.app.ui.matchesFlow.MatchesDestination;
import com.work.app.ui.notificationReadFlow.NotificationReadDestination;
import com.work.app.ui.notificationsFlow.NotificationsDestination;
import com.work.app.ui.oddinFlow.OddinDestination;
import com.work.app.ui.popupBannerFlow.PopupBannerDestination;
import com.work.app.ui.promotionsFlow.PromotionsDestination;
import com.work.app.ui.resultsFlow.ResultsDestination;
import com.work.app.ui.rulesFlow.RulesConstants;
import com.work.app.ui.searchMatchesFlow.SearchMatchesDestination;
import com.work.app.ui.sportGamesTvFlow.SportGamesTvDestination;
import com.work.app.ui.updateFlow.descriptionScreen.UpdateDescriptionConstants;
import com.work.app.ui.updateFlow.descriptionScreen.UpdateDescriptionDestination;
import com.work.app.ui.webFlow.WebViewDestination;
import com.work.app.ui.webGameFlow.WebGameDestination;
import com.work.app.ui.webGamesFlow.WebGamesDestination;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

/**
 * As a Function0, its cast and getter calls happen only when invoke runs, not at construction.
 */
public final class BundleParamsProvider implements Function0<ParametersHolder> {

    /**
     * Values 0 to 19 select a specific case; any other value, including negatives, falls to the
     * MatchesBundle default.
     */
    public final int selector;
    /**
     * Held as Object and cast in invoke; a bundle whose type does not match the selector's case
     * throws ClassCastException there.
     */
    public final Object bundle;

    /**
     * Note the argument order: bundle first and selector second, the reverse of the field
     * declarations.
     */
    public BundleParamsProvider(Object obj, int i) {
        this.selector = i;
        this.bundle = obj;
    }

    @Override
    public final ParametersHolder invoke() {
        Object obj = this.bundle;
        // Example: selector 8 with a MatchDestinationBundle yields parametersOf(matchId,
        // matchVideoInfo), while selector 25 with that same bundle reaches default and fails the
        // MatchesBundle cast.
        switch (selector) {
            case 0:
                return ParametersHolderKt.parametersOf(((WebGameDestination.WebGameDestinationBundle) obj).getWebGameBundle());
            case 1:
                return ParametersHolderKt.parametersOf(((WebGamesDestination.WebGamesDestinationBundle) obj).getWebGamesBundle());
            case 2:
                // Builds a WebViewBundle titled with the rules string resource, using the screen
                // from RulesConstants and a null third argument, and places it before the bundle's
                // item.
                return ParametersHolderKt.parametersOf(new WebViewBundle(TextWrapperExtKt.toTextWrapper(com.olimp.app.R.string.rules), RulesConstants.INSTANCE.getRulesScreen(), null), ((RulesNavCmd.RulesBundle) obj).getItem());
            case 3:
                return ParametersHolderKt.parametersOf(((BetGamesDestination.BetGamesBundle) obj).getGameId());
            case 4:
                return ParametersHolderKt.parametersOf(((CasinoDestination.CasinoDestinationBundle) obj).getCasinoBundle());
            case 5:
                return ParametersHolderKt.parametersOf(((OddinDestination.OddinDestinationBundle) obj).getOddinBundle());
            case 6:
                // parametersOf keeps argument order, so the champ parameters come first and the
                // filter strategy second; swapping them changes what the receiver reads at each
                // position.
                return ParametersHolderKt.parametersOf(
                        ((ChampMatchesDestination.ChampMatchesDestinationBundle) obj).getChampMatchesParameters(),
                        ((ChampMatchesDestination.ChampMatchesDestinationBundle) obj).getFilterStrategy()
                );
            case 7:
                return ParametersHolderKt.parametersOf(((ResultsDestination.ResultsBundle) obj).getInitialSportId());
            case 8:
                return ParametersHolderKt.parametersOf(
                        ((MatchDestination.MatchDestinationBundle) obj).getMatchId(),
                        ((MatchDestination.MatchDestinationBundle) obj).getMatchVideoInfo()
                );
            case 9:
                return ParametersHolderKt.parametersOf(((FavoritesDestination.FavoritesDestinationBundle) obj).getInitialSportId());
            case 10:
                return ParametersHolderKt.parametersOf(((SportGamesTvDestination.SportGamesTvDestinationBundle) obj).getInitialProduct());
            case 11:
                // The bonus id comes first; the WebViewBundle uses the bundle's own title and the
                // BONUS_RULES screen, with null content.
                return ParametersHolderKt.parametersOf(
                        ((BonusInfoDestination.BonusInfoBundle) obj).getBonusId(),
                        new WebViewBundle(TextWrapperExtKt.toTextWrapper(((BonusInfoDestination.BonusInfoBundle) obj).getTitle()), Screen.Companion.getBONUS_RULES(), null)
                );
            case 12:
                return ParametersHolderKt.parametersOf(((PopupBannerDestination.PopupBannerBundle) obj).getPopupBanner());
            case 13:
                return ParametersHolderKt.parametersOf(((WebViewDestination.WebViewDestinationBundle) obj).getWebViewBundle());
            case 14:
                // Wraps the bundle's url in WebContent.Url with an empty map, under an empty title
                // and the release screen, and follows it with the sendUpdateSeen value.
                return ParametersHolderKt.parametersOf(
                        new WebViewBundle(EmptyTextWrapper.INSTANCE, AboutVersionConstants.INSTANCE.getReleaseScreen(), new WebContent.Url(((AboutVersionDestination.AboutVersionBundle) obj).getUrl(), MapsKt.emptyMap())),
                        ((AboutVersionDestination.AboutVersionBundle) obj).getSendUpdateSeen()
                );
            case 15:
                return ParametersHolderKt.parametersOf(((PromotionsDestination.PromotionsBundle) obj).getInitialPromoCode());
            case 16:
                return ParametersHolderKt.parametersOf(((NotificationReadDestination.NotificationReadBundle) obj).getMessage());
            case 17:
                return ParametersHolderKt.parametersOf(((SearchMatchesDestination.SearchMatchesBundle) obj).getFromScreen());
            case 18:
                return ParametersHolderKt.parametersOf(((NotificationsDestination.NotificationsBundle) obj).getDeferredMessageId());
            case 19:
                // Reverses the order used in case 14: updateBy comes first, then a WebViewBundle
                // for the update url on the update description screen.
                return ParametersHolderKt.parametersOf(
                        ((UpdateDescriptionDestination.UpdateDescriptionBundle) obj).getUpdateBy(),
                        new WebViewBundle(EmptyTextWrapper.INSTANCE, UpdateDescriptionConstants.INSTANCE.getScreen(), new WebContent.Url(((UpdateDescriptionDestination.UpdateDescriptionBundle) obj).getUpdateUrl(), MapsKt.emptyMap()))
                );
            // The fallback casts to MatchesBundle and passes only its match ids.
            default:
                return ParametersHolderKt.parametersOf(((MatchesDestination.MatchesBundle) obj).getMatchesIds());
        }
    }
}
