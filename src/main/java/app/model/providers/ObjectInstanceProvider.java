/*
 * Integer-dispatched Function0 that does three kinds of work. Variants 0 through 15 return
 * serializers from model classes. Variants 16 through 25 perform a side effect or nothing and
 * return Unit. Variants 26 onward build objects: a default login handler, a one-item call result,
 * an ObjectSerializer for a singleton and, for any other value, a new OkHttpClient. Unit.INSTANCE
 * is read once up front and shared by every Unit-returning branch.
 */
package app.model.providers;

import com.work.app.model.SendCodeSource;
import com.work.app.model.StatisticsDialogBundle;
import com.work.app.model.TeamWithLogo;
import com.work.app.model.Text;
import com.work.app.model.TotalOrHandicapChanging;
import com.work.app.model.UpdateBy;
import com.work.app.model.User;
import com.work.app.model.UserType;
import com.work.app.model.WebContent;
import com.work.app.model.WebGamesBundle;
import com.work.app.model.WebViewBundle;
import com.work.app.model.livechat.handlers.LCLoginHandler;
import com.work.app.navigation.events.GlobalEventsHolderKt;
import com.work.app.ui.authorization.flows.recovery.RealRecoveryFlowComponent;
import com.work.app.ui.basketFlow.item.MultiItem;
import com.work.app.ui.basketFlow.item.OrdinarItem;

import io.ktor.client.engine.okhttp.OkHttpEngine;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ObjectSerializer;

import okhttp3.OkHttpClient;

public final class ObjectInstanceProvider implements Function0 {
    /** Selects which factory {@link #invoke()} calls. */
    public final int variant;

    /**
     * No validation; values above 28 or below 0 all reach the OkHttpClient branch.
     */
    public ObjectInstanceProvider(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                return SendCodeSource.Continue.objectSerializer();
            case 1:
                return StatisticsDialogBundle.createFormatSerializer();
            case 2:
                return TeamWithLogo.createAppearedInMatchesSerializer();
            case 3:
                return TeamWithLogo.AppearedInMatches.createAppearedAsSerializer();
            case 4:
                return Text.textWrapperSerializer();
            case 5:
                return TotalOrHandicapChanging.buildSealedSerializer();
            case 6:
                return TotalOrHandicapChanging.HasChanges.buildListSerializer();
            case 7:
                return TotalOrHandicapChanging.HasNotChanges.buildObjectSerializer();
            case 8:
                return UpdateBy.createSerializer();
            case 9:
                return User.emailStatusSerializer();
            case 10:
                return UserType.statusSerializer();
            case 11:
                return WebContent.serializer2();
            case 12:
                return WebContent.Url.headersSerializer();
            case 13:
                return WebGamesBundle.pageSerializer();
            case 14:
                return WebViewBundle.titleSerializer();
            case 15:
                return WebViewBundle.webContentSerializer();
            case 16:
                // Under Java's rules, reading a static field of MultiItem triggers MultiItem's
                // class initialization if it has not run yet. The value itself is not used, and
                // the branch yields Unit.
                MultiItem.Companion companion = MultiItem.Companion;
                return unit;
            case 17:
                MultiItem.Companion companion2 = MultiItem.Companion;
                return unit;
            case 18:
                MultiItem.Companion companion3 = MultiItem.Companion;
                return unit;
            case 19:
                return unit;
            case 20:
                // Same as the MultiItem branches above, applied to OrdinarItem.
                OrdinarItem.Companion companion4 = OrdinarItem.Companion;
                return unit;
            case 21:
                OrdinarItem.Companion companion5 = OrdinarItem.Companion;
                return unit;
            case 22:
                OrdinarItem.Companion companion6 = OrdinarItem.Companion;
                return unit;
            case 23:
                return unit;
            case 24:
                // Passes the route template as written, braces included; its placeholders are not
                // substituted in this call.
                GlobalEventsHolderKt.scrollContent("/network_viewer_http_data/{screen_bundle}/{no_anim}");
                return unit;
            case 25:
                return unit;
            case 26:
                return LCLoginHandler.createDefault();
            case 27:
                return CollectionsKt.R(RealRecoveryFlowComponent.ChildConfig.PhoneConfig.INSTANCE);
            case 28:
                // Builds a kotlinx ObjectSerializer for the PhoneConfig singleton, with its fully
                // qualified class name as the serial name and no annotations. Serializing and
                // deserializing therefore map to that one INSTANCE, though a new serializer object
                // is created on each call.
                return new ObjectSerializer("com.work.app.ui.authorization.flows.recovery.RealRecoveryFlowComponent.ChildConfig.PhoneConfig", RealRecoveryFlowComponent.ChildConfig.PhoneConfig.INSTANCE, new Annotation[0]);
            default:
                // Each call builds a separate OkHttpClient with the builder's default settings.
                // Callers that invoke repeatedly get distinct clients, each with its own
                // connection pool and dispatcher.
                OkHttpEngine.Companion companion7 = OkHttpEngine.i;
                return new OkHttpClient.Builder().build();
        }
    }
}
