/*
 * Builds two named SharedPreferences singles and a Firestore instance, and registers every storage
 * implementation as a singleton. "shared_prefs" is a private preferences file, and "secure_prefs"
 * is an encrypted file keyed from the Android Keystore. Most storages take "shared_prefs" by
 * qualifier, others take only the Application, and LastLoginStorageImpl is the only one here given
 * both. Some storages also depend on services from other modules: UISettingsImpl on
 * ActualContextProviderImpl, GameSettingsImpl on CurrenciesRepository and RemoteSettingsStorage,
 * and ShowEnableNotificationStorageImpl on navigation, runtime storage, remote settings and AC
 * check params. The trailing block aliases each interface to its Impl single.
 */
@file:JvmName("StorageDefinitionsKt")

package com.work.app.koin

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.work.app.other.ACCheckParamsProvider
import com.work.app.other.impl.ActualContextProviderImpl
import com.work.app.other.impl.NavCmdPipelineImpl
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.repository.CurrenciesRepository
import com.work.app.storage.ABTestStorage
import com.work.app.storage.ApplicationRuntimeStorage
import com.work.app.storage.AppsFlyerStorage
import com.work.app.storage.BalanceStorage
import com.work.app.storage.BetSettings
import com.work.app.storage.BitmapFileStorage
import com.work.app.storage.CategoriesStorage
import com.work.app.storage.ChannelStorage
import com.work.app.storage.CommonStorage
import com.work.app.storage.CustomApiSignStorage
import com.work.app.storage.CustomApiUrlsStorage
import com.work.app.storage.FAPromoCodeStorage
import com.work.app.storage.GameSettings
import com.work.app.storage.HelpOfUserStorage
import com.work.app.storage.LanguageSettings
import com.work.app.storage.LastLoginStorage
import com.work.app.storage.LinksStorage
import com.work.app.storage.LivechatUsingStateStorage
import com.work.app.storage.LocalCouponStorage
import com.work.app.storage.MainMatchesStorage
import com.work.app.storage.MainStorage
import com.work.app.storage.MatchCache
import com.work.app.storage.NetworkTrafficStorage
import com.work.app.storage.NewBonusesStorage
import com.work.app.storage.PersonalDataFormStorage
import com.work.app.storage.ProxySettings
import com.work.app.storage.PushTokenStorage
import com.work.app.storage.RemoteConfigStorage
import com.work.app.storage.SearchQueriesStorage
import com.work.app.storage.SecretStorage
import com.work.app.storage.SigmaExperimentsStorage
import com.work.app.storage.SpecialOffersStorage
import com.work.app.storage.SplashScreensStorage
import com.work.app.storage.SportsIdsSortingStorage
import com.work.app.storage.StatisticStorage
import com.work.app.storage.StoriesStatisticsStorage
import com.work.app.storage.UISettings
import com.work.app.storage.UserAdditionalStorage
import com.work.app.storage.UserStorage
import com.work.app.storage.impl.ABTestStorageImpl
import com.work.app.storage.impl.ApplicationRuntimeStorageImpl
import com.work.app.storage.impl.AppsFlyerStorageImpl
import com.work.app.storage.impl.BalanceStorageImpl
import com.work.app.storage.impl.BetSettingsImpl
import com.work.app.storage.impl.BitmapFileStorageImpl
import com.work.app.storage.impl.CategoriesStorageImpl
import com.work.app.storage.impl.ChannelStorageImpl
import com.work.app.storage.impl.CommonStorageImpl
import com.work.app.storage.impl.CustomApiSignStorageImpl
import com.work.app.storage.impl.CustomApiUrlsStorageImpl
import com.work.app.storage.impl.FAPromoCodeStorageImpl
import com.work.app.storage.impl.FirstLaunchStorageImpl
import com.work.app.storage.impl.GameSettingsImpl
import com.work.app.storage.impl.HelpOfUserStorageImpl
import com.work.app.storage.impl.HttpDataStorageImpl
import com.work.app.storage.impl.LanguageSettingsImpl
import com.work.app.storage.impl.LastLoginStorageImpl
import com.work.app.storage.impl.LinksStorageImpl
import com.work.app.storage.impl.LivechatUsingStateStorageImpl
import com.work.app.storage.impl.LocalCouponStorageImpl
import com.work.app.storage.impl.MainMatchesStorageImpl
import com.work.app.storage.impl.MainStorageImpl
import com.work.app.storage.impl.MatchCacheImpl
import com.work.app.storage.impl.NewBonusesStorageImpl
import com.work.app.storage.impl.PersonalDataFormStorageImpl
import com.work.app.storage.impl.ProxySettingsImpl
import com.work.app.storage.impl.PushTokenStorageImpl
import com.work.app.storage.impl.RegistrationNewStorageImpl
import com.work.app.storage.impl.RemoteConfigStorageImpl
import com.work.app.storage.impl.SearchQueriesStorageImpl
import com.work.app.storage.impl.SecretStorageImpl
import com.work.app.storage.impl.SegmenterStorageImpl
import com.work.app.storage.impl.ShowEnableNotificationStorageImpl
import com.work.app.storage.impl.SigmaExperimentsStorageImpl
import com.work.app.storage.impl.SpecialOffersStorageImpl
import com.work.app.storage.impl.SplashScreensStorageImpl
import com.work.app.storage.impl.SportsIdsSortingStorageImpl
import com.work.app.storage.impl.StatisticStorageImpl
import com.work.app.storage.impl.StoriesStatisticsStorageImpl
import com.work.app.storage.impl.UISettingsImpl
import com.work.app.storage.impl.UserAdditionalStorageImpl
import com.work.app.storage.impl.UserStorageImpl
import com.work.app.storage.impl.VersionStorageImpl
import com.work.app.util.putBoolean
import com.work.networkext.HttpDataStorage
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.koin.definitions.StorageDefinitions
import com.google.firebase.firestore.FirebaseFirestore

/**
 * Storages and the shared preferences they keep their values in. Each line follows the definition that app/koin/definitions builds for it.
 */
val storageDefinitions = module {
    // The instance comes from invoking the StorageDefinitions object with this scope and the
    // resolve parameters. If the result is not a FirebaseFirestore, the cast throws
    // ClassCastException on the first request.
    single { StorageDefinitions(7)(this, it) as FirebaseFirestore }
    // SharedPreferences is registered only under the qualifiers "shared_prefs" and "secure_prefs".
    // An unqualified get<SharedPreferences>() finds neither definition in this module.
    single(named("shared_prefs")) {
        val context: Context = androidContext()
        // The file name comes from a string resource; mode 0 is Context.MODE_PRIVATE.
        context.getSharedPreferences(context.getString(com.olimp.app.R.string.shared_preferences_key), 0)
    }
    single(named("secure_prefs")) {
        val context = androidContext()
        // The keysets are protected by an AES-256-GCM master key in the Android Keystore.
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        // Keys are encrypted with the deterministic AES256_SIV scheme, so the same key name always
        // maps to the same stored entry and lookups by key still work. Values use AES256_GCM. The
        // file is named "SecurePreferences".
        EncryptedSharedPreferences.create(
            context,
            "SecurePreferences",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }
    single { MatchCacheImpl() }
    // Like most storages below, this one passes the qualifier explicitly; a definition asking for
    // SharedPreferences without one would not resolve.
    single {
        UserStorageImpl(
            androidApplication(),
            get<SharedPreferences>(named("shared_prefs"))
        )
    }
    single {
        SpecialOffersStorageImpl(
            get<SharedPreferences>(named("shared_prefs"))
        )
    }
    single {
        SigmaExperimentsStorageImpl(
            get<SharedPreferences>(named("shared_prefs"))
        )
    }
    // This is the only storage in this module that receives both preference files, the plain one
    // and the encrypted one.
    single {
        LastLoginStorageImpl(
            get<SharedPreferences>(named("shared_prefs")),
            get<SharedPreferences>(named("secure_prefs"))
        )
    }
    single {
        VersionStorageImpl(
            get<SharedPreferences>(named("shared_prefs"))
        )
    }
    single {
        StatisticStorageImpl(
            get<SharedPreferences>(named("shared_prefs"))
        )
    }
    single { StoriesStatisticsStorageImpl(androidApplication()) }
    single {
        androidApplication()
        RegistrationNewStorageImpl()
    }
    single {
        PersonalDataFormStorageImpl(
                androidApplication()
        )
    }
    single {
        SegmenterStorageImpl(
                androidApplication(),
        )
    }
    single {
        androidApplication()
        MainStorageImpl()
    }
    single { HelpOfUserStorageImpl() }
    single {
        val preferences = get<SharedPreferences>(named("shared_prefs"))
        ABTestStorageImpl(preferences)
    }
    single {
        val preferences = get<SharedPreferences>(named("shared_prefs"))
        ProxySettingsImpl(preferences)
    }
    // UISettingsImpl needs the concrete ActualContextProviderImpl single from the other-services
    // module, so resolving UISettings also builds that provider.
    single {
        val impl = get<ActualContextProviderImpl>()
        val preferences = get<SharedPreferences>(named("shared_prefs"))
        UISettingsImpl(preferences, impl)
    }
    single {
        val preferences = get<SharedPreferences>(named("shared_prefs"))
        BetSettingsImpl(preferences)
    }
    // GameSettingsImpl pulls in CurrenciesRepository and the RemoteSettingsStorage single from the
    // network module. The constructor order is preferences, repository, storage, which differs
    // from the order of the locals.
    single {
        val repository = get<CurrenciesRepository>()
        val storage = get<RemoteSettingsStorage>()
        val preferences = get<SharedPreferences>(named("shared_prefs"))
        GameSettingsImpl(preferences, repository, storage)
    }
    single {
        val application: Application = androidApplication()
        LanguageSettingsImpl(application)
    }
    // Every dependency except the preferences comes from another module: NavCmdPipelineImpl, the
    // concrete ApplicationRuntimeStorageImpl single defined below, RemoteSettingsStorage, and the
    // ACCheckParamsProvider alias.
    single {
        val preferences = get<SharedPreferences>(named("shared_prefs"))
        val pipeline = get<NavCmdPipelineImpl>()
        val storage = get<ApplicationRuntimeStorageImpl>()
        val getter = get<RemoteSettingsStorage>()
        val provider = get<ACCheckParamsProvider>()
        ShowEnableNotificationStorageImpl(preferences, pipeline, storage, getter, provider)
    }
    single {
        val preferences = get<SharedPreferences>(named("shared_prefs"))
        CustomApiSignStorageImpl(preferences)
    }
    single {
        val application: Application = androidApplication()
        CategoriesStorageImpl(application)
    }
    single {
        val application: Application = androidApplication()
        NewBonusesStorageImpl(application)
    }
    single {
        val application: Application = androidApplication()
        val preferences = get<SharedPreferences>(named("shared_prefs"))
        SplashScreensStorageImpl(application, preferences)
    }
    single {
        val preferences = get<SharedPreferences>(named("shared_prefs"))
        UserAdditionalStorageImpl(preferences)
    }
    single {
        val application: Application = androidApplication()
        CustomApiUrlsStorageImpl(application)
    }
    single {
        val preferences = get<SharedPreferences>(named("shared_prefs"))
        ChannelStorageImpl(preferences)
    }
    // The impl is created before the flag check, and its constructor takes no arguments.
    single {
        val preferences = get<SharedPreferences>(named("shared_prefs"))
        val impl = FirstLaunchStorageImpl()
        // The flag is read with a default of true, so on a fresh install the key is absent, true
        // is returned, and false is written. Every later resolve, including in later processes,
        // reads false and writes nothing. The check runs when this single is first requested, not
        // when the module is loaded.
        if (preferences.getBoolean("flsi_is_first_launch", true)) {
            preferences.putBoolean("flsi_is_first_launch", false)
        }
        impl
    }
    single {
        // The second argument uses only the qualifier, and its type is inferred from the
        // constructor parameter. The same pattern repeats in the definitions below.
        SecretStorageImpl(androidApplication(), get(named("shared_prefs")))
    }
    single {
        SportsIdsSortingStorageImpl(get(named("shared_prefs")))
    }
    single {
        SearchQueriesStorageImpl(get(named("shared_prefs")))
    }
    single {
        CommonStorageImpl(get(named("shared_prefs")))
    }
    single {
        PushTokenStorageImpl(androidApplication(), get(named("shared_prefs")))
    }
    single {
        RemoteConfigStorageImpl(androidApplication())
    }
    single {
        AppsFlyerStorageImpl(get(named("shared_prefs")))
    }
    single {
        androidApplication()
        BitmapFileStorageImpl()
    }
    single {
        LinksStorageImpl(androidApplication())
    }
    single { LocalCouponStorageImpl() }
    single {
        FAPromoCodeStorageImpl(androidApplication(), get(named("shared_prefs")))
    }
    // The argument is resolved by the constructor's parameter type. The instance is later exposed
    // as both NetworkTrafficStorage and HttpDataStorage.
    single {
        HttpDataStorageImpl(get())
    }
    single {
        ApplicationRuntimeStorageImpl(androidApplication())
    }
    single {
        BalanceStorageImpl(get(named("shared_prefs")))
    }
    single {
        MainMatchesStorageImpl(get(named("shared_prefs")))
    }
    single { LivechatUsingStateStorageImpl() }
    // Each alias resolves the concrete single, so the interface and the Impl return one instance.
    // An interface without its concrete definition would fail to resolve.
    single<SpecialOffersStorage> { get<SpecialOffersStorageImpl>() }
    single<SigmaExperimentsStorage> { get<SigmaExperimentsStorageImpl>() }
    single<LastLoginStorage> { get<LastLoginStorageImpl>() }
    single<StatisticStorage> { get<StatisticStorageImpl>() }
    single<StoriesStatisticsStorage> { get<StoriesStatisticsStorageImpl>() }
    single<PersonalDataFormStorage> { get<PersonalDataFormStorageImpl>() }
    single<CustomApiSignStorage> { get<CustomApiSignStorageImpl>() }
    single<ABTestStorage> { get<ABTestStorageImpl>() }
    single<ProxySettings> { get<ProxySettingsImpl>() }
    single<UISettings> { get<UISettingsImpl>() }
    single<BetSettings> { get<BetSettingsImpl>() }
    single<SplashScreensStorage> { get<SplashScreensStorageImpl>() }
    single<GameSettings> { get<GameSettingsImpl>() }
    single<LanguageSettings> { get<LanguageSettingsImpl>() }
    single<CategoriesStorage> { get<CategoriesStorageImpl>() }
    single<CustomApiUrlsStorage> { get<CustomApiUrlsStorageImpl>() }
    single<ChannelStorage> { get<ChannelStorageImpl>() }
    single<MatchCache> { get<MatchCacheImpl>() }
    single<SecretStorage> { get<SecretStorageImpl>() }
    single<CommonStorage> { get<CommonStorageImpl>() }
    single<PushTokenStorage> { get<PushTokenStorageImpl>() }
    single<RemoteConfigStorage> { get<RemoteConfigStorageImpl>() }
    // NetworkTrafficStorage and HttpDataStorage, further below, both resolve to the one
    // HttpDataStorageImpl instance.
    single<NetworkTrafficStorage> { get<HttpDataStorageImpl>() }
    single<AppsFlyerStorage> { get<AppsFlyerStorageImpl>() }
    single<LivechatUsingStateStorage> { get<LivechatUsingStateStorageImpl>() }
    single<LinksStorage> { get<LinksStorageImpl>() }
    single<ApplicationRuntimeStorage> { get<ApplicationRuntimeStorageImpl>() }
    single<MainStorage> { get<MainStorageImpl>() }
    single<UserStorage> { get<UserStorageImpl>() }
    single<HelpOfUserStorage> { get<HelpOfUserStorageImpl>() }
    single<NewBonusesStorage> { get<NewBonusesStorageImpl>() }
    single<UserAdditionalStorage> { get<UserAdditionalStorageImpl>() }
    single<SportsIdsSortingStorage> { get<SportsIdsSortingStorageImpl>() }
    single<SearchQueriesStorage> { get<SearchQueriesStorageImpl>() }
    single<BitmapFileStorage> { get<BitmapFileStorageImpl>() }
    single<LocalCouponStorage> { get<LocalCouponStorageImpl>() }
    single<FAPromoCodeStorage> { get<FAPromoCodeStorageImpl>() }
    single<HttpDataStorage> { get<HttpDataStorageImpl>() }
    single<BalanceStorage> { get<BalanceStorageImpl>() }
    single<MainMatchesStorage> { get<MainMatchesStorageImpl>() }
}
