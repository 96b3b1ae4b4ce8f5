/*
 * Builds, on demand, the Koin parameter holder that a navigation destination's screen receives,
 * choosing how to read the bundle by an index fixed at construction. Each instance is a
 * no-argument function that holds one bundle; invoke casts that bundle to the type its index
 * expects and wraps the payload with parametersOf. The index and the bundle's runtime class must
 * match, because a mismatch only fails, with ClassCastException, when invoke runs, not when the
 * object is built.
 */
package com.work.app.navigation.subGraphs;

import com.work.app.ui.changePasswordFlow.ChangePasswordDestination;
import com.work.app.ui.customApiUrlFlow.CustomApiUrlDestination;
import com.work.app.ui.historyFlow.AbstractHistoryDestination;
import com.work.app.ui.lineFlow.LineDestination;
import com.work.app.ui.linksFlow.LinksDestination;
import com.work.app.ui.liveFlow.LiveMatchesDestination;
import com.work.app.ui.networkViewerFlow.domain.NVDomainDestination;
import com.work.app.ui.networkViewerFlow.exploreHttpData.NVExploreHttpDataDestination;
import com.work.app.ui.networkViewerFlow.httpData.NVHttpDataDestination;
import com.work.app.ui.settingsFlow.SettingsDestination;

import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

public final class DestinationParamsFactory implements Function0 {
	/**
	 * Selects the bundle type read in invoke: 0 history, 1 live matches, 2 line, 3 HTTP data, 4
	 * domain, 5 custom API URL, 6 links, 7 explore HTTP data, 8 settings, and any other value
	 * change password.
	 */
	public final int $caseIndex;
	/**
	 * Held untyped, so nothing checks its class until invoke casts it for the current index.
	 */
	public final Object bundle;

	public DestinationParamsFactory(Object obj, int i) {
		this.$caseIndex = i;
		this.bundle = obj;
	}

	// Wraps the data of the destination's bundle as Koin parameters
	@Override
	public final Object invoke() {
		switch ($caseIndex) {
			case 0:
				ComposableSingletons$PrimaryDestinationsGroupKt$1 instance = ComposableSingletons$PrimaryDestinationsGroupKt$1.instance;
				return ParametersHolderKt.parametersOf(((AbstractHistoryDestination.HistoryDestinationBundle) bundle).payload);
			case 1:
				ComposableSingletons$PrimaryDestinationsGroupKt$2 instance2 = ComposableSingletons$PrimaryDestinationsGroupKt$2.instance;
				return ParametersHolderKt.parametersOf(((LiveMatchesDestination.LiveMatchesBundle) bundle).payload);
			case 2:
				ComposableSingletons$PrimaryDestinationsGroupKt$lambda$743217195$1 instance3 = ComposableSingletons$PrimaryDestinationsGroupKt$lambda$743217195$1.instance;
				return ParametersHolderKt.parametersOf(((LineDestination.LineDestinationBundle) bundle).payload);
			case 3:
				ComposableSingletons$SecretDestinationsGroupKt$3 instance4 = ComposableSingletons$SecretDestinationsGroupKt$3.instance;
				return ParametersHolderKt.parametersOf(((NVHttpDataDestination.NVHttpDataBundle) bundle).payload);
			case 4:
				ComposableSingletons$SecretDestinationsGroupKt$4 instance5 = ComposableSingletons$SecretDestinationsGroupKt$4.instance;
				return ParametersHolderKt.parametersOf(((NVDomainDestination.NVDomainBundle) bundle).payload);
			case 5:
				ComposableSingletons$SecretDestinationsGroupKt$5 instance6 = ComposableSingletons$SecretDestinationsGroupKt$5.instance;
				return ParametersHolderKt.parametersOf(((CustomApiUrlDestination.CustomApiUrlBundle) bundle).payload);
			case 6:
				ComposableSingletons$SecretDestinationsGroupKt$lambda$1730204356$1 instance7 = ComposableSingletons$SecretDestinationsGroupKt$lambda$1730204356$1.INSTANCE;
				return ParametersHolderKt.parametersOf(((LinksDestination.LinksBundle) bundle).payload);
			case 7:
				ComposableSingletons$SecretDestinationsGroupKt$lambda$1753405248$1 instance8 = ComposableSingletons$SecretDestinationsGroupKt$lambda$1753405248$1.INSTANCE;
				// Only the explore-HTTP-data case passes two parameters, in the order payload then
				// extraPayload, so the receiving definition must read them by those positions;
				// index 7 yields a holder of size two, every other index a holder of size one.
				Object[] objArr = new Object[2];
				objArr[0] = ((NVExploreHttpDataDestination.NVExploreHttpDataBundle) bundle).payload;
				objArr[1] = ((NVExploreHttpDataDestination.NVExploreHttpDataBundle) bundle).extraPayload;
				return ParametersHolderKt.parametersOf(objArr);
			case 8:
				ComposableSingletons$SettingsDestinationsGroupKt$4 instance9 = ComposableSingletons$SettingsDestinationsGroupKt$4.instance;
				return ParametersHolderKt.parametersOf(((SettingsDestination.SettingsDestinationBundle) bundle).payload);
			// Any index outside 0 to 8, negative ones included, ends here and treats the bundle as
			// a change-password bundle.
			default:
				ComposableSingletons$SettingsDestinationsGroupKt$lambda$885744383$1 instance10 = ComposableSingletons$SettingsDestinationsGroupKt$lambda$885744383$1.instance;
				return ParametersHolderKt.parametersOf(((ChangePasswordDestination.ChangePasswordBundle) bundle).payload);
		}
	}
}
