/*
 * Turns one captured HTTP exchange, picked by id from the network traffic, into a content UI state
 * for one of four views: request or response body, or request or response headers. map finds the
 * exchange, then either builds the state on the caller's thread or, on the first mapping call,
 * starts a background build and returns an idle state. A body view yields a JSON tree page, a raw
 * text page with search highlighting and, if the text starts like HTML, an HTML page. A header
 * view yields the raw page and the optional HTML page. Pretty-printed text and parsed JSON trees
 * are cached per body string in concurrent maps, so repeated calls for the same body skip both
 * parses.
 */
package com.work.app.ui.networkViewerFlow.exploreHttpData.impl

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import com.work.app.model.ExploreHttpDataStrategy
import com.work.app.model.NetworkTraffic
import com.work.app.model.isDark
import com.work.app.other.ActualContextProvider
import com.work.app.storage.UISettings
import com.work.app.ui.networkViewerFlow.exploreHttpData.NVExploreHttpDataContentMapper
import com.work.app.ui.networkViewerFlow.exploreHttpData.NVExploreHttpDataPage
import com.work.app.ui.networkViewerFlow.exploreHttpData.model.ContentUiState
import com.work.app.ui.networkViewerFlow.exploreHttpData.model.JSONType
import com.work.app.uiCoreCompose.theme.colors.AccentColor
import com.work.app.uiCoreCompose.theme.colors.black
import com.work.app.uiCoreCompose.theme.colors.primary
import com.work.app.uiCoreCompose.theme.colors.white
import com.work.app.util.parseUri
import com.work.networkext.model.HttpData
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as its own CoroutineScope, so the launch in map uses the IO dispatcher declared below.
 */
internal class NVExploreHttpDataContentMapperImpl(
	private val uiSettings: UISettings,
	private val actualContextProvider: ActualContextProvider,
) : NVExploreHttpDataContentMapper, CoroutineScope {
	/**
	 * Launched work runs on Dispatchers.IO.
	 */
	override val coroutineContext: CoroutineContext = Dispatchers.IO
	/**
	 * Used only to produce the pretty text for the raw and HTML pages of bodies, not the JSON tree
	 * page.
	 */
	private val json = Json { prettyPrint = true }

	// Both caches are keyed by the raw body text.
	private val prettyStringCache = ConcurrentHashMap<String, String>()
	/**
	 * Values are wrapped in CachedJSONType because ConcurrentHashMap rejects null values;
	 * CachedJSONType.Null records that a body is not JSON or failed to parse, so that result is
	 * cached too.
	 */
	private val jsonTypeCache = ConcurrentHashMap<String, CachedJSONType>()
	/**
	 * Only ever set to true here, so once the first mapping call has launched a build, later
	 * mapping calls just return Idle.
	 */
	private var mapStarted = false

	override fun map(
		id: String,
		isMapping: Boolean,
		query: String,
		lastUrl: String,
		strategy: ExploreHttpDataStrategy,
		networkTraffic: NetworkTraffic,
	): ContentUiState {
		// An unknown id gives NoData titled from lastUrl, since there is no request to take a URL
		// from.
		val httpData = networkTraffic.httpDataList.find { httpData -> httpData.id == id }
		if (httpData == null) {
			return ContentUiState.NoData(
				title = lastUrl.urlPath(),
				currentUrl = lastUrl,
			)
		}

		val url = httpData.request.url
		if (isMapping) {
			// The first mapping request is built once in the background; meanwhile an idle state is shown.
			if (!mapStarted) {
				mapStarted = true
				// The build runs on Dispatchers.IO; for body strategies this also fills both
				// caches for that body.
				launch {
					buildStateForStrategy(
						query,
						strategy,
						httpData,
					)
				}
			}

			return ContentUiState.Idle(
				title = url.urlPath(),
				currentUrl = url,
			)
		}

		// Outside mapping, the state is built synchronously, and a cache hit avoids any re-parse.
		return buildStateForStrategy(
			query,
			strategy,
			httpData,
		)
	}

	private fun buildStateForStrategy(
		searchQuery: String,
		exploreHttpDataStrategy: ExploreHttpDataStrategy,
		httpData: HttpData,
	) = when (exploreHttpDataStrategy) {
		ExploreHttpDataStrategy.REQUEST_BODY -> {
			val url = httpData.request.url
			ContentUiState.Data(
				title = url.urlPath(),
				currentUrl = url,
				pages = buildJsonPages(
					jsonString = httpData.request.body,
					host = httpData.request.host,
					searchQuery = searchQuery,
				),
			)
		}

		// An exchange with no response yet gives NoData rather than an empty page list.
		ExploreHttpDataStrategy.RESPONSE_BODY ->
			httpData.response?.let { response ->
				ContentUiState.Data(
					title = httpData.request.url.urlPath(),
					currentUrl = httpData.request.url,
					pages = buildJsonPages(
						jsonString = response.body,
						host = httpData.request.host,
						searchQuery = searchQuery,
					),
				)
			} ?: run {
				ContentUiState.NoData(
					title = httpData.request.url.urlPath(),
					currentUrl = httpData.request.url,
				)
			}

		ExploreHttpDataStrategy.REQUEST_HEADERS -> {
			val url = httpData.request.url
			ContentUiState.Data(
				title = url.urlPath(),
				currentUrl = url,
				pages = buildHeaderPages(
					host = httpData.request.host,
					searchQuery = searchQuery,
					headers = httpData.request.headers,
				),
			)
		}

		ExploreHttpDataStrategy.RESPONSE_HEADERS ->
			httpData.response?.let { response ->
				ContentUiState.Data(
					title = httpData.request.url.urlPath(),
					currentUrl = httpData.request.url,
					pages = buildHeaderPages(
						host = httpData.request.host,
						searchQuery = searchQuery,
						headers = response.headers,
					),
				)
			} ?: run {
				ContentUiState.NoData(
					title = httpData.request.url.urlPath(),
					currentUrl = httpData.request.url,
				)
			}
	}

	private fun buildHeaderPages(
		host: String,
		searchQuery: String,
		headers: List<Pair<String, String>>,
	): List<NVExploreHttpDataPage> {
		// Every header line ends with a line break.
		val text = headers.joinToString(separator = "") { header -> "${header.first}: ${header.second}\n" }
		// The raw page is always present and the HTML page only when the header text starts with
		// an HTML marker, so one or two pages result. For example, headers (A, 1) and (B, 2)
		// become "A: 1\nB: 2\n".
		return listOf<NVExploreHttpDataPage?>(
			buildRawPage(
				text = text,
				query = searchQuery,
			),
			htmlPage(
				text = text,
				host = host,
			),
		).filterNotNull()
	}

	private fun buildJsonPages(
		jsonString: String,
		host: String,
		searchQuery: String,
	): List<NVExploreHttpDataPage> {
		// Only bracket-shaped text is re-encoded; if kotlinx parsing throws, the original text is
		// kept. For example, {"a":1} becomes a multi-line form indented by four spaces.
		val pretty = prettyStringCache.getOrPut(jsonString) {
			if (jsonString.isJsonLike()) {
				runCatching {
					json.encodeToString(
						JsonElement.serializer(),
						json.parseToJsonElement(jsonString),
					)
				}.getOrElse { jsonString }
			} else {
				jsonString
			}
		}
		val typed =
			jsonTypeCache.getOrPut(jsonString) {
				val value =
					if (jsonString.isJsonLike()) {
						val jsonBody = jsonString.trim()

						val json =
							if (jsonBody.isEmpty()) {
								null
							} else {
								// A parse failure yields null here, which is then cached as
								// CachedJSONType.Null.
								runCatching {
									when {
										jsonBody.startsWith('[') && jsonBody.endsWith(']') -> JSONArray(jsonBody)
										jsonBody.startsWith('{') && jsonBody.endsWith('}') -> JSONObject(jsonBody)
										else -> null
									}
								}.getOrNull()
							}

						when (json) {
							null -> null
							is JSONArray -> parseArray(
								key = "",
								jsonArray = json,
							)
							is JSONObject -> parseObject(
								key = "",
								jsonObject = json,
							)
							else -> error("${json::class.java.name} not handled")
						}
					} else {
						null
					}

				value?.let { CachedJSONType.Value(it) } ?: CachedJSONType.Null
			}.value

		// The JSON page always comes first, even when typed is null, and it holds the original
		// body rather than the pretty text.
		return listOf(
			NVExploreHttpDataPage.PageJson(
				value = jsonString,
				jsonType = typed,
			),
			buildRawPage(
				text = pretty,
				query = searchQuery,
			),
			htmlPage(
				text = pretty,
				host = host,
			),
		).filterNotNull()
	}

	private fun buildRawPage(
		text: String,
		query: String,
	): NVExploreHttpDataPage.PageRaw =
		if (query.isEmpty()) {
			NVExploreHttpDataPage.PageRaw(
				value = AnnotatedString(text),
				length = text.length,
				searchState = ContentUiState.SearchState.NoSearch,
			)
		} else {
			// Dark themes show white text on the accent colour; light themes show black text on
			// primary.
			val surface = if (uiSettings.theme.isDark(actualContextProvider.context)) {
				white
			} else {
				black
			}
			val onSurface = if (uiSettings.theme.isDark(actualContextProvider.context)) {
				AccentColor
			} else {
				primary
			}

			// The plain contains check settles the no-match case without running the regex.
			if (text.contains(other = query, ignoreCase = true)) {
				// Highlights every case-insensitive occurrence of the query literally.
				val matches = Regex(Regex.escape(query), RegexOption.IGNORE_CASE).findAll(text).toList()

				NVExploreHttpDataPage.PageRaw(
					value =
						buildAnnotatedString {
							append(text)
							matches.forEach { match ->
								addStyle(
									style =
										SpanStyle(
											color = surface,
											background = onSurface,
										),
									start = match.range.first,
									end = match.range.last + 1,
								)
							}
						},
					length = text.length,
					searchState = ContentUiState.SearchState.Search(matchesCount = matches.size),
				)
			} else {
				// A non-empty query without matches reports Search with count 0, which differs
				// from NoSearch for an empty query.
				NVExploreHttpDataPage.PageRaw(
					value = AnnotatedString(text),
					length = text.length,
					searchState = ContentUiState.SearchState.Search(matchesCount = 0),
				)
			}
		}

	private fun htmlPage(
		text: String,
		host: String,
	): NVExploreHttpDataPage.PageHtml? =
		when {
			// The HTML base URL is always built from the request host with https, whichever side
			// the text came from; a pretty-printed JSON body never starts with "<", so it never
			// gets this page.
			text.startsWith(prefix = "<!DOCTYPE html>", ignoreCase = true) -> NVExploreHttpDataPage.PageHtml(
				value = text,
				url = "https://$host",
			)
			text.startsWith(prefix = "<html", ignoreCase = true) -> NVExploreHttpDataPage.PageHtml(
				value = text,
				url = "https://$host",
			)
			else -> null
		}

	companion object {
		/**
		 * Text that parseUri cannot handle is returned unchanged, and a null or empty path becomes
		 * "/".
		 */
		private fun String.urlPath(): String {
			val uri = parseUri() ?: return this
			val path = uri.path.orEmpty()
			return if (!path.startsWith('/')) {
				"/$path"
			} else {
				path
			}
		}

		/**
		 * Checks only the outer brackets after trimming, so "{oops}" passes and is left to the
		 * parsers to reject.
		 */
		private fun String.isJsonLike(): Boolean {
			val string = trim()
			return (string.startsWith('{') && string.endsWith('}')) || (string.startsWith('[') && string.endsWith(']'))
		}

		/**
		 * The key argument names this object within its parent; each member is named by its own
		 * key, and members holding JSON null become Null nodes.
		 */
		private fun parseObject(
			key: String,
			jsonObject: org.json.JSONObject,
		): JSONType.Object =
			jsonObject.keys()
				.asSequence()
				.map { key ->
					if (jsonObject.isNull(key)) {
						JSONType.Null(key = key)
					} else {
						when (val value = jsonObject[key]) {
							is JSONArray -> parseArray(key, value)
							is JSONObject -> parseObject(key, value)
							else -> parsePrimitive(value, key)
						}
					}
				}
				.toCollection(ArrayList())
				.let { JSONType.Object(key = key, values = it) }

		/**
		 * Elements have no name of their own, so each child gets an empty key and only the array
		 * keeps the given key.
		 */
		private fun parseArray(
			key: String,
			jsonArray: JSONArray,
		): JSONType.Array =
			(0..<jsonArray.length())
				.asSequence()
				.map { jsonArray[it] }
				.map { value ->
					when (value) {
						// This is an equality test against the org.json null sentinel, not a type
						// check.
						JSONObject.NULL -> JSONType.Null(key = "")
						is JSONArray -> parseArray("", value)
						is JSONObject -> parseObject("", value)
						else -> parsePrimitive(value, "")
					}
				}
				.toCollection(ArrayList())
				.let { JSONType.Array(key = key, values = it) }

		/**
		 * Integer types are widened to Long and Float to Double; any other type throws
		 * IllegalStateException.
		 */
		private fun parsePrimitive(
			value: Any,
			key: String,
		): JSONType =
			when (value) {
				is Byte -> JSONType.PrimitiveNumber(value.toLong(), key)
				is Short -> JSONType.PrimitiveNumber(value.toLong(), key)
				is Int -> JSONType.PrimitiveNumber(value.toLong(), key)
				is Long -> JSONType.PrimitiveNumber(value, key)
				is Float -> JSONType.PrimitiveNumberDecimal(value.toDouble(), key)
				is Double -> JSONType.PrimitiveNumberDecimal(value, key)
				is Boolean -> JSONType.PrimitiveBoolean(value, key)
				is String -> JSONType.PrimitiveString(value, key)
				else -> error("${value::class.java.name} is not primitive value")
			}
	}

	/**
	 * Lets a cached miss be told apart from a missing entry; value turns both cases back into a
	 * nullable JSONType.
	 */
	private sealed class CachedJSONType {
		abstract val value: JSONType?

		data object Null : CachedJSONType() {
			override val value: JSONType?
				get() = null
		}

		data class Value(override val value: JSONType) : CachedJSONType()
	}
}
