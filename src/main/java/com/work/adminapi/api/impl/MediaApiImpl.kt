/*
 * Fetches popup banners, promo media and stories through MediaRetrofitApi, maps the raw responses
 * into domain models, and reports a popup banner as seen. Each public method runs inside
 * makeRequestNotAuth from BaseApiImpl, whose second lambda receives a cursor that is forwarded as
 * requestId. A popup banner keeps the PopupBannerParams it was fetched with, so seenPopupBanner
 * can send the same device, bundle, install, language and flag values back. Boolean flags are
 * encoded with the companion's toStr helper. List items that lack an id or usable content are
 * dropped with mapNotNull instead of being mapped.
 */
package com.work.adminapi.api.impl

import com.work.adminapi.AdminApi
import com.work.adminapi.api.MediaApi
import com.work.adminapi.mapper.requireValid
import com.work.adminapi.mapper.toFontWeight
import com.work.adminapi.mapper.toImageContent
import com.work.adminapi.mapper.toLink
import com.work.adminapi.mapper.toStoriesElement
import com.work.adminapi.mapper.toStyledText
import com.work.adminapi.model.PopupBanner
import com.work.adminapi.model.PopupBannerParams
import com.work.adminapi.model.media.BannerViewFormat
import com.work.adminapi.model.media.Media
import com.work.adminapi.request.SeenPopupBannerRequest
import com.work.adminapi.retrofit.MediaRetrofitApi
import com.work.adminapicore.AdminApiCore
import com.work.networkext.HttpDataStorage
import com.work.networkext.utils.checkResponseField
import com.work.networkext.utils.requireField

class MediaApiImpl(
    config: AdminApi.Config,
    callback: AdminApi.Callback,
    provider: AdminApi.Provider,
    adminApiCore: AdminApiCore,
    httpDataStorage: HttpDataStorage,
    private val mediaRetrofitApi: MediaRetrofitApi
) : BaseApiImpl(
    adminApiCore,
    httpDataStorage,
    config,
    callback,
    provider
) {
    private companion object {
        // Boolean flags are sent to the server as "1" / "0"
        fun Boolean.toStr(): String = if (this) "1" else "0"
    }

    /**
     * The banner id goes to the call directly, while the params it was requested with go in the
     * request body.
     */
    suspend fun seenPopupBanner(banner: PopupBanner) {
        // The first lambda builds the request body; the second lambda receives that body together
        // with the cursor and performs the call.
        makeRequestNotAuth({
            SeenPopupBannerRequest(
                banner.params.deviceId, banner.params.bundleId, banner.params.installId,
                banner.params.isNewUserInstall.toStr(), banner.params.languageId, banner.params.isAuthorized.toStr()
            )
        }) { request, cursor ->
            mediaRetrofitApi.seenPopupBanner(banner.id, request, cursor)
        }
    }

    suspend fun getPopupBanner(
        deviceId: String?,
        isNewUserInstall: Boolean
    ): PopupBanner {
        val languageId = provider.getCode()
        // isAuthorized depends only on whether deviceId is present: a null deviceId gives
        // isAuthorized false, which is sent as "0". languageId is read once and stored here, so a
        // later seen call reports the same language.
        val params = PopupBannerParams(
            deviceId = deviceId,
            bundleId = appPackage,
            installId = config.device.installId,
            isNewUserInstall = isNewUserInstall,
            languageId = languageId,
            isAuthorized = deviceId != null
        )
        // The request builder is empty because every input goes to the call as a query argument
        // taken from params.
        return makeRequestNotAuth({ }) { _, cursor ->
            mediaRetrofitApi.fetchPopupBanner(
                login = params.deviceId,
                bundleId = params.bundleId,
                installId = params.installId,
                isNewUser = params.isNewUserInstall.toStr(),
                languageId = params.languageId,
                isAuthorized = params.isAuthorized.toStr(),
                requestId = cursor,
            ).data.requireField("data").let { response ->
                val banner = response.banner.requireField("banner")
                // styles must pass requireField because the banner background color is always read
                // from it. The button, title and subtitle styles inside it stay optional.
                val styles = banner.styles.requireField("styles")
                // A blank blurHash becomes null, so the image keeps only a non-blank hash.
                val image = banner.image.requireField("preview").let { preview ->
                    PopupBanner.Image(
                        url = preview.url.checkResponseField("path"),
                        blurHash = preview.blurHash?.takeIf { it.isNotBlank() },
                    )
                }
                val buttonText = banner.button?.text?.takeIf { it.isNotBlank() }
                val buttonUrl = banner.button?.urlOrDeepLink?.takeIf { it.isNotBlank() }
                // A button is built only when the text and the URL are both non-blank and
                // buttonStyle is present; otherwise it is null. Missing or unparseable numbers
                // fall back to defaults, and parsed numbers are clamped. For example, fontSize
                // "250" becomes 100f, "abc" becomes 14f, and cornerRadius "-3" becomes 0f.
                val button = if (buttonText != null && buttonUrl != null) {
                    styles.buttonStyle?.let { buttonStyles ->
                        PopupBanner.Button(
                            text = PopupBanner.StyledText(
                                text = buttonText,
                                fontSize = buttonStyles.fontSize?.toFloatOrNull()?.coerceIn(1f, 100f) ?: 14f,
                                textColor = buttonStyles.textHexColor.checkResponseField("text-color").requireValid(),
                                lineHeight = buttonStyles.lineHeight?.toFloatOrNull()?.coerceIn(1f, 200f) ?: 20f,
                                fontWeight = buttonStyles.fontWeight.toFontWeight()
                            ),
                            cornerRadius = buttonStyles.cornerRadius?.toFloatOrNull()?.coerceIn(0f, 32f) ?: 4f,
                            backgroundColor = buttonStyles.backgroundHexColor.checkResponseField("background-color")
                                .requireValid(),
                            urlOrDeepLink = buttonUrl
                        )
                    }
                } else null

                // A missing name becomes an empty string, while id and uuid must pass
                // checkResponseField.
                PopupBanner(
                    id = response.id.checkResponseField("id"),
                    name = response.name ?: "",
                    uuid = response.uuid.checkResponseField("uuid"),
                    image = image,
                    button = button,
                    title = banner.title?.takeIf { it.isNotBlank() }?.let {
                        // Title and subtitle are produced only for non-blank text and are styled
                        // by the toStyledText mapper with their optional style.
                        styles.titleTextStyle.toStyledText(it)
                    },
                    subtitle = banner.subtitle?.takeIf { it.isNotBlank() }?.let {
                        styles.subtitleTextStyle.toStyledText(it)
                    },
                    params = params,
                    backgroundColor = styles.background.requireField("background").hexColor.checkResponseField("color").requireValid()
                )
            }
        }
    }

    /**
     * promoType is matched case-insensitively. Unknown types, a null type and banners with a blank
     * id give null and are dropped, and a null items list yields an empty list. The displayIn enum
     * name is sent in lowercase.
     */
    suspend fun getMedia(params: MediaApi.Params): List<Media> = makeRequestNotAuth({ }) { _, cursor ->
        mediaRetrofitApi.fetchPromo(
            langId = provider.getCode(),
            abGroup = params.flagPayment,
            bundleId = appPackage,
            isAuthorized = params.isLogin.toStr(),
            requestId = cursor,
            displayIn = params.displayIn?.name?.lowercase(),
            appVersion = "248.0",
            isNewUser = params.newUser.toStr(),
            withBlurHash = true,
        ).items?.mapNotNull { item ->
            when (item.promoType?.lowercase()) {
                "banner" -> item.bId?.takeIf { it.isNotBlank() }?.let {
                    // Promo banners get an empty title and server group and always use the
                    // rectangle format.
                    Media.Banner(
                        id = it,
                        link = item.bLink.toLink(item.bType),
                        title = "",
                        serverType = "promo",
                        viewFormat = BannerViewFormat.RECTANGLE,
                        serverGroup = "",
                        imageContent = item.bImageUrl.toImageContent(item.bBlurHash)
                    )
                }

                "story" -> {
                    // A story is kept only if its id is non-blank and at least one element maps.
                    // Elements that toStoriesElement turns into null are skipped, so a story whose
                    // elements all fail is dropped entirely.
                    val uuid = item.sId?.takeIf { it.isNotBlank() }
                    val elements = item.sElements?.mapNotNull { it.toStoriesElement() } ?: emptyList()
                    if (uuid != null && elements.isNotEmpty()) Media.Stories(
                        id = uuid,
                        name = item.sName ?: "",
                        preview = item.sPreview?.url.toImageContent(item.sPreview?.blurHash),
                        elements = elements
                    ) else null
                }

                else -> null
            }
        } ?: emptyList()
    }

    /**
     * Loads stories by explicit uuids and uses the same mapping as the story branch of getMedia.
     * Unlike getMedia, it sends neither displayIn nor the blur-hash flag.
     */
    suspend fun getStories(
        uuids: List<String>,
        params: MediaApi.Params
    ): List<Media.Stories> = makeRequestNotAuth({ }) { _, cursor ->
        mediaRetrofitApi.fetchStories(
            ids = uuids,
            langId = provider.getCode(),
            abGroup = params.flagPayment,
            bundleId = appPackage,
            isAuthorized = params.isLogin.toStr(),
            requestId = cursor,
            appVersion = "248.0",
            isNewUser = params.newUser.toStr(),
        ).items?.mapNotNull { item ->
            val uuid = item.sId?.takeIf { it.isNotBlank() }
            val elements = item.sElements?.mapNotNull { it.toStoriesElement() } ?: emptyList()
            if (uuid != null && elements.isNotEmpty()) Media.Stories(
                id = uuid,
                name = item.sName ?: "",
                preview = item.sPreview?.url.toImageContent(item.sPreview?.blurHash),
                elements = elements
            ) else null
        } ?: emptyList()
    }
}
