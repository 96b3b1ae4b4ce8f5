/*
 * Acts as the body of Koin definitions, choosing what to build by the kind number given at
 * construction; Koin calls invoke with the resolving scope each time such a definition must
 * produce a value. Some kinds construct a new object and pull its constructor arguments from the
 * same scope. Others only ask the scope for another concrete class, so different lookup types can
 * lead to one object. Whether a call gives a fresh or shared object depends on how each definition
 * is registered, not on this code.
 */
package app.koin.definitions

import com.work.app.BaseApplication
import com.work.app.other.ApkDownloadController
import com.work.app.other.EventsLogActions
import com.work.app.other.impl.ACCheckParamsProviderImpl
import com.work.app.other.impl.ActualActivityProviderImpl
import com.work.app.other.impl.ActualContextProviderImpl
import com.work.app.other.impl.BannerSizesImpl
import com.work.app.other.impl.EventsImpl
import com.work.app.other.impl.LiveVideosLoggerImpl
import com.work.app.other.impl.LivechatActualizerImpl
import com.work.app.other.impl.MainNavCmdPipelineImpl
import com.work.app.other.impl.NavCmdPipelineImpl
import com.work.app.other.impl.OrdinarItemBridgeImpl
import com.work.app.other.impl.SportsSortingImpl
import com.work.app.other.navigation.NavCmdPipelineNewImpl
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.report.impl.LocalEventsReport
import com.work.app.repository.impl.CountryCodeProviderImpl
import com.work.app.storage.impl.ABTestStorageImpl
import com.work.app.storage.impl.CommonStorageImpl
import com.work.app.storage.impl.StoriesStatisticsStorageImpl
import com.work.app.ui.resultsFlow.impl.ResultsBridgeImpl
import com.work.app.ui.santevaDialogFlow.impl.SantevaDialogContractImpl
import com.work.app.ui.storiesFlow.StoriesComponentController
import com.work.app.uiCore.gif.GifDecoderHelper
import com.work.app.uiCoreCompose.routing.composeDialog.impl.ComposeDialogsRoutingHostImpl
import com.work.app.uiCoreCompose.routing.popupWindow.impl.PopupWindowsHostImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

// Shared Koin definition body; [kind] selects which dependency gets built.
class ServiceDefinitions(
    val kind: Int
) : Function2<Scope, ParametersHolder, Any?> {

    /**
     * The when must cover every registered kind explicitly. Any number it misses, negative or
     * above 28, falls into the else branch and quietly builds a popup host instead of failing.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any? = when (kind) {
        0 -> with(scope) {
                // Several arguments use a plain get(), so Koin infers the requested type from the
                // constructor parameter. Arguments with an explicit concrete type need that exact
                // class registered in the scope.
                ACCheckParamsProviderImpl(
                    abTestStorage = get<ABTestStorageImpl>(),
                    commonStorage = get<CommonStorageImpl>(),
                    deviceUUIDHolder = get(),
                    languageIdProvider = get(),
                    countryCodeProvider = get<CountryCodeProviderImpl>()
                )
            }
        1 -> with(scope) {
                ApkDownloadController(
                    context = androidContext(),
                    preferences = get(named("shared_prefs"))
                )
            }
        2 -> with(scope) {
                // The cast throws a ClassCastException if the running Application is not a
                // BaseApplication.
                androidApplication() as BaseApplication
            }
        3 -> with(scope) {
                LivechatActualizerImpl(
                    context = androidApplication(),
                    remoteSettingsGetter = get<RemoteSettingsStorage>(),
                    livechatWebRepository = get()
                )
            }
        4 -> ActualActivityProviderImpl()
        5 -> ResultsBridgeImpl()
        6 -> with(scope) {
                // Returns whatever the scope resolves for ActualActivityProviderImpl, so kind 4
                // must be registered for that class. This alias shares the instance only if kind 4
                // is a single.
                get<ActualActivityProviderImpl>()
            }
        7 -> with(scope) {
                StoriesComponentController(
                    appReport = get(),
                    navCmdPipeline = get<NavCmdPipelineImpl>(),
                    storiesElementLoader = get(),
                    statisticsStorage = get<StoriesStatisticsStorageImpl>()
                )
            }
        8 -> with(scope) {
                // The context provider depends on the same activity-provider lookup as kind 6, so
                // both see the activity state of one object when that definition is a single.
                ActualContextProviderImpl(
                    applicationContext = androidApplication(),
                    actualActivityProvider = get<ActualActivityProviderImpl>()
                )
            }
        9 -> with(scope) {
                // Kinds 9, 10, 15, 16, 20, 22, 25 and 26 follow the same alias pattern: they
                // delegate to the definition of a concrete class built by another kind. For
                // example, 10 delegates to 11, 15 and 16 to 19, and 26 to 27.
                get<ActualContextProviderImpl>()
            }
        10 -> with(scope) {
                get<OrdinarItemBridgeImpl>()
            }
        11 -> OrdinarItemBridgeImpl()
        12 -> with(scope) {
                LiveVideosLoggerImpl(application = androidApplication())
            }
        13 -> with(scope) {
                EventsLogActions(navCmdPipeline = get<NavCmdPipelineImpl>(), localEventsReport = get<LocalEventsReport>())
            }
        14 -> with(scope) {
                GifDecoderHelper(context = androidContext())
            }
        15 -> with(scope) {
                get<EventsImpl>()
            }
        16 -> with(scope) {
                get<EventsImpl>()
            }
        17 -> with(scope) {
                SantevaDialogContractImpl(
                    linkResolver = get(),
                    contentMapper = get(),
                    navCmdPipeline = get()
                )
            }
        // This id string matches the one the else branch gives the popup host.
        18 -> ComposeDialogsRoutingHostImpl(id = "secondary")
        19 -> EventsImpl()
        20 -> with(scope) {
                get<BannerSizesImpl>()
            }
        21 -> BannerSizesImpl()
        22 -> with(scope) {
                get<SportsSortingImpl>()
            }
        23 -> SportsSortingImpl()
        24 -> NavCmdPipelineImpl()
        25 -> with(scope) {
                get<NavCmdPipelineImpl>()
            }
        26 -> with(scope) {
                get<MainNavCmdPipelineImpl>()
            }
        27 -> MainNavCmdPipelineImpl()
        // This builds a pipeline class separate from NavCmdPipelineImpl in kind 24. Consumers
        // asking for NavCmdPipelineImpl never receive this object.
        28 -> NavCmdPipelineNewImpl()
        else -> PopupWindowsHostImpl(id = "secondary")
    }
}
