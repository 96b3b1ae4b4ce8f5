/*
 * Builds a live, categorised snapshot of app, device, user, network and configuration details, and
 * a separate flat field map for live-chat sessions. Fifteen source flows are joined with combine,
 * and each emission is rebuilt into a TechInfo holding seven or eight categories, shared through
 * stateIn on the IO dispatcher. A private status flow moves from ONLY_LOCAL to LOADING to FULL
 * during a refresh, or back to ONLY_LOCAL on failure. The refresh runs refreshTechInfoSync, which
 * fills the IP-info state from cache or network. fetchTechInfo waits for that refresh before
 * turning the snapshot into text through the mapper. getLiveChatSessionFields reads current values
 * directly and does not use the combined flow.
 */
package com.work.app.repository.impl

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import com.olimp.app.R
import com.work.app.AppSession
import com.work.app.mapper.impl.TechInfoMapperImpl
import com.work.app.mapper.impl.versionName
import com.work.app.model.ApiUrls
import com.work.app.model.CustomApiUrls
import com.work.app.model.IS_QA
import com.work.app.model.JsCheckerIds
import com.work.app.model.KoinHelper
import com.work.app.model.LivechatEntry
import com.work.app.model.PushToken
import com.work.app.model.RemoteConfigSource
import com.work.app.model.Resource
import com.work.app.model.ScreenInfo
import com.work.app.model.Status
import com.work.app.model.TechInfo
import com.work.app.model.TechInfoCategory
import com.work.app.model.TechInfoItem
import com.work.app.model.TechInfoStatus
import com.work.app.model.User
import com.work.app.model.UserSegments
import com.work.app.model.VPNStatus
import com.work.app.model.asSecretId
import com.work.app.model.logger
import com.work.app.model.toTechnicalInformation
import com.work.app.model.toTextWrapper
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.model.livechat.ChatType
import com.work.app.model.livechat.LCSessionFields
import com.work.app.network.impl.ApiScopeImpl
import com.work.app.other.ApiUrlsHolder
import com.work.app.other.JsCheckerIdsProvider
import com.work.app.remote.model.UpdateSettings
import com.work.app.repository.TechInfoRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.CommonStorage
import com.work.app.storage.impl.ABTestStorageImpl
import com.work.app.storage.impl.ApplicationRuntimeStorageImpl
import com.work.app.storage.impl.ChannelStorageImpl
import com.work.app.storage.impl.CustomApiUrlsStorageImpl
import com.work.app.storage.impl.PushTokenStorageImpl
import com.work.app.util.createDateFormat
import com.work.app.util.getVpnStatus
import com.work.app.util.isGoogleServicesAvailable
import com.work.app.util.isHuaweiServicesAvailable
import com.work.ipinfoapi.model.IpInfo
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Constructor parameters without val are used only while the combined flow is being built; those
 * with val are also read later by the methods.
 */
class TechInfoRepositoryImpl(
    abTestStorage: ABTestStorageImpl,
    pushTokenStorage: PushTokenStorageImpl,
    updateRepository: UpdateRepositoryImpl,
    customApiUrlsStorage: CustomApiUrlsStorageImpl,
    jsCheckerIdsProvider: JsCheckerIdsProvider,
    private val apiScope: ApiScopeImpl,
    private val commonStorage: CommonStorage,
    private val channelStorage: ChannelStorageImpl,
    internal val techInfoMapper: TechInfoMapperImpl,
    private val userRepository: UserRepository,
    private val ipInfoRepository: IpInfoRepositoryImpl,
    private val remoteConfigRepository: RemoteConfigRepositoryImpl,
    private val applicationRuntimeStorage: ApplicationRuntimeStorageImpl,
) : TechInfoRepository, CoroutineScope {

    /**
     * The context holds no Job, so the scope is never cancelled as a whole, and coroutines started
     * by launch or stateIn run until they finish on their own.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    /**
     * Starts at ONLY_LOCAL, and refreshTechInfoSync is the only code that changes it. Because it
     * feeds the combine below, every status change also rebuilds the snapshot.
     */
    private val statusFlow = MutableStateFlow(TechInfoStatus.ONLY_LOCAL)
    /**
     * The vararg form of combine emits only after all fifteen flows have produced a value. From
     * then on, a change in any one of them reruns the whole transform with the latest value of
     * each.
     */
    private val techInfoFlow = combine(
        userRepository.userFlow,
        abTestStorage.groupFlow,
        ApiUrlsHolder.urlsFlow,
        statusFlow,
        ipInfoRepository.state,
        pushTokenStorage.firebaseTokenFlow,
        pushTokenStorage.hmsTokenFlow,
        remoteConfigRepository.remoteConfigState,
        applicationRuntimeStorage.notificationsEnabledFlow,
        customApiUrlsStorage.urlsFlow,
        updateRepository.settings,
        channelStorage.channelFlow,
        commonStorage.regionFlow,
        applicationRuntimeStorage.vpnStatusFlow,
        jsCheckerIdsProvider.ids
    ) { values ->
        val abGroup = values[1] as Int
        // The indices follow the order of the flows passed to combine, so adding or moving a
        // source means changing these numbers too. The hard casts assume their sources never emit
        // null. The as? casts turn null, or a value of another type, into null.
        val user = values[0] as? User
        val apiUrls = values[2] as ApiUrls
        val channel = values[11] as String
        val installId = values[12] as String
        val vpnStatus = values[13] as VPNStatus
        val pushTokenHms = values[6] as? PushToken.HMS
        val customApiUrls = values[9] as CustomApiUrls
        val status = values[3] as TechInfoStatus
        // The cast cannot be checked at runtime beyond Resource itself, so a Resource with a
        // different payload would fail only later, when requireData is used.
        @Suppress("UNCHECKED_CAST")
        val networkIp = values[4] as Resource<IpInfo>
        val updateSettings = values[10] as? UpdateSettings
        val pushTokenFb = values[5] as? PushToken.Firebase
        val remoteConfigSource = values[7] as RemoteConfigSource
        val isNotificationsEnabled = values[8] as Boolean
        val jsCheckIds = values[14] as JsCheckerIds

        // Categories are appended in a fixed order: general, user (only when logged in), JS,
        // notifications, network, API URLs, attribution, other.
        val categories: MutableList<TechInfoCategory> = mutableListOf()

        // General Info
        val dateFormat = createDateFormat("dd.MM.yyyy HH:mm:ss")
        val generalItems = mutableListOf<TechInfoItem>()
        generalItems.add(
            TechInfoItem.Informative(
                name = R.string.tech_info_app_version.toTextWrapper(),
                value = versionName,
                secretId = "general app version".asSecretId
            )
        )
        // This is the Application held by the mapper and is reused further down for service checks
        // and the window manager.
        val context = techInfoMapper.application
        // 0 when the package info can't be read
        val installedTimestamp = try {
            // Flag 0 asks for no extra package data; only firstInstallTime is needed.
            context.applicationContext.packageManager
                .getPackageInfo(context.packageName, 0)
                .firstInstallTime
        } catch (error: Throwable) {
            // In QA builds the failure propagates out of the combine transform instead of being
            // shown as Unknown.
            if (IS_QA) throw error
            0L
        }
        generalItems.add(
            TechInfoItem.Informative(
                name = "Installed at".toTextWrapper(),
                value = if (installedTimestamp == 0L) "Unknown".toTextWrapper()
                else dateFormat.format(Date(installedTimestamp)).toTextWrapper(),
                secretId = "general installed at".asSecretId
            )
        )
        generalItems.add(
            TechInfoItem.Informative(
                name = R.string.tech_info_bundle_id.toTextWrapper(),
                value = "com.example.app".toTextWrapper(),
                secretId = "general bundle id".asSecretId
            )
        )
        // The multi-line device block is built from Build fields, the JVM os.version property, the
        // default locale and the mapper's country code. It is evaluated again on each emission.
        generalItems.add(
            TechInfoItem.Informative(
                name = "Device".toTextWrapper(),
                value = buildString {
                    append("Manufacturer: ").append(Build.MANUFACTURER).append('\n')
                    append("Brand: ").append(Build.BRAND).append('\n')
                    append("Model: ").append(Build.MODEL).append('\n')
                    append("Android ").append(Build.VERSION.RELEASE)
                        .append(" (code ").append(Build.VERSION.SDK_INT).append(")\n")
                    append("OS version: ").append(System.getProperty("os.version")).append('\n')
                    append("Locale: ").append(Locale.getDefault()).append('\n')
                    append("Country code: ").append(techInfoMapper.countryCodeProvider.countryCode)
                }.toTextWrapper(),
                secretId = "general device".asSecretId
            )
        )
        // Calendar.getInstance reads the clock at the moment of each rebuild. The row therefore
        // shows the time of the last source change, not the time it is displayed.
        val calendar = Calendar.getInstance()
        val timeZoneDisplay = createDateFormat("z")
        generalItems.add(
            TechInfoItem.Informative(
                name = "Phone date".toTextWrapper(),
                value = "${dateFormat.format(calendar.time)} ${calendar.timeZone.id} ${timeZoneDisplay.format(calendar.time)}".toTextWrapper(),
                secretId = "general phone date".asSecretId
            )
        )
        // Special rows are keyed by specialId and carry no secretId. This one has an empty value
        // and acts only as an entry point.
        generalItems.add(
            TechInfoItem.Special(
                name = "More info".toTextWrapper(),
                value = EmptyTextWrapper,
                specialId = "more_info_special_id"
            )
        )

        categories.add(TechInfoCategory(
            name = R.string.tech_info_general_info.toTextWrapper(),
            techInfoItems = generalItems
        ))

        // User Info
        if (user != null) {
            // Added only when a user is present. In it, Segments falls back to "-" when the
            // current segments are null or empty; otherwise they are joined with ", ", so
            // ["a","b"] becomes "a, b".
            categories.add(TechInfoCategory(
                name = R.string.tech_info_user_info.toTextWrapper(),
                techInfoItems = mutableListOf(

                    TechInfoItem.Informative(
                        name = R.string.tech_info_login.toTextWrapper(),
                        value = user.info.login.toTextWrapper(),
                        secretId = "user info login".asSecretId
                    ),
                    TechInfoItem.Informative(
                        name = "Segments".toTextWrapper(),
                        value = UserSegments.current.invoke()?.takeIf { it.isNotEmpty() }
                            ?.joinToString(", ")?.toTextWrapper() ?: "-".toTextWrapper(),
                        secretId = "user info segments".asSecretId
                    ),
                    TechInfoItem.Informative(
                        name = R.string.tech_info_session.toTextWrapper(),
                        value = user.info.session.toTextWrapper(),
                        secretId = "user info session".asSecretId
                    ),
                    TechInfoItem.Informative(
                        name = "Device token".toTextWrapper(),
                        value = user.deviceToken.toTextWrapper(),
                        secretId = "user info device token".asSecretId
                    ),
                    TechInfoItem.Informative(
                        name = R.string.tech_info_params.toTextWrapper(),
                        value = user.toTechnicalInformation().toTextWrapper(),
                        secretId = "user info params".asSecretId
                    )
                )
            ))
        }

        // JS Info
        val jsList = listOf(
            "wfp" to jsCheckIds.wfp,
            "fh" to jsCheckIds.fh,
            "fp" to jsCheckIds.fp,
            "did" to jsCheckIds.did,
            "uid" to user?.info?.login,
        )
        // Keys are added in sorted order and null or blank values are skipped. With no user, "uid"
        // is left out of the JSON, and toString(2) indents by two spaces.
        val jsAll = JSONObject().apply {
            jsList
                .sortedBy { it.first }
                .forEach { (key, value) ->
                    if (!value.isNullOrBlank()) put(key, value)
                }
        }.toString(2)
        // Unlike the JSON, every one of the five keys gets a row, and null or blank values show as
        // "-".
        val jsItems = jsList.mapTo(mutableListOf<TechInfoItem>()) { (key, value) ->
            TechInfoItem.Informative(
                name = key.toTextWrapper(),
                value = (value.takeUnless(String?::isNullOrBlank) ?: "-").toTextWrapper(),
                secretId = "js $key".asSecretId
            )
        }
        // The full JSON goes in the payload, while the visible value is only the word "tap".
        jsItems.add(
            TechInfoItem.Special(
                name = "Copy all (JSON)".toTextWrapper(),
                value = "tap".toTextWrapper(),
                payload = jsAll,
                specialId = "js_copy_all_special_id"
            )
        )

        categories.add(TechInfoCategory(
            name = "JS".toTextWrapper(),
            techInfoItems = jsItems.toList()
        ))

        // Notifications Info
        run {
            // Both checks run on every rebuild. They decide the summary text and also which token
            // rows appear.
            val isGoogleServicesAvailable = techInfoMapper.application.isGoogleServicesAvailable()
            val isHuaweiServicesAvailable = techInfoMapper.application.isHuaweiServicesAvailable()

            val items = mutableListOf<TechInfoItem>()
            items.add(TechInfoItem.Informative(
                name = "Notifications and services".toTextWrapper(),
                value = buildString {
                    append("System setting ").append(if (isNotificationsEnabled) "enabled" else "disabled").append('\n')
                    append("GooglePlayServices ").append(if (isGoogleServicesAvailable) "available" else "not available").append('\n')
                    append("HuaweiMobileServices ").append(if (isHuaweiServicesAvailable) "available" else "not available")
                }.toTextWrapper(),
                secretId = "notifications and services".asSecretId
            ))

            // The token row appears only when its service is available, and a missing token shows
            // "unknown". A stored token is therefore hidden when its service is unavailable.
            if (isGoogleServicesAvailable) {
                items.add(TechInfoItem.Informative(
                    name = "Firebase push token".toTextWrapper(),
                    value = (pushTokenFb?.value ?: "unknown").toTextWrapper(),
                    secretId = "fb push token".asSecretId
                ))
            }

            if (isHuaweiServicesAvailable) {
                items.add(TechInfoItem.Informative(
                    name = "Huawei push token".toTextWrapper(),
                    value = (pushTokenHms?.value ?: "unknown").toTextWrapper(),
                    secretId = "huawei push token".asSecretId
                ))
            }

            categories.add(TechInfoCategory(
                name = "Notifications info".toTextWrapper(),
                techInfoItems = items
            ))
        }

        // Network Info
        categories.add(TechInfoCategory(
            name = R.string.tech_info_network_info.toTextWrapper(),
            techInfoItems = mutableListOf<TechInfoItem>(
                TechInfoItem.Informative(
                    name = R.string.tech_info_ip_address.toTextWrapper(),
                    value = when (networkIp.status) {
                        // requireData is called only in the SUCCESS branch. QA builds add the raw
                        // source JSON on a second line under the IP.
                        Status.SUCCESS -> networkIp.requireData().let { data ->
                            (if (IS_QA) data.ip + "\n" + data.sourceJson else data.ip).toTextWrapper()
                        }
                        Status.ERROR -> R.string.tech_info_no_ip_address_available.toTextWrapper()
                        Status.LOADING -> R.string.tech_info_calculating.toTextWrapper()
                    },
                    secretId = "network ip".asSecretId
                ),
                TechInfoItem.Informative(
                    name = "VPN".toTextWrapper(),
                    value = vpnStatus.name.toTextWrapper(),
                    secretId = "network vpn".asSecretId
                ),
                TechInfoItem.Informative(
                    name = R.string.tech_info_proxy_mode.toTextWrapper(),
                    value = techInfoMapper.remoteSettingsGetter.apiSettingsState.value.proxyMode
                        .toString().toTextWrapper(),
                    secretId = "network proxy mode".asSecretId
                ),
            ).apply {
                // The proxy and remote settings are read as one-off values at rebuild time.
                // Changing them does not trigger a rebuild, because none of them is a combine
                // source.
                val proxy = KoinHelper.proxySettings.proxy

                // This row is added only when the proxy is enabled and has a URL; otherwise it is
                // absent rather than shown as false.
                if (proxy.isEnabled && proxy.url != null) add(
                    TechInfoItem.Informative(
                        name = R.string.tech_info_custom_proxy_mode.toTextWrapper(),
                        value = R.string.true_str.toTextWrapper(),
                        secretId = "network custom proxy mode".asSecretId
                    )
                )

                // Shows only how many proxy URLs there are, not the URLs themselves.
                add(
                    TechInfoItem.Informative(
                        name = "TPU size".toTextWrapper(),
                        value = techInfoMapper.remoteSettingsGetter.apiSettingsState.value.proxyUrls.urlList.size
                            .toString().toTextWrapper(),
                        secretId = "network tpu size".asSecretId
                    ))

                add(
                    TechInfoItem.Informative(
                        name = "Platform".toTextWrapper(),
                        value = techInfoMapper.remoteSettingsGetter.apiSign2
                            .platform.toTextWrapper(),
                        secretId = "network platform".asSecretId
                    )
                )
                add(
                    TechInfoItem.Special(
                        name = "Platform & Secret".toTextWrapper(),
                        value = EmptyTextWrapper,
                        specialId = "CUSTOM_PLATFORM_AND_SECRET_SPECIAL_ID"
                    )
                )
                add(
                    TechInfoItem.Special(
                        name = "PrileTor".toTextWrapper(),
                        value = EmptyTextWrapper,
                        specialId = "network_viewer_special_id",
                    )
                )
            }
        ))

        // Api Urls
        categories.add(TechInfoCategory(
            name = "Api urls".toTextWrapper(),
            techInfoItems = apiUrls.all
                .sortedBy { it.id }
                .map { apiUrl ->
                    val customUrl = customApiUrls.list.firstOrNull {
                        it.id == apiUrl.id
                    }?.url

                    // isCustomEnabled is true when the custom list has an entry with the same id
                    // and a non-null url. An entry with a null url counts as not enabled. The rows
                    // are sorted by id.
                    TechInfoItem.ApiUrl(
                        apiUrl = apiUrl,
                        isCustomEnabled = customUrl != null
                    )
                }
        ))

        // AppsFlyer
        categories.add(
            TechInfoCategory(
                name = "AppsFlyer".toTextWrapper(),
                techInfoItems = mutableListOf(
                    TechInfoItem.Informative(
                        name = "MediaSource".toTextWrapper(),
                        value = (techInfoMapper.appsFlyerStorage.campaign ?: "Unknown").toTextWrapper(),
                        secretId = "af media source".asSecretId
                    ),
                    TechInfoItem.Informative(
                        name = "Campaign".toTextWrapper(),
                        value = (techInfoMapper.appsFlyerStorage.appsFlyerId ?: "Unknown").toTextWrapper(),
                        secretId = "af campaign".asSecretId
                    ),
                    TechInfoItem.Informative(
                        name = "Channel".toTextWrapper(),
                        value = R.string.appsflyer_channel.toTextWrapper(),
                        secretId = "af channel".asSecretId
                    ),
                    TechInfoItem.Informative(
                        name = "Store".toTextWrapper(),
                        value = R.string.appsflyer_store.toTextWrapper(),
                        secretId = "af store".asSecretId
                    ),
                )
            )
        )

        // Other Info
        val otherItems = mutableListOf<TechInfoItem>()
        // The rows of the last category are collected in order; optional rows appear only when
        // their condition holds.
        otherItems.add(TechInfoItem.Informative(
            name = R.string.tech_info_device_uuid.toTextWrapper(),
            value = techInfoMapper.deviceUUIDHolder.deviceUUID.toTextWrapper(),
            secretId = "other device uuid".asSecretId
        ))
        // The value comes from index 12, the commonStorage.regionFlow source, and no payload is
        // attached.
        otherItems.add(TechInfoItem.Special(
            name = "Install ID".toTextWrapper(),
            value = installId.toTextWrapper(),
            payload = null,
            specialId = "install_id_special_id",
        ))
        // The remote-config source object itself travels as the payload, alongside its toString
        // text.
        otherItems.add(TechInfoItem.Special(
            name = R.string.tech_info_remote_config_status.toTextWrapper(),
            value = remoteConfigSource.toString().toTextWrapper(),
            payload = remoteConfigSource,
            specialId = "remote_settings_special_id",
        ))
        // updateSettings is null when the source emits null or a value of another type, and then
        // this row is omitted.
        if (updateSettings != null) {
            otherItems.add(TechInfoItem.Informative(
                name = R.string.tech_info_about_update.toTextWrapper(),
                value = updateSettings.toTechnicalString(techInfoMapper.languageSettings.language).toTextWrapper(),
                secretId = "other about update".asSecretId
            ))
        }
        otherItems.add(TechInfoItem.Special(
            name = "Update channel".toTextWrapper(),
            value = channel.toTextWrapper(),
            specialId = "channel_special_id",
        ))

        otherItems.add(TechInfoItem.Informative(
            name = R.string.tech_info_sign_type.toTextWrapper(),
            value = "release".toTextWrapper(),
            secretId = "other sign type".asSecretId
        ))
        // The as? cast and the safe calls mean that a missing window manager or display just drops
        // the display row.
        val wm = techInfoMapper.application.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        val defaultDisplay = wm?.defaultDisplay
        defaultDisplay
            ?.let { d ->
                val metrics = DisplayMetrics()
                d.getMetrics(metrics)

                // Density comes from the app resources, while the pixel sizes come from the
                // default display's metrics.
                val densityRaw = techInfoMapper.application.resources.displayMetrics.density
                val width = metrics.widthPixels
                val height = metrics.heightPixels
                // Buckets use lower bounds. For example, 2.75 is at least 2 but below 3, so it
                // gives "xhdpi"; anything below 1 gives "ldpi".
                val density = when {
                    densityRaw >= 4f -> "xxxhdpi"
                    densityRaw >= 3f -> "xxhdpi"
                    densityRaw >= 2f -> "xhdpi"
                    densityRaw >= 1.5f -> "hdpi"
                    densityRaw >= 1f -> "mdpi"
                    else -> "ldpi"
                }
                // Pixels are divided by density and rounded. For example, 1080 px at density 2.75
                // is 392.7, which rounds to 393 dp.
                val dcw = (width / densityRaw).roundToInt()
                val dch = (height / densityRaw).roundToInt()
                ScreenInfo(
                    widthInPx = width,
                    heightInPx = height,

                    density = densityRaw,
                    qualifier = density,

                    widthInDp = dcw,
                    heightInDp = dch,
                )
            }
            ?.toPresentableString()
            ?.takeIf { it.isNotBlank() }
            ?.let { displayParams ->
                otherItems.add(TechInfoItem.Informative(
                    name = R.string.tech_info_display_params.toTextWrapper(),
                    value = displayParams.toTextWrapper(),
                    secretId = "other display params".asSecretId
                ))
            }

        // Added only if the mapper has a delegate and that delegate returns a non-null item.
        techInfoMapper.delegate?.createTechInfo()?.let(otherItems::add)
        // This row is omitted when AppSession.sessionTag is blank.
        if (!AppSession.sessionTag.isBlank()) otherItems.add(TechInfoItem.Informative(
            name = "Context.getInfo()".toTextWrapper(),
            value = AppSession.sessionTag.toTextWrapper(),
            secretId = "context_get_info".asSecretId
        ))

        // abGroup comes from index 1 and is shown as plain digits.
        otherItems.add(TechInfoItem.Special(
            name = "A\\B group:".toTextWrapper(),
            value = abGroup.toString().toTextWrapper(),
            specialId = "ab_group_special_id",
        ))

        // toList copies the rows, so the category does not keep the mutable builder list.
        categories.add(TechInfoCategory(
            name = R.string.tech_info_other_info.toTextWrapper(),
            techInfoItems = otherItems.toList()
        ))

        // The status is the value of statusFlow that triggered this rebuild, so it stays aligned
        // with the categories built in the same pass.
        TechInfo(
            categories = categories.toList(),
            techInfoStatus = status
        )
    }.stateIn(
        scope = this,
        started = SharingStarted.Lazily,
        initialValue = TechInfo(
            categories = emptyList(),
            techInfoStatus = TechInfoStatus.LOADING
        )
    )

    /**
     * Set by resetTechInfo and fetchTechInfo; fetchTechInfo joins it to wait for a refresh that
     * may still be running.
     */
    private var refreshJob: Job? = null
    /**
     * The same shared StateFlow as the private field. Until the first full combine, it holds an
     * empty LOADING snapshot.
     */
    override val techInfo: StateFlow<TechInfo> = techInfoFlow

    /**
     * Starts a background refresh only from ONLY_LOCAL, so calling it during LOADING or after FULL
     * does nothing.
     */
    override fun resetTechInfo() {
        when (statusFlow.value) {
            TechInfoStatus.FULL,
            TechInfoStatus.LOADING -> return
            // refreshTechInfoSync sets LOADING as it starts, which is what makes repeat calls
            // return early afterwards.
            TechInfoStatus.ONLY_LOCAL -> {
                refreshJob = launch { refreshTechInfoSync() }
            }
        }
    }

    /**
     * Builds the fields from current values at call time without suspending. It also refreshes the
     * stored VPN status as a side effect.
     */
    override fun getLiveChatSessionFields(chatType: ChatType): LCSessionFields {
        val user = userRepository.getUser()
        val apiUrls = ApiUrlsHolder.urls
        val channel = channelStorage.channel
        // The InstallId field is read from commonStorage.regionFlow, the same source used for
        // Install ID in the snapshot.
        val installId = commonStorage.regionFlow.value
        val vpnStatus = applicationRuntimeStorage.application.getVpnStatus()
        // Writing the freshly read status here updates the runtime storage for other readers.
        applicationRuntimeStorage.vpnStatusState.value = vpnStatus
        val remoteConfigSource = remoteConfigRepository.remoteConfigState.value
        val pushEnabled = applicationRuntimeStorage.areNotificationsAllowed()
        val context = techInfoMapper.application
        // A missing user or missing info counts as not VIP. For a VIP, " VIP" is appended to the
        // name.
        val isVip = user?.info?.isVip ?: false
        val userName = user?.info?.name
            .let { if (isVip) it + " VIP" else it }

        // Each entry carries an order number from 0 to 13. Login and VisitorName are added only
        // when available, which leaves gaps in the sequence.
        val entries = ArrayList<LivechatEntry>()

        if (user != null) entries.add(LivechatEntry("Login", 0, user.info.login))
        entries.add(LivechatEntry("Status", 1, if (isVip) "VIP" else "User"))
        if (userName != null) entries.add(LivechatEntry("VisitorName", 2, userName))
        entries.add(LivechatEntry("Type", 3, "Android"))
        entries.add(LivechatEntry("ChatType", 4, chatType.toString()))
        entries.add(LivechatEntry("AppVersion", 5, "248.0 (1025)"))
        entries.add(LivechatEntry("BundleId", 6, "com.example.app"))
        entries.add(LivechatEntry("Channel", 7, channel))
        entries.add(LivechatEntry("InstallId", 8, installId.orEmpty()))
        // One ZonedDateTime.now() value supplies both the date and the zone text. Pattern "VV O"
        // gives the zone id and a localized offset such as GMT+3, and the locale is written as
        // language_country, for example en_US.
        ZonedDateTime.now().let { now ->
            val datetime = now.format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss"))
            val timeZone = now.format(DateTimeFormatter.ofPattern("VV O"))
            val locale = Locale.getDefault()

            val jsonContactInfo = buildString {
                append("Datetime: $datetime")
                append(", TimeZone: $timeZone")
                append(", Locale: ${locale.language}_${locale.country}")
            }

            entries.add(LivechatEntry("ContactingInfo", 9, jsonContactInfo))
        }

        // Produces text such as "Enabled, GMS+, HMS-", where + or - shows whether each service is
        // available.
        entries.add(
            LivechatEntry(
                key = "PushInfo",
                order = 10,
                value = buildString {
                    append(if (pushEnabled) "Enabled" else "Disabled")
                    append(", GMS")
                    append(if (context.isGoogleServicesAvailable()) '+' else '-')
                    append(", HMS")
                    append(if (context.isHuaweiServicesAvailable()) '+' else '-')
                }
            )
        )

        entries.add(LivechatEntry(
            key = "DeviceInfo",
            order = 11,
            value = buildString {
                append("Android ").append(Build.VERSION.RELEASE)
                append(" (code:").append(Build.VERSION.SDK_INT).append("), ")
                append("Manufacturer: ").append(Build.MANUFACTURER)
                append(", Model: ").append(Build.MODEL)
            })
        )
        // Combines the main API URL, the proxy mode, the proxy URL count and the remote-config
        // source in its pretty form, all read at call time.
        entries.add(
            LivechatEntry(
                key = "ApiInfo",
                order = 12,
                value = buildString {
                    append(apiUrls.mainApiUrl.value)
                    append(", ").append(techInfoMapper.remoteSettingsGetter.apiSettingsState.value.proxyMode)
                    append(", TS: ").append(techInfoMapper.remoteSettingsGetter.apiSettingsState.value.proxyUrls.urlList.size)
                    append(", Config: ").append(remoteConfigSource.toPrettyString())
                }
            )
        )

        entries.add(LivechatEntry("VPN", 13, vpnStatus.name))

        // The sort is by order number; a list with only one entry is already in order.
        if (entries.size > 1) {
            entries.sortWith(compareBy { it.order })
        }

        // associate keeps the sorted order. If two entries shared a key, the later one would win,
        // but every key here is distinct.
        val out = LCSessionFields(
            fields = entries.associate { it.key to it.value },
            visitorName = userName,
            visitorEmail = user?.info?.email
        )

        // Logs every field as "key: value", one per line, under the live-chat debug tag.
        logger.debug(
            out.fields.toList().joinToString("\n") { (key, value) -> "$key: $value" },
            "LIVE_CHAT_DEBUG_TAG"
        )
        return out
    }

    /**
     * Returns text built from the snapshot, running or waiting for a refresh first unless the
     * status is already FULL.
     */
    override suspend fun fetchTechInfo(): String {
        when (statusFlow.value) {
            // In FULL, no refresh is done and the text comes from the latest shared snapshot.
            TechInfoStatus.FULL -> return techInfoMapper.buildTechInfoText(techInfo = techInfoFlow.value)
            TechInfoStatus.LOADING -> Unit
            // coroutineScope returns only after the launched child finishes. refreshJob therefore
            // holds a completed job, and the join below returns at once.
            TechInfoStatus.ONLY_LOCAL -> refreshJob = coroutineScope { launch { refreshTechInfoSync() } }
        }
        // In the LOADING case this waits for a refresh started by resetTechInfo; if refreshJob is
        // null the text is built straight away.
        refreshJob?.join()
        return techInfoMapper.buildTechInfoText(techInfo = techInfoFlow.value)
    }

    /**
     * Suspends until the IP state is filled and the status has settled. Every failure is caught
     * here, so the method always returns the current snapshot.
     */
    private suspend fun refreshTechInfoSync(): TechInfo {
        try {
            // Set first so that resetTechInfo and fetchTechInfo see LOADING and do not
            // start a second refresh meanwhile.
            statusFlow.value = TechInfoStatus.LOADING
            // A cached IP result is published straight into the IP repository state. Only when the
            // cache is empty is a network load done, and its failure lands in the catch below.
            val cachedIpInfo = commonStorage.ipInfo
            if (cachedIpInfo != null) {
                ipInfoRepository.mutableState.value = Resource.success(cachedIpInfo)
            } else {
                ipInfoRepository.loadAndSaveSync()
            }
            // FULL is set 200 ms after the IP state changed, so the IP update and the status
            // change reach the combined flow as separate emissions.
            delay(200)

            statusFlow.value = TechInfoStatus.FULL
        } catch (error: Throwable) {
            // A CancellationException without a cause is treated as real cancellation and leaves
            // the status as it is. Any other failure, including a cancellation that wraps a cause,
            // resets to ONLY_LOCAL so resetTechInfo can start again.
            val isRealCancellation = (error is CancellationException) && error.cause == null
            if (!isRealCancellation) statusFlow.value = TechInfoStatus.ONLY_LOCAL
        }
        // Returns whatever the shared flow holds now, which may still be the snapshot from before
        // FULL was applied.
        return techInfoFlow.value
    }

    /**
     * Fire-and-forget on the IO scope; runCatching swallows any failure from touch.
     */
    fun checkApiScope() {
        launch { runCatching { apiScope.touch() } }
    }
}
