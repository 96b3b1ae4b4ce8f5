/*
 * Fetches the main screen layout, a keyed top matches list and the main hash through a Retrofit
 * API. It maps raw response items into typed sections and stores each successful result in a
 * shared cache. requestMain walks the response items in order and sends each recognised type to
 * its own builder, tagging every section with the item's position as its sort value. Each network
 * method runs through makeRequestNotAuth. On any failure except cancellation it returns the cached
 * value instead, or rethrows when the cache has nothing usable, and cached top matches count only
 * while under 30 seconds old. getMain never makes a request and only reads the cache.
 */
package com.work.adminapi.api.impl

import com.work.adminapi.AdminApi
import com.work.adminapi.api.MainApi
import com.work.adminapi.cache.impl.MainCacheImpl
import com.work.adminapi.mapper.toImageContent
import com.work.adminapi.mapper.toLink
import com.work.adminapi.mapper.toMainMediaSection
import com.work.adminapi.mapper.toStake
import com.work.adminapi.mapper.toStoriesElement
import com.work.adminapi.model.Informer
import com.work.adminapi.model.Main
import com.work.adminapi.model.MainFavouritesSection
import com.work.adminapi.model.MainInformersSection
import com.work.adminapi.model.MainMatchesSection
import com.work.adminapi.model.MainMediaSection
import com.work.adminapi.model.MainRequestsParams
import com.work.adminapi.model.MainTitle
import com.work.adminapi.model.OtherSection
import com.work.adminapi.model.TopMatches
import com.work.adminapi.model.media.BannerViewFormat
import com.work.adminapi.model.media.Media
import com.work.adminapi.retrofit.MainRetrofitApi
import com.work.adminapicore.AdminApiCore
import com.work.networkext.HttpDataStorage
import com.work.networkext.utils.checkResponseField
import com.work.networkext.utils.toBooleanLenient
import com.work.networkext.utils.toMillis
import kotlin.coroutines.cancellation.CancellationException

/**
 * Config, callback, provider, storage and core are passed on to BaseApiImpl, which supplies
 * makeRequestNotAuth. mainCache is the only state this class writes, and baseUrl is the only value
 * derived at construction.
 */
@Suppress("UNCHECKED_CAST")
class MainApiImpl internal constructor(
    config: AdminApi.Config,
    callback: AdminApi.Callback,
    provider: AdminApi.Provider,
    httpDataStorage: HttpDataStorage,
    private val mainCache: MainCacheImpl,
    adminApiCore: AdminApiCore,
    private val mainRetrofitApi: MainRetrofitApi,
) : BaseApiImpl(adminApiCore, httpDataStorage, config, callback, provider), MainApi {

    /**
     * The trailing slash is dropped here and a leading slash is added to the endpoint in
     * requestMainForKey, so a base of "x/" and an endpoint of "top" join as "x/top" with one slash.
     */
    private val baseUrl = config.url.let { if (it.endsWith("/")) it.dropLast(1) else it }

    /**
     * The builder lambda runs inside makeRequestNotAuth, which hands it a requestId. The Main it
     * returns is saved to mainCache before being returned, so the cache only receives results that
     * were mapped completely.
     */
    override suspend fun requestMain(params: MainRequestsParams): Main {
        return try {
            makeRequestNotAuth({ }) { _, requestId ->
                val response = mainRetrofitApi.fetchMainSections(
                    login = params.login,
                    langId = params.langId,
                    bundleId = params.bundleId,
                    isNewUser = params.isNewUser,
                    isAuthorized = params.isAuthorized,
                    requestId = requestId
                )

                // Informers, matches and favourites each hold one section: the first item of that
                // type that yields a section fills the slot, and later ones are ignored. Media and
                // other sections accumulate in response order.
                var mainInformersSection: MainInformersSection? = null
                var mainMatchesSection: MainMatchesSection? = null
                var mainFavouritesSection: MainFavouritesSection? = null
                val otherSections = mutableListOf<OtherSection>()
                val mainMediaSections = mutableListOf<MainMediaSection>()

                // A null items list gives a Main with empty lists and null sections. The index
                // counts every item, including skipped ones, so sort values can have gaps, for
                // example 0, 2, 5.
                response.items?.forEachIndexed { index, item ->
                    var matched = true

                    // Matching ignores case because the type is lowercased before comparison. A
                    // null type falls to else, and since the type is null it is not recorded as an
                    // other section either.
                    when (item.type?.lowercase()) {
                        // An informer entry survives only with an id, a title and a popup that has
                        // both a title and a description; tag, image and button fields may be
                        // null. The section needs an item id and at least one surviving entry, so
                        // an informer item that yields nothing leaves the slot open for a later
                        // one.
                        InformerTypeJson -> if (mainInformersSection == null) {
                            mainInformersSection = item.id?.let { id ->
                                item.content?.mapNotNull { content ->
                                    if (content.id == null) {
                                        return@mapNotNull null
                                    }

                                    Informer(
                                        id = content.id ?: return@mapNotNull null,
                                        tag = Informer.Tag(content.informerTag?.path, content.informerTag?.blurHash),
                                        title = content.title ?: return@mapNotNull null,
                                        dialog = Informer.Dialog(
                                            title = content.informerPopup?.title ?: return@mapNotNull null,
                                            blurHash = content.informerPopup?.preview?.blurHash,
                                            imagePath = content.informerPopup?.preview?.image,
                                            buttonLink = content.informerPopup?.informerButton?.link,
                                            description = content.informerPopup?.description ?: return@mapNotNull null,
                                            buttonColor = content.informerPopup?.informerButton?.color,
                                            buttonTitle = content.informerPopup?.informerButton?.name,
                                            buttonTextColor = content.informerPopup?.informerButton?.fontColor,
                                        )
                                    )
                                }
                                    ?.takeIf { it.isNotEmpty() }
                                    ?.let { mainInformers -> MainInformersSection(id, index, mainInformers) }
                            }
                        }

                        // The three links types share one mapper and differ only in banner format:
                        // large gives RECTANGLE, medium gives SQUARE and small gives SMALL_SQUARE.
                        // A null mapping adds nothing, but the item still counts as matched and is
                        // not listed as an other section.
                        LinksLargeTypeJson -> {
                            item.toMainMediaSection(
                                index = index,
                                typeJson = item.type,
                                bannerViewFormat = BannerViewFormat.RECTANGLE
                            )?.let { mainMediaSections.add(it) }
                        }

                        LinksMediumTypeJson -> {
                            item.toMainMediaSection(
                                index = index,
                                typeJson = item.type,
                                bannerViewFormat = BannerViewFormat.SQUARE
                            )?.let { mainMediaSections.add(it) }
                        }

                        LinksSmallTypeJson -> {
                            item.toMainMediaSection(
                                index = index,
                                typeJson = item.type,
                                bannerViewFormat = BannerViewFormat.SMALL_SQUARE
                            )?.let { mainMediaSections.add(it) }
                        }

                        // A promo item without an id adds nothing. A blank or missing title
                        // becomes an empty string, which serves as each banner's title and as the
                        // section heading.
                        PromoTypeJson -> item.id?.let { id ->
                            val title = item.title?.ifBlank { null }.orEmpty()
                            // Promo content mixes banners and stories; unknown or incomplete entries are skipped
                            val media = item.content?.mapNotNull { content ->
                                when {
                                    // A banner needs a non-blank id. Its image falls back from the
                                    // first URL to the second and its blur hash separately from
                                    // the first to the second, so the URL and the hash can come
                                    // from different slots.
                                    content.promoType?.lowercase() == "banner" ->
                                        content.id?.ifBlank { null }?.let { bannerId ->
                                            Media.Banner(
                                                bannerId,
                                                content.bLink.toLink(content.bType),
                                                "",
                                                item.type.orEmpty(),
                                                BannerViewFormat.RECTANGLE,
                                                title,
                                                (content.bImageUrl1 ?: content.bImageUrl2).toImageContent(content.bBlurHash1 ?: content.bBlurHash2)
                                            )
                                        }

                                    // A story needs a non-blank uuid and at least one element that
                                    // maps. Elements rejected by toStoriesElement are dropped
                                    // before that check, so a story whose elements all fail is
                                    // skipped.
                                    content.promoType?.lowercase() == "story" -> {
                                        val storyId = content.uuid?.ifBlank { null }
                                        val elements = content.sElements?.mapNotNull { it.toStoriesElement() }
                                            ?: emptyList()
                                        if (storyId != null && elements.isNotEmpty()) {
                                            Media.Stories(
                                                storyId,
                                                content.sName.orEmpty(),
                                                content.sPreview?.url.toImageContent(content.sPreview?.blurHash),
                                                elements
                                            )
                                        } else {
                                            null
                                        }
                                    }

                                    else -> null
                                }
                            } ?: emptyList()

                            // An empty media list yields null, so no empty promo section is added.
                            // Heading visibility comes from showLabel through toBooleanLenient.
                            if (media.isNotEmpty()) {
                                MainMediaSection(
                                    id,
                                    index,
                                    media,
                                    MainTitle(
                                        text = title,
                                        link = item.link.toLink(null),
                                        isVisible = item.showLabel.toBooleanLenient()
                                    )
                                )
                            } else {
                                null
                            }
                        }?.let {
                            mainMediaSections.add(it)
                        }

                        // The interval falls back to 5000 when missing, unparsable, or not above
                        // 5000: "3000" gives 5000 and "8000" stays 8000. A blank or missing
                        // endPoint leaves the slot empty, so a later matches item can still fill
                        // it.
                        MatchesTypeJson -> if (mainMatchesSection == null) item.endPoint?.ifBlank { null }?.let {
                            mainMatchesSection = MainMatchesSection(
                                sort = index,
                                title = MainTitle(
                                    text = item.title?.ifBlank { null }.orEmpty(),
                                    link = item.link.toLink(null),
                                    isVisible = item.showLabel.toBooleanLenient()
                                ),
                                interval = item.interval?.toLongOrNull()?.takeIf { it > 5000 } ?: 5000L,
                                endPoint = it
                            )
                        }

                        // Favourites need no content, so the first favourite_matches item always
                        // fills the slot; a missing title becomes an empty string.
                        FavouriteMatchesTypeJson -> if (mainFavouritesSection == null) {
                            mainFavouritesSection = MainFavouritesSection(
                                sort = index,
                                title = MainTitle(
                                    text = item.title?.ifBlank { null }.orEmpty(),
                                    link = item.link.toLink(null),
                                    isVisible = item.showLabel.toBooleanLenient()
                                )
                            )
                        }

                        else -> matched = false
                    }

                    // Only types that reach else are recorded here, and they keep their original
                    // casing. For example, an item of type "Video" at position 4 becomes
                    // OtherSection("Video", 4).
                    val type = item.type
                    if (!matched && type != null) {
                        otherSections.add(OtherSection(type, index))
                    }
                }

                // The hash passes through checkResponseField with the label "hash". Anything it
                // throws skips the cache save and lands in the catch below.
                Main(
                    response.hash.checkResponseField("hash"),
                    mainMediaSections,
                    otherSections,
                    mainMatchesSection,
                    mainFavouritesSection,
                    mainInformersSection
                )
            }.also { mainCache.saveMain(it) }
        } catch (e: Throwable) {
            // Cancellation is rethrown before the fallback so a cancelled coroutine stops instead
            // of receiving cached data.
            if (e is CancellationException) throw e
            // Any failure other than cancellation, including one thrown while mapping the response,
            // falls back to the last main saved by a successful call, and rethrows when nothing was ever saved.
            mainCache.main ?: throw e
        }
    }

    /**
     * Unlike requestMain, the login comes from the provider's authForm rather than from params. A
     * null params sends isNewUser and isAuthorized as null. The result is stamped with
     * System.currentTimeMillis so the fallback below can judge its age.
     */
    @Suppress("DEPRECATION")
    override suspend fun requestMainForKey(params: MainRequestsParams?, key: String?): TopMatches {
        // A missing leading slash is added. With baseUrl "x", key "top" and "/top" both give
        // "x/top", and a null key gives "x/".
        val endpoint = key.orEmpty().let { if (it.startsWith("/")) it else "/$it" }
        return try {
            makeRequestNotAuth({ }) { _, requestId ->
                mainRetrofitApi.fetchTopMatches(
                    url = "$baseUrl$endpoint",
                    login = adminApiCore.provider.authForm?.login,
                    isNewUser = params?.isNewUser,
                    isAuthorized = params?.isAuthorized,
                    requestId = requestId
                ).let { response ->
                    TopMatches(
                        response.items?.mapNotNull { item ->
                            val championship = (item.rChampId?.toLongOrNull() ?: item.champId?.toLongOrNull())
                                ?.let { id ->
                                    item.champName?.ifBlank { null }?.let {
                                        // An item is dropped unless it resolves a championship.
                                        // rChampId is tried first, and champId is used when
                                        // rChampId is missing or fails to parse. The championship
                                        // name must also be non-blank.
                                        TopMatches.Championship(id, it)
                                    }
                                } ?: return@mapNotNull null

                            // Missing or unparsable ids, sport id and weight default to 0, while
                            // status, betRadarId and pageSize stay null. allStakesCount uses the
                            // reported count only when it is positive and otherwise the number of
                            // odds: "0" with three odds gives 3, and no odds gives 0.
                            TopMatches.Item(
                                match = TopMatches.Match(
                                    id = item.id?.toLongOrNull() ?: 0L,
                                    name = item.name.orEmpty(),
                                    date = item.time.toMillis(),
                                    status = item.matchStatus?.toIntOrNull(),
                                    isLive = item.isLive.toBooleanLenient(),
                                    betRadarId = item.betRadarId?.toLongOrNull(),
                                    isOnlySingleBets = item.specVal.toBooleanLenient()
                                ),
                                sport = TopMatches.Sport(
                                    id = item.sportId?.toIntOrNull() ?: 0,
                                    name = item.sportName.orEmpty()
                                ),
                                team1 = TopMatches.Team(
                                    id = item.team1Id?.toLongOrNull() ?: 0L,
                                    name = item.team1Name.orEmpty()
                                ),
                                team2 = TopMatches.Team(
                                    id = item.team2Id?.toLongOrNull() ?: 0L,
                                    name = item.team2Name.orEmpty()
                                ),
                                weight = item.weight?.toLongOrNull() ?: 0,
                                stakes = item.odds?.map { it.toStake() } ?: emptyList(),
                                comments = TopMatches.Comments(
                                    scoreComment = item.sc.orEmpty(),
                                    champComment = item.cc.orEmpty(),
                                    matchComment = item.mc.orEmpty(),
                                    scoreComment2 = item.scd.orEmpty(),
                                    champComment2 = item.ccc.orEmpty()
                                ),
                                pageSize = item.pageSize?.toIntOrNull(),
                                championship = championship,
                                allStakesCount = item.allStakesCount?.toIntOrNull()?.takeIf { c -> c > 0}
                                    ?: item.odds?.size ?: 0
                            )
                        } ?: emptyList(),
                        System.currentTimeMillis()
                    )
                }
            }.also { mainCache.topMatches = it }
        } catch (e: Throwable) {
            // Cancellation is rethrown here too, so only real failures reach the cache fallback.
            if (e is CancellationException) throw e
            // Cached top matches are only used as a fallback for 30 seconds
            val cachedTopMatches = mainCache.topMatches
                ?.takeIf { System.currentTimeMillis() - it.timestamp < 30 * 1000L }
            // A cached entry that is too old is cleared on this failure rather than kept. For
            // example, a result stamped 31000 ms ago is removed and the original error is
            // rethrown; one stamped 10000 ms ago is returned unchanged.
            if (cachedTopMatches == null) {
                mainCache.topMatches = null
            }
            cachedTopMatches ?: throw e
        }
    }

    /**
     * The type names are all lowercase because requestMain lowercases each item type before
     * comparing it with them.
     */
    private companion object {
        const val CLIENT_ID = "com.example.app"

        const val InformerTypeJson = "informer"
        const val LinksSmallTypeJson = "links_small"
        const val LinksMediumTypeJson = "links_medium"
        const val LinksLargeTypeJson = "links_large"
        const val PromoTypeJson = "promo"
        const val MatchesTypeJson = "matches"
        const val FavouriteMatchesTypeJson = "favourite_matches"
    }

    /**
     * Makes no request; it returns whatever main the cache holds, or null when there is none.
     */
    override fun getMain() = mainCache.main

    /**
     * Fetches only the hash, caches it as json and returns it. Unlike top matches, the cached
     * string has no age limit when used as a fallback.
     */
    override suspend fun loadMain(params: MainRequestsParams): String {
        return try {
            makeRequestNotAuth({ }) { _, requestId ->
                mainRetrofitApi.fetchMainHash(
                    login = params.login,
                    langId = params.langId,
                    bundleId = params.bundleId,
                    isNewUser = params.isNewUser,
                    isAuthorized = params.isAuthorized,
                    requestId = requestId
                ).let {
                    it.hash.checkResponseField("sections")
                }
            }.also { mainCache.json = it }
        } catch (e: Throwable) {
            // As in the other methods, cancellation bypasses the fallback. Any other failure
            // returns the cached json, or rethrows when nothing was ever cached.
            if (e is CancellationException) throw e
            mainCache.json ?: throw e
        }
    }
}
