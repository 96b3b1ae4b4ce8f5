/*
 * Builds dependency instances for a Koin container, with one construction recipe per integer
 * index. Each KoinDefinitionDispatcher2 is fixed to one index and serves as a definition function,
 * so Koin calls invoke with the resolving Scope and the caller's ParametersHolder. The chosen
 * branch pulls its collaborators from that scope, by type and sometimes by qualifier, and returns
 * the result. Only branches 13 and 14 read the holder; indexes 0 to 28 have explicit branches and
 * every other value falls through to the AppReportImpl recipe.
 */
package app.koin.definitions

import android.content.SharedPreferences
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.handler.impl.LoginErrorMessageHandler
import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.handler.impl.RegistrationErrorMessageHandler
import com.work.app.mapper.TeamsLogoMapper
import com.work.app.mapper.impl.TeamsLogoMapperImpl
import com.work.app.model.AppReportDelegateList
import com.work.app.network.ApiScope
import com.work.app.network.impl.ApiScopeImpl
import com.work.app.network.provider.InternalAdminApiHelper
import com.work.app.network.provider.LanguageIdProvider
import com.work.app.network.provider.impl.RotatorApiProvider
import com.work.app.network.proxy.ProxyModeProvider
import com.work.app.other.ACCheckParamsProvider
import com.work.app.other.ApkDownloadController
import com.work.app.other.NavCmdPipeline
import com.work.app.other.StoriesElementLoader
import com.work.app.other.impl.NavCmdPipelineImpl
import com.work.app.remote.CdnConfigLoader
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.report.AppReport
import com.work.app.report.ErrorReport
import com.work.app.report.impl.AdminReport
import com.work.app.report.impl.AppReportImpl
import com.work.app.report.impl.ClickHouseReport
import com.work.app.report.impl.ClickHouseReportV2
import com.work.app.report.impl.FirebaseReport
import com.work.app.report.impl.LocalEventsReport
import com.work.app.report.impl.SentryReport
import com.work.app.repository.impl.RecoveryRepositoryImpl
import com.work.app.repository.impl.RulesRepositoryImpl
import com.work.app.repository.impl.TeamsLogoRepositoryImpl
import com.work.app.storage.SecretStorage
import com.work.app.storage.impl.CommonStorageImpl
import com.work.app.storage.impl.CustomApiUrlsStorageImpl
import com.work.app.storage.impl.HttpDataStorageImpl
import com.work.app.storage.impl.ProxySettingsImpl
import com.work.app.storage.impl.RegistrationStorageImpl
import com.work.app.storage.impl.StoriesStatisticsStorageImpl
import com.work.app.storage.impl.TeamsLogoStorageImpl
import com.work.app.ui.helpOfUserFlow.HelpOfUserDialogContentMapper
import com.work.app.ui.helpOfUserFlow.impl.HelpOfUserDialogContractImpl
import com.work.app.ui.secret.nested.accessDialog.impl.AccessDialogContractImpl
import com.work.app.ui.storiesFlow.StoriesComponentController
import com.work.app.ui.updateFlow.descriptionDialog.UpdateDescriptionDialogContentMapper
import com.work.app.ui.updateFlow.descriptionDialog.impl.UpdateDescriptionDialogContractImpl
import com.work.app.ui.updateFlow.descriptionDialog.model.UpdateDescriptionDialogModel
import com.work.app.uiCoreCompose.routing.composeDialog.impl.ComposeDialogsRoutingHostImpl
import com.work.app.uiCoreCompose.routing.popupWindow.impl.PopupWindowsHostImpl
import com.work.app.util.createInterceptors
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Implements Function2 so an instance can be passed wherever Koin expects a definition lambda;
 * index is set once and picks the same branch on every call.
 */
class KoinDefinitionDispatcher2(val index: Int) : Function2<Scope, ParametersHolder, Any?>
{
  /**
   * Kotlin evaluates constructor arguments left to right, so each branch resolves its dependencies
   * in the written order, and a missing definition makes Koin's get throw before any object is
   * built.
   */
  override fun invoke(
    scope: Scope,
    holder: ParametersHolder,
  ): Any? =
    when (index)
    {
      // Resolves by the ApiScope type key, while branch 5 asks for ApiScopeImpl; Koin matches on
      // the requested type, so the two only meet if ApiScopeImpl is also bound under ApiScope.
      0 ->
        scope.run {
          RecoveryRepositoryImpl(
            get<ApiScope>(
              qualifier = null,
              parameters = null,
            ),
          )
        }

      // Passing null for qualifier and parameters behaves like a plain get, resolving the default
      // unnamed definition of each type.
      1 ->
        scope.run {
          RegistrationErrorMessageHandler(
            get<LoginErrorMessageHandler>(
              qualifier = null,
              parameters = null,
            ),
            get<ErrorReport>(
              qualifier = null,
              parameters = null,
            ),
          )
        }

      // Constructs nothing: it returns whatever the scope resolves for RegistrationStorageImpl,
      // such as the object branch 3 builds, so another binding can reuse that storage without
      // creating a second one.
      2 -> scope.run { get<RegistrationStorageImpl>() }

      3 ->
        scope.run {
          // Requires a SharedPreferences definition registered under the name shared_prefs; an
          // unqualified SharedPreferences definition would not satisfy this lookup.
          RegistrationStorageImpl(
            get<SharedPreferences>(qualifier = named("shared_prefs")),
          )
        }

      4 ->
        scope.run {
          RulesRepositoryImpl(
            get<ApiScope>(
              qualifier = null,
              parameters = null,
            ),
            get<LanguageIdProvider>(),
            get<RemoteSettingsStorage>(),
          )
        }

      5 ->
        scope.run {
          // Takes the concrete ApiScopeImpl and TeamsLogoStorageImpl types, so those exact classes
          // must be resolvable, not just their interfaces.
          TeamsLogoRepositoryImpl(
            get<ApiScopeImpl>(),
            get<TeamsLogoMapper>(),
            get<TeamsLogoStorageImpl>(),
            get<RemoteSettingsStorage>(),
            get<ACCheckParamsProvider>(),
          )
        }

      6 -> scope.run { TeamsLogoMapperImpl() }

      7 ->
        scope.run {
          // androidApplication() throws if the Koin application was started without an Android
          // context.
          TeamsLogoStorageImpl(
            androidApplication(),
          )
        }

      8 ->
        scope.run {
          CdnConfigLoader(
            androidApplication(),
            get<InternalAdminApiHelper>(),
            get<HttpDataStorageImpl>(),
          )
        }

      // createInterceptors() runs each time this branch runs, so every RotatorApiProvider built
      // here gets its own interceptor list.
      9 -> scope.run { RotatorApiProvider(get<CustomApiUrlsStorageImpl>(), get<HttpDataStorageImpl>(), createInterceptors()) }

      10 ->
        scope.run {
          // Resolves RotatorApiProvider, the type branch 9 builds, together with the same
          // CustomApiUrlsStorageImpl type that branch 9 also needs.
          ProxyModeProvider(
            androidApplication(),
            get<CommonStorageImpl>(),
            get<ProxySettingsImpl>(),
            get<RotatorApiProvider>(),
            get<CustomApiUrlsStorageImpl>(),
            get<RemoteSettingsStorage>(),
          )
        }

      11 -> scope.run { InternalAdminApiHelper(get<LanguageIdProvider>()) }

      12 ->
        scope.run {
          AccessDialogContractImpl(
            get<SecretStorage>(),
            get<RemoteSettingsGetter>(),
          )
        }

      13 ->
        scope.run {
          // The caller must pass a String at parameter position 0 when requesting this contract,
          // for example through parametersOf; if that slot is missing, elementAt fails.
          HelpOfUserDialogContractImpl(
            get<RemoteSettingsGetter>(),
            holder.elementAt<String>(0, String::class),
            get<HelpOfUserDialogContentMapper>(),
            get<DeepLinkAnalyzer>(),
          )
        }

      14 ->
        scope.run {
          // Parameter position 0 must hold an UpdateDescriptionDialogModel, even though it is the
          // fourth constructor argument; the other five arguments come from the scope.
          UpdateDescriptionDialogContractImpl(
            get<NavCmdPipeline>(),
            get<NetworkErrorMessageHandler>(),
            get<ApkDownloadController>(),
            holder.elementAt<UpdateDescriptionDialogModel>(0, UpdateDescriptionDialogModel::class),
            get<AppReport>(),
            get<UpdateDescriptionDialogContentMapper>(),
          )
        }

      // Hosts differ only by the id string; several indexes build identical hosts, so which id a
      // screen receives depends on the index it was registered with.
      15 -> scope.run { PopupWindowsHostImpl(id = "secondary") }

      16 ->
        scope.run {
          // Branches 20, 21, 24 and 27 build the same StoriesComponentController from the same
          // four lookups; each run of a branch creates a new controller.
          StoriesComponentController(
            get<AppReport>(),
            get<NavCmdPipelineImpl>(),
            get<StoriesElementLoader>(),
            get<StoriesStatisticsStorageImpl>(),
          )
        }

      // Branches 22 and 28 build the same secondary dialogs host, and branch 25 builds the main
      // one.
      17 -> scope.run { ComposeDialogsRoutingHostImpl(id = "secondary") }

      18 -> scope.run { PopupWindowsHostImpl(id = "secondary") }

      19 -> scope.run { PopupWindowsHostImpl(id = "main") }

      20 ->
        scope.run {
          StoriesComponentController(
            get<AppReport>(),
            get<NavCmdPipelineImpl>(),
            get<StoriesElementLoader>(),
            get<StoriesStatisticsStorageImpl>(),
          )
        }

      21 ->
        scope.run {
          StoriesComponentController(
            get<AppReport>(),
            get<NavCmdPipelineImpl>(),
            get<StoriesElementLoader>(),
            get<StoriesStatisticsStorageImpl>(),
          )
        }

      22 -> scope.run { ComposeDialogsRoutingHostImpl(id = "secondary") }

      23 -> scope.run { PopupWindowsHostImpl(id = "secondary") }

      24 ->
        scope.run {
          StoriesComponentController(
            get<AppReport>(),
            get<NavCmdPipelineImpl>(),
            get<StoriesElementLoader>(),
            get<StoriesStatisticsStorageImpl>(),
          )
        }

      25 -> scope.run { ComposeDialogsRoutingHostImpl(id = "main") }

      26 -> scope.run { PopupWindowsHostImpl(id = "main") }

      27 ->
        scope.run {
          StoriesComponentController(
            get<AppReport>(),
            get<NavCmdPipelineImpl>(),
            get<StoriesElementLoader>(),
            get<StoriesStatisticsStorageImpl>(),
          )
        }

      28 -> scope.run { ComposeDialogsRoutingHostImpl(id = "secondary") }

      else ->
        scope.run {
          // getOrNull passes null when no AppReportDelegateList is defined, unlike the other seven
          // arguments, which must all resolve. This branch also handles negative indexes and any
          // index above 28.
          AppReportImpl(
            getOrNull<AppReportDelegateList>(),
            androidApplication(),
            get<AdminReport>(),
            get<SentryReport>(),
            get<FirebaseReport>(),
            get<ClickHouseReport>(),
            get<ClickHouseReportV2>(),
            get<LocalEventsReport>(),
          )
        }
    }
}
