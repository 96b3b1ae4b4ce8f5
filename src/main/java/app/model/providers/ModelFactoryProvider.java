/*
 * Integer-dispatched Function0 for payment, period, personal data, team, remote-config and
 * send-code models. invoke maps variants 0 through 28 to one static call each and sends every
 * other value to SendCodeSource.sealedSerializer. Most calls are serializer factories, but
 * variants 2 and 3 call PaymentListLayout.isTilesSegment and isForced. The variant is final, and
 * the selected call is made afresh on every invoke.
 */
package app.model.providers;

import com.work.app.model.Payment;
import com.work.app.model.PaymentListLayout;
import com.work.app.model.PaymentScreenBundle;
import com.work.app.model.PaymentsScreenBundle;
import com.work.app.model.Period;
import com.work.app.model.PersonalDataForm;
import com.work.app.model.ProceedTeam;
import com.work.app.model.RemoteConfigSource;
import com.work.app.model.SelectCountryBundle;
import com.work.app.model.SendCodeRequest;
import com.work.app.model.SendCodeResponse;
import com.work.app.model.SendCodeSource;

import kotlin.jvm.functions.Function0;

public final class ModelFactoryProvider implements Function0 {
    /** Selects which factory {@link #invoke()} calls. */
    public final int variant;

    /**
     * Any int is accepted; out-of-range values pick the default branch without any error.
     */
    public ModelFactoryProvider(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Example: variant 5 returns PaymentScreenBundle.paymentDirectionSerializer(), while
        // variant 29 or -4 returns SendCodeSource.sealedSerializer().
        switch (this.variant) {
            case 0:
                return Payment.redirectInfoListSerializer();
            case 1:
                return Payment.paymentAppInfoListSerializer();
            case 2:
                // Unlike the serializer-named calls around them, these return PaymentListLayout's
                // own results. Callers of variants 2 and 3 must handle whatever type those methods
                // produce.
                return PaymentListLayout.isTilesSegment();
            case 3:
                return PaymentListLayout.isForced();
            case 4:
                return PaymentScreenBundle.headersSerializer();
            case 5:
                return PaymentScreenBundle.paymentDirectionSerializer();
            case 6:
                return PaymentScreenBundle.paymentAppInfoListSerializer();
            case 7:
                return PaymentScreenBundle.paymentRedirectInfoListSerializer();
            case 8:
                return PaymentsScreenBundle.headersSerializer();
            case 9:
                return PaymentsScreenBundle.paymentDirectionSerializer();
            case 10:
                return Period.getTypeSerializer();
            case 11:
                return Period.getTimeUnitSerializer();
            case 12:
                return PersonalDataForm.secretQuestionSerializer();
            case 13:
                return ProceedTeam.appearedAsSerializer();
            case 14:
                // Variant 14 gives the sealed serializer for RemoteConfigSource as a whole.
                // Variants 15 through 21 each reach one nested source type's VPN status
                // serializer, one per source in the listed order.
                return RemoteConfigSource.createSealedSerializer();
            case 15:
                return RemoteConfigSource.CachedFromAdmin.getVpnStatusSerializer();
            case 16:
                return RemoteConfigSource.CachedFromCdn.getVpnStatusSerializer();
            case 17:
                return RemoteConfigSource.CachedFromFirebase.getVpnStatusSerializer();
            case 18:
                return RemoteConfigSource.Default.getVpnStatusSerializer();
            case 19:
                return RemoteConfigSource.RemoteFromAdmin.getVpnStatusSerializer();
            case 20:
                return RemoteConfigSource.RemoteFromCdn.getVpnStatusSerializer();
            case 21:
                return RemoteConfigSource.RemoteFromFb.getVpnStatusSerializer();
            case 22:
                return SelectCountryBundle.onSelectSerializer();
            case 23:
                return SelectCountryBundle.countryInfoListSerializer();
            case 24:
                // Same pattern for SendCodeRequest: 24 is the sealed parent, and 25 to 27 reach
                // the Push and Sms nested types.
                return SendCodeRequest.createSealedSerializer();
            case 25:
                return SendCodeRequest.Push.getSourceSerializer();
            case 26:
                return SendCodeRequest.Sms.getCaptchaSerializer();
            case 27:
                return SendCodeRequest.Sms.getSourceSerializer();
            case 28:
                return SendCodeResponse.getRequestSerializer();
            // Catch-all for 29 and every unlisted value.
            default:
                return SendCodeSource.sealedSerializer();
        }
    }
}
