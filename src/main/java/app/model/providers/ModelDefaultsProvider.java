/*
 * Supplies one model value on demand, chosen by a fixed integer variant. Most branches call a
 * serializer factory on a model class, while variants 13 through 18 read Global's navigation
 * style, match card type, theme and fractional-coefficients setting. Variants 0 to 28 map to the
 * listed calls in order, and any other value, negative or above 28, falls to
 * Payment.paymentDirectionSerializer. Nothing is cached here, so each invoke repeats its call.
 */
package app.model.providers;

import com.work.app.model.BonusAvailabilityPeriod;
import com.work.app.model.BonusesSnapshot;
import com.work.app.model.ChampMatchesParameters;
import com.work.app.model.CountryInfo;
import com.work.app.model.CountryInfoKt;
import com.work.app.model.CustomApiUrl;
import com.work.app.model.CustomApiUrls;
import com.work.app.model.DeeplinkAnalyticsBundle;
import com.work.app.model.ErrorMessage;
import com.work.app.model.Global;
import com.work.app.model.MainNavCmdBundle;
import com.work.app.model.MatchVideoIdCheck;
import com.work.app.model.MatchesIds;
import com.work.app.model.OddinBundle;
import com.work.app.model.Payment;

import kotlin.jvm.functions.Function0;

public final class ModelDefaultsProvider implements Function0 {
    /** Selects which factory {@link #invoke()} calls. */
    public final int variant;

    /**
     * No range check; the value is only interpreted when invoke runs.
     */
    public ModelDefaultsProvider(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Callers select a branch by raw number, so renumbering or reordering any case changes
        // what existing call sites receive.
        switch (this.variant) {
            // For example, variant 2 yields BonusesSnapshot.stringSetSerializer0(), and variant 30
            // yields the default.
            case 0:
                return BonusAvailabilityPeriod.Unlimited.createSerializer2();
            case 1:
                return BonusesSnapshot.stringSetSerializer();
            case 2:
                return BonusesSnapshot.stringSetSerializer0();
            case 3:
                return BonusesSnapshot.stringSetSerializer1();
            case 4:
                return ChampMatchesParameters.createEntriesSerializer();
            case 5:
                return CountryInfo.cityCodesSerializer();
            case 6:
                return CountryInfo.phonePrefixListSerializer();
            case 7:
                return CountryInfoKt.createSerializer();
            case 8:
                return CustomApiUrl.entriesSerializer();
            case 9:
                return CustomApiUrls.listSerializer();
            case 10:
                return DeeplinkAnalyticsBundle.callFromSourceSerializer();
            case 11:
                return ErrorMessage.createTitleSerializer();
            case 12:
                return ErrorMessage.createMessageSerializer();
            case 13:
                // These Global reads run at invoke time. An instance built earlier still reports
                // whatever Global returns at the moment it is finally called.
                return Global.getNavigationStyleFlow();
            case 14:
                return Global.getCurrentMatchCardType();
            case 15:
                return Global.getCurrentNavigationStyle();
            case 16:
                return Global.getCurrentTheme();
            case 17:
                return Global.isFractionalCoefficientsEnabled();
            case 18:
                return Global.getCurrentThemeFlow();
            case 19:
                return MainNavCmdBundle.hideOrdinarStrategySerializer();
            case 20:
                return MatchVideoIdCheck.matchTypeSerializer();
            case 21:
                return MatchesIds.longListSerializer();
            case 22:
                return OddinBundle.textWrapperSerializer();
            case 23:
                return Payment.nameSerializer();
            case 24:
                return Payment.bonusTextSerializer();
            case 25:
                return Payment.alertSerializer();
            case 26:
                return Payment.descriptionSerializer();
            case 27:
                return Payment.additionalLinkSerializer();
            case 28:
                return Payment.webDisplayTypeSerializer();
            // Catch-all: 29 and every other unlisted value land here rather than failing.
            default:
                return Payment.paymentDirectionSerializer();
        }
    }
}
