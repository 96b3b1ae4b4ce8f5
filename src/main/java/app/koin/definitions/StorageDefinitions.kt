/*
 * Builds storage objects for Koin, one object kind per integer index. invoke receives the
 * resolving Scope and picks a branch by that index. Some branches construct an implementation from
 * the Android application and the preferences bound under the "shared_prefs" qualifier. Other
 * branches only look up an implementation type in the same scope and cast it to an interface, so
 * each interface resolves to whatever the implementation's definition yields. Dependencies can
 * chain: HttpDataStorageImpl asks for CommonStorage, which is resolved as CommonStorageImpl, which
 * needs the preferences.
 */
package app.koin.definitions

import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.firestore.ktx.firestoreSettings
import com.google.firebase.ktx.Firebase
import com.work.app.network.provider.LivechatTokenStorageImpl
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.storage.ApplicationRuntimeStorage
import com.work.app.storage.AppsFlyerStorage
import com.work.app.storage.CommonStorage
import com.work.app.storage.LinksStorage
import com.work.app.storage.LivechatTokenStorage
import com.work.app.storage.LivechatUsingStateStorage
import com.work.app.storage.MainStorage
import com.work.app.storage.NetworkTrafficStorage
import com.work.app.storage.PushTokenStorage
import com.work.app.storage.RemoteConfigStorage
import com.work.app.storage.SecretStorage
import com.work.app.storage.impl.ApplicationRuntimeStorageImpl
import com.work.app.storage.impl.AppsFlyerStorageImpl
import com.work.app.storage.impl.BalanceStorageImpl
import com.work.app.storage.impl.BitmapFileStorageImpl
import com.work.app.storage.impl.CommonStorageImpl
import com.work.app.storage.impl.FAPromoCodeStorageImpl
import com.work.app.storage.impl.HttpDataStorageImpl
import com.work.app.storage.impl.LinksStorageImpl
import com.work.app.storage.impl.LivechatUsingStateStorageImpl
import com.work.app.storage.impl.LocalCouponStorageImpl
import com.work.app.storage.impl.MainMatchesStorageImpl
import com.work.app.storage.impl.MainStorageImpl
import com.work.app.storage.impl.PushTokenStorageImpl
import com.work.app.storage.impl.RemoteConfigStorageImpl
import com.work.app.storage.impl.SearchQueriesStorageImpl
import com.work.app.storage.impl.SecretStorageImpl
import com.work.app.storage.impl.SportsIdsSortingStorageImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The index is fixed at construction, and every call to invoke goes through the same branch. No
 * branch reads the ParametersHolder.
 */
class StorageDefinitions(
    private val definitionName: Int
): Function2<Scope, ParametersHolder, Any> {
    /**
     * The result is typed Any, so the caller must cast it to the requested type. Any index outside
     * 0 to 28, including a negative one, falls to else and returns a new
     * LivechatUsingStateStorageImpl instead of throwing.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when(definitionName) {
        0 -> {
            // Asking the scope for the implementation, rather than constructing one, makes the
            // SecretStorage binding return the same object the SecretStorageImpl definition gives.
            // A cast failure would surface as ClassCastException during resolution.
            scope.get<SecretStorageImpl>() as SecretStorage
        }
        1 -> {
            // scope.get with named("shared_prefs") throws Koin's missing-definition exception if
            // nothing is bound under that qualifier. The same applies to every branch that uses
            // it.
            SecretStorageImpl(
                application = scope.androidApplication(),
                preferences = scope.get(named("shared_prefs")),
            )
        }
        2 -> {
            SportsIdsSortingStorageImpl(
                preferences = scope.get(named("shared_prefs")),
            )
        }
        3 -> {
            SearchQueriesStorageImpl(
                preferences = scope.get(named("shared_prefs")),
            )
        }
        4 -> {
            scope.get<CommonStorageImpl>() as CommonStorage
        }
        5 -> {
            CommonStorageImpl(
                preferences = scope.get(named("shared_prefs")),
            )
        }
        6 -> {
            scope.get<PushTokenStorageImpl>() as PushTokenStorage
        }
        7 -> {
            // apply returns the Firestore instance itself after setting its settings.
            // firestoreSettings {} sets only builder defaults. Firestore rejects settings changes
            // once the instance has started, so this must run before any other code touches
            // Firebase.firestore.
            Firebase.firestore.apply {
                firestoreSettings = firestoreSettings {}
            }
        }
        8 -> {
            PushTokenStorageImpl(
                application = scope.androidApplication(),
                preferences = scope.get(named("shared_prefs")),
            )
        }
        9 -> {
            // Branch 16 repeats this lookup and cast inline instead of requesting
            // RemoteSettingsGetter.
            scope.get<RemoteSettingsStorage>() as RemoteSettingsGetter
        }
        10 -> {
            scope.get<RemoteConfigStorageImpl>() as RemoteConfigStorage
        }
        11 -> {
            // Resolution chains through three definitions here: index 23 builds
            // HttpDataStorageImpl, which requests CommonStorage (index 4), which resolves
            // CommonStorageImpl (index 5), which reads the preferences.
            scope.get<HttpDataStorageImpl>() as NetworkTrafficStorage
        }
        12 -> {
            RemoteConfigStorageImpl(
                application = scope.androidApplication(),
            )
        }
        13 -> {
            AppsFlyerStorageImpl(
                preferences = scope.get(named("shared_prefs")),
            )
        }
        14 -> {
            scope.get<AppsFlyerStorageImpl>() as AppsFlyerStorage
        }
        15 -> {
            scope.get<LivechatTokenStorageImpl>() as LivechatTokenStorage
        }
        16 -> {
            LivechatTokenStorageImpl(
                preferences = scope.get(named("shared_prefs")),
                remoteSettingsGetter = scope.get<RemoteSettingsStorage>() as RemoteSettingsGetter,
            )
        }
        17 -> {
            // Requires the Android application to be registered in Koin
            scope.androidApplication()
            // The application returned above is discarded. The constructor takes no arguments.
            BitmapFileStorageImpl()
        }
        18 -> {
            scope.get<LivechatUsingStateStorageImpl>() as LivechatUsingStateStorage
        }
        19 -> {
            scope.get<LinksStorageImpl>() as LinksStorage
        }
        20 -> {
            LinksStorageImpl(
                application = scope.androidApplication(),
            )
        }
        21 -> {
            // Nothing is taken from the scope, so this branch cannot fail on a missing binding.
            LocalCouponStorageImpl()
        }
        22 -> {
            FAPromoCodeStorageImpl(
                preferences = scope.get(named("shared_prefs")),
                application = scope.androidApplication(),
            )
        }
        23 -> {
            // The dependency is requested by interface, not as CommonStorageImpl, so it goes
            // through the cast in index 4.
            HttpDataStorageImpl(
                storage = scope.get<CommonStorage>(),
            )
        }
        24 -> {
            scope.get<ApplicationRuntimeStorageImpl>() as ApplicationRuntimeStorage
        }
        25 -> {
            ApplicationRuntimeStorageImpl(
                application = scope.androidApplication(),
            )
        }
        26 -> {
            BalanceStorageImpl(
                preferences = scope.get(named("shared_prefs")),
            )
        }
        27 -> {
            // Like most preference-backed branches, this shares the single "shared_prefs" binding
            // with the others.
            MainMatchesStorageImpl(
                preferences = scope.get(named("shared_prefs")),
            )
        }
        28 -> {
            scope.get<MainStorageImpl>() as MainStorage
        }
        else -> { LivechatUsingStateStorageImpl() }
    }
}
