/*
 * Creates storage and settings objects for Koin, choosing one by the integer index passed to the
 * constructor. Some indices construct an implementation from the Application, from a
 * SharedPreferences instance requested under the "shared_prefs" qualifier, or from other
 * dependencies resolved from the scope. Other indices fetch an implementation class from the scope
 * and return it, so the interface binding reuses that class's definition. The fallback branch
 * opens a SharedPreferences file, the same type the other branches ask for. Results are typed Any,
 * so the registration that uses an instance decides which type it exposes.
 */
package app.koin.definitions

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import com.work.app.other.ACCheckParamsProvider
import com.work.app.other.NavCmdPipeline
import com.work.app.other.impl.ActualContextProviderImpl
import com.work.app.other.impl.NavCmdPipelineImpl
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.repository.CurrenciesRepository
import com.work.app.storage.ABTestStorage
import com.work.app.storage.ApplicationRuntimeStorage
import com.work.app.storage.BetSettings
import com.work.app.storage.CategoriesStorage
import com.work.app.storage.ChannelStorage
import com.work.app.storage.CustomApiSignStorage
import com.work.app.storage.CustomApiUrlsStorage
import com.work.app.storage.GameSettings
import com.work.app.storage.LanguageSettings
import com.work.app.storage.MatchCache
import com.work.app.storage.ProxySettings
import com.work.app.storage.SplashScreensStorage
import com.work.app.storage.UISettings
import com.work.app.storage.impl.ABTestStorageImpl
import com.work.app.storage.impl.ApplicationRuntimeStorageImpl
import com.work.app.storage.impl.BetSettingsImpl
import com.work.app.storage.impl.CategoriesStorageImpl
import com.work.app.storage.impl.ChannelStorageImpl
import com.work.app.storage.impl.CustomApiSignStorageImpl
import com.work.app.storage.impl.CustomApiUrlsStorageImpl
import com.work.app.storage.impl.FirstLaunchStorageImpl
import com.work.app.storage.impl.GameSettingsImpl
import com.work.app.storage.impl.HelpOfUserStorageImpl
import com.work.app.storage.impl.LanguageSettingsImpl
import com.work.app.storage.impl.MainStorageImpl
import com.work.app.storage.impl.MatchCacheImpl
import com.work.app.storage.impl.NewBonusesStorageImpl
import com.work.app.storage.impl.ProxySettingsImpl
import com.work.app.storage.impl.ShowEnableNotificationStorageImpl
import com.work.app.storage.impl.SplashScreensStorageImpl
import com.work.app.storage.impl.UISettingsImpl
import com.work.app.storage.impl.UserAdditionalStorageImpl
import com.work.app.util.putBoolean

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The index alone selects the branch of invoke. Indices 0 to 28 each have their own branch, and
 * any other value, including a negative one, reaches the fallback.
 */
class StorageDefinition(val index: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Matches Koin's definition signature of scope plus parameters, so an instance can serve as a
     * definition's factory function. The holder argument is never read.
     */
    override operator fun invoke(scope: Scope, holder: ParametersHolder): Any {
        // Dependencies are looked up through scope.get only when a branch runs. The module order
        // of definitions therefore does not matter, as long as each requested type is registered
        // by the time this is invoked.
        return when (index) {
            0 -> {
                scope.androidApplication()
                MainStorageImpl()
            }
            1 -> {
                HelpOfUserStorageImpl()
            }
            2 -> {
                // Asks for the SharedPreferences bound under this name rather than an unqualified
                // one. Koin throws if no definition with that qualifier exists.
                val qualifier = named("shared_prefs")
                val preferences = scope.get<SharedPreferences>(SharedPreferences::class, qualifier)
                ABTestStorageImpl(preferences)
            }
            3 -> {
                // Resolving by the implementation class returns whatever the scope holds for that
                // class instead of constructing a second object. The same pattern recurs in the
                // other one-line branches.
                scope.get<ABTestStorage>(ABTestStorageImpl::class)
            }
            4 -> {
                scope.get<ProxySettings>(ProxySettingsImpl::class)
            }
            5 -> {
                scope.get<CustomApiSignStorage>(CustomApiSignStorageImpl::class)
            }
            6 -> {
                val qualifier = named("shared_prefs")
                val preferences = scope.get<SharedPreferences>(SharedPreferences::class, qualifier)
                ProxySettingsImpl(preferences)
            }
            7 -> {
                scope.get<UISettings>(UISettingsImpl::class)
            }
            8 -> {
                val impl = scope.get<ActualContextProviderImpl>(ActualContextProviderImpl::class)
                val qualifier = named("shared_prefs")
                val preferences = scope.get<SharedPreferences>(SharedPreferences::class, qualifier)
                UISettingsImpl(preferences, impl)
            }
            9 -> {
                scope.get<BetSettings>(BetSettingsImpl::class)
            }
            10 -> {
                scope.get<SplashScreensStorage>(SplashScreensStorageImpl::class)
            }
            11 -> {
                val qualifier = named("shared_prefs")
                val preferences = scope.get<SharedPreferences>(SharedPreferences::class, qualifier)
                BetSettingsImpl(preferences)
            }
            12 -> {
                scope.get<GameSettings>(GameSettingsImpl::class)
            }
            13 -> {
                // GameSettingsImpl needs the currency repository and the remote settings storage
                // besides preferences. All three are fetched from the same scope each time this
                // branch runs.
                val repository = scope.get<CurrenciesRepository>(CurrenciesRepository::class)
                val storage = scope.get<RemoteSettingsStorage>(RemoteSettingsStorage::class)
                val qualifier = named("shared_prefs")
                val preferences = scope.get<SharedPreferences>(SharedPreferences::class, qualifier)
                GameSettingsImpl(preferences, repository, storage)
            }
            14 -> {
                scope.get<LanguageSettings>(LanguageSettingsImpl::class)
            }
            15 -> {
                // Constructors that take the Application get it from Koin's Android extension.
                // That extension throws if Koin was started without an Android context.
                val application: Application = scope.androidApplication()
                LanguageSettingsImpl(application)
            }
            16 -> {
                val qualifier = named("shared_prefs")
                val preferences = scope.get<SharedPreferences>(SharedPreferences::class, qualifier)
                val pipeline = scope.get<NavCmdPipeline>(NavCmdPipelineImpl::class)
                val storage = scope.get<ApplicationRuntimeStorage>(ApplicationRuntimeStorageImpl::class)
                // The getter is resolved through RemoteSettingsStorage's class. So the remote
                // settings storage object is handed over under its RemoteSettingsGetter type.
                val getter = scope.get<RemoteSettingsGetter>(RemoteSettingsStorage::class)
                val provider = scope.get<ACCheckParamsProvider>(ACCheckParamsProvider::class)
                ShowEnableNotificationStorageImpl(preferences, pipeline, storage, getter, provider)
            }
            17 -> {
                val qualifier = named("shared_prefs")
                val preferences = scope.get<SharedPreferences>(SharedPreferences::class, qualifier)
                CustomApiSignStorageImpl(preferences)
            }
            18 -> {
                scope.get<CategoriesStorage>(CategoriesStorageImpl::class)
            }
            19 -> {
                val application: Application = scope.androidApplication()
                CategoriesStorageImpl(application)
            }
            20 -> {
                val application: Application = scope.androidApplication()
                NewBonusesStorageImpl(application)
            }
            21 -> {
                val application: Application = scope.androidApplication()
                val qualifier = named("shared_prefs")
                val preferences = scope.get<SharedPreferences>(SharedPreferences::class, qualifier)
                SplashScreensStorageImpl(application, preferences)
            }
            22 -> {
                val qualifier = named("shared_prefs")
                val preferences = scope.get<SharedPreferences>(SharedPreferences::class, qualifier)
                UserAdditionalStorageImpl(preferences)
            }
            23 -> {
                scope.get<CustomApiUrlsStorage>(CustomApiUrlsStorageImpl::class)
            }
            24 -> {
                val application: Application = scope.androidApplication()
                CustomApiUrlsStorageImpl(application)
            }
            25 -> {
                scope.get<ChannelStorage>(ChannelStorageImpl::class)
            }
            26 -> {
                val qualifier = named("shared_prefs")
                val preferences = scope.get<SharedPreferences>(SharedPreferences::class, qualifier)
                ChannelStorageImpl(preferences)
            }
            27 -> {
                val qualifier = named("shared_prefs")
                val preferences = scope.get<SharedPreferences>(SharedPreferences::class, qualifier)
                // The new storage object does not depend on the flag. With no stored key,
                // getBoolean returns the default true and the branch writes false, so later reads
                // of that key see false. A stored false skips the write, and either way this
                // FirstLaunchStorageImpl is returned.
                val impl = FirstLaunchStorageImpl()
                // Clears the first-launch flag once it has been read
                if (preferences.getBoolean("flsi_is_first_launch", true)) {
                    preferences.putBoolean("flsi_is_first_launch", false)
                }
                impl
            }
            28 -> {
                scope.get<MatchCache>(MatchCacheImpl::class)
            }
            else -> {
                // Every index without its own branch lands here and opens a preferences file whose
                // name comes from a string resource.
                val context: Context = scope.androidContext()
                // Mode 0 is Context.MODE_PRIVATE, so the file belongs to this application.
                val sharedPreferences = context.getSharedPreferences(
                    context.getString(com.olimp.app.R.string.shared_preferences_key),
                    0
                )
                // Returns the SharedPreferences object itself rather than a storage wrapper. This
                // makes this branch the one in this class that can back a SharedPreferences
                // definition.
                sharedPreferences
            }
        }
    }
}
