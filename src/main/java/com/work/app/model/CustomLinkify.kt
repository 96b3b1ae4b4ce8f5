/*
 * Turns raw text or HTML into styled, clickable text for the app's link handling. prepareText runs
 * the pipeline: prepareHtmlAndTemplates rewrites the string (line breaks, quotes, relative hrefs,
 * the scheme template) and wraps bare links in anchors, the result is parsed from HTML, and
 * addLinks then layers spans onto it. addLinks first re-applies each URLSpan from the parsed text,
 * then adds spans for app-scheme, http and https matches, all into one SpannableStringBuilder. On
 * click, each clickable span asks DeepLinkAnalyzer for a navigation command, falls back to an
 * external-link command, and hands the command to LinkifyContract.
 */
package com.work.app.model

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.content.Context
import android.view.View
import com.olimp.app.R
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.navCmd.ExternalLinkNavCmd
import com.work.app.uiCoreCompose.components.composeLinkify.LinkifyContract
import com.work.app.util.fromHtml
import com.work.app.util.parseUri
import com.work.app.util.resolveThemeAttribute

class CustomLinkify {
    /**
     * A match runs from the scheme up to the next whitespace character.
     */
    private val httpRegex = Regex("http://\\S+")
    private val httpsRegex = Regex("https://\\S+")
    /**
     * Matches a double-quoted href whose value starts with a slash; group 1 holds the path after
     * that slash, and the closing quote is left in place for the replacement.
     */
    private val hrefWithoutHostRegExp = Regex("href=\"/([^\"]*)")

    private fun applyHtmlHref(
        color: Int,
        text: CharSequence,
        linkifyContract: LinkifyContract,
        deepLinkAnalyzer: DeepLinkAnalyzer,
        spannableBuilder: SpannableStringBuilder
    ): SpannableStringBuilder {
        // Only spanned text can carry URLSpans; plain text returns the builder exactly as it was
        // passed in.
        val spanned = text as? Spanned ?: return spannableBuilder
        val spans = spanned.getSpans(0, text.length, URLSpan::class.java)
        spans.forEach {
            val url = it.url
            logger.debug("url = $url", "CUSTOM_LINKIFY_DEBUG_TAG")
            val start = spanned.getSpanStart(it)
            val end = spanned.getSpanEnd(it)
            logger.debug("start = $start, end = $end", "CUSTOM_LINKIFY_DEBUG_TAG")
            // Each span captures its own URL, so every click resolves its own link; when analyze
            // returns null there is no in-app route and the link is opened as an external link.
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    logger.debug("onClick", "CUSTOM_LINKIFY_DEBUG_TAG")
                    val navCmd =
                        deepLinkAnalyzer.analyze(url.parseUri(), DeepLinkAnalyzer.CallFrom.Other(DeepLinkAnalyzer.CallFromSource.INTERNAL))
                            ?: ExternalLinkNavCmd(url!!)
                    logger.debug("navCmd = $navCmd", "CUSTOM_LINKIFY_DEBUG_TAG")
                    linkifyContract.execute(navCmd)
                }
            }
            // The builder was copied from this same text, so the span indexes line up; the URLSpan
            // sits beside the clickable span and the color span.
            spannableBuilder.setSpan(it, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableBuilder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableBuilder.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableBuilder
    }

    /**
     * The scheme comes from a string resource, so the regex is rebuilt on each call.
     */
    private fun getAppSchemeRegex(context: Context): Regex {
        val deepLinkAppScheme = context.getString(R.string.deep_link_app_scheme)
        return Regex("${deepLinkAppScheme}://\\S+")
    }

    private fun applyUrl(
        color: Int,
        text: CharSequence,
        context: Context,
        linkifyContract: LinkifyContract,
        deepLinkAnalyzer: DeepLinkAnalyzer,
        spannableBuilder: SpannableStringBuilder
    ): SpannableStringBuilder {
        // The results of the three patterns are concatenated rather than merged, so spans are
        // applied in pattern order; text with no matches returns the builder unchanged.
        val matches = getAppSchemeRegex(context).findAll(text).toList() + httpRegex.findAll(text).toList() + httpsRegex.findAll(text).toList()
        matches.forEach { match ->
            logger.debug("match = ${match.value}", "CUSTOM_LINKIFY_DEBUG_TAG")
            val start = match.range.start
            val end = match.range.endInclusive + 1
            logger.debug("match = $match", "CUSTOM_LINKIFY_DEBUG_TAG")
            val url = match.value
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    logger.debug("onClick", "CUSTOM_LINKIFY_DEBUG_TAG")
                    val navCmd =
                        deepLinkAnalyzer.analyze(url.parseUri(), DeepLinkAnalyzer.CallFrom.Other(DeepLinkAnalyzer.CallFromSource.INTERNAL))
                            ?: ExternalLinkNavCmd(url)
                    logger.debug("navCmd = $navCmd", "CUSTOM_LINKIFY_DEBUG_TAG")
                    linkifyContract.execute(navCmd)
                }
            }
            // A URLSpan is added for the matched text, so these links are marked up the same way
            // as parsed HTML anchors.
            spannableBuilder.setSpan(URLSpan(match.value), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableBuilder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableBuilder.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableBuilder
    }

    /**
     * Этот метод используется для преобразования текста в HTML-разметку,
     * где каждая найденная ссылка оборачивается в тег <a> с подходящим href.
     * — HTTP/HTTPS ссылки — без изменений.
     * — Email — добавляется префикс mailto:.
     * — Номер телефона — добавляется префикс tel:.
     * — Другие схемы — без изменений.
     *
     * Метод берёт строку (может содержать HTML) и возвращает новую строку (HTML),
     * где все найденные в тексте ссылки (http(s), email, номер телефона, кастомные схемы вроде app://)
     * обёрнуты в <a href="...">...</a>.
     */
    private fun wrapLinksInHtml(input: String): String {
        // 1. Найти все диапазоны существующих <a=...>...</a> (чтобы не трогать их)
        val anchorRanges = Regex("<a\\s+[^>]*?>.*?</a>", RegexOption.IGNORE_CASE)
            .findAll(input).map { it.range }.toList()
        // Ranges of every tag, so that text inside a tag, such as an attribute value, is not
        // wrapped.
        val tagRanges = Regex("<[^>]*>").findAll(input).map { it.range }.toList()

        // 2. Собрать большой regex для поиска "сырых" ссылок в тексте
        // Ссылки, номера, email, кастомные схемы
        val allLinksRegex = listOf(
            Regex("\\bhttps?://[^\\s<>\"']+"),                              // http/https ссылки
            Regex("\\b[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,6}\\b"), // email
            Regex("(?<!\\w)\\+?[0-9]{10,15}(?!\\w)"),                      // телефон (с + и без)
            Regex("\\b\\w+://[^\\s<>\"']+")                                 // кастомные schema (например, app://)
        ).joinToString("|") { it.pattern }.let { Regex(it) }

        // At each position the alternation tries http(s) first, then email, then phone, then any
        // scheme, and the first pattern that fits is the one wrapped.
        val result = StringBuilder()
        var lastIndex = 0
        // 3. Найти все ссылки/номера/e-mail вне <a>...</a>
        for (match in allLinksRegex.findAll(input)) {
            val start = match.range.start
            // end is inclusive, which is why lastIndex is later set to end + 1.
            val end = match.range.endInclusive

            // Если попали внутрь существующего <a> — пропускаем
            if (anchorRanges.any { range -> range.contains(start) } || tagRanges.any { range -> range.contains(start) }) {
                // A skipped match leaves lastIndex untouched, so its text is copied as is by the
                // next append.
                continue
            }

            // 4. Добавить всё, что было между старыми ссылками
            result.append(input.substring(lastIndex, start))

            val link = match.value
            // 5. Определить тип ссылки и задать href
            val href = when {
                // Гиперссылки (http или https)
                link.startsWith("http") -> link
                // Email
                link.contains("@") -> "mailto:$link"
                // Телефон
                !link.contains("://") && Regex("\\+?[0-9]{10,15}").matches(link) -> "tel:$link"
                // Кастомные (app://...)
                else -> link
            }
            // 6. Поместить в <a href="...">..</a>
            result.append("""<a href="$href">$link</a>""")
            lastIndex = end + 1
        }
        // 7. Оставшийся хвост строки (если есть)
        result.append(input.substring(lastIndex))
        return result.toString()
    }

    /**
     * Links from HTML anchors are applied first, then links found in the visible text, both into
     * one builder copied from input.
     */
    fun addLinks(
        input: CharSequence,
        color: Int,
        context: Context,
        linkifyContract: LinkifyContract,
        deepLinkAnalyzer: DeepLinkAnalyzer
    ): CharSequence {
        logger.debug("makeClickableLinks", "CUSTOM_LINKIFY_DEBUG_TAG")
        logger.debug("input = $input", "CUSTOM_LINKIFY_DEBUG_TAG")
        return applyUrl(
            color = color,
            text = input,
            context = context,
            linkifyContract = linkifyContract,
            deepLinkAnalyzer = deepLinkAnalyzer,
            spannableBuilder = applyHtmlHref(
                color = color,
                text = input,
                linkifyContract = linkifyContract,
                deepLinkAnalyzer = deepLinkAnalyzer,
                spannableBuilder = SpannableStringBuilder(SpannableString(input))
            )
        )
    }

    private fun replaceSingleQuotesInHtmlAttributes(input: String): String {
        var result = input
        try {
            // Rewrites name='value' pairs to name="value"; for example, href='/a' becomes
            // href="/a", which hrefWithoutHostRegExp can then match.
            result = input.replace(Regex("(\\w+\\s*=\\s*)'([^']*)'")) { match ->
                "${match.groupValues[1]}\"${match.groupValues[2]}\""
            }
        } catch (t: Throwable) {
            // On failure the input is returned unchanged
        }
        return result
    }

    fun prepareHtmlAndTemplates(
        string: String,
        context: Context,
        deepLinkAnalyzer: DeepLinkAnalyzer,
    ): String {
        val staticScheme = string
            .replace("\n", "<br>")
            .let {
                replaceSingleQuotesInHtmlAttributes(it)
            }
            .let {
                deepLinkAnalyzer.getHosts().firstOrNull()?.let { host ->
                    hrefWithoutHostRegExp.replace(it, "href=\"https://$host/$1")
                } ?: hrefWithoutHostRegExp.replace(it, "href=\"{scheme}://$1")
            }
            .replace("{scheme}", context.getString(R.string.deep_link_app_scheme))
        // If wrapping throws, the rewritten HTML is returned without its bare links wrapped.
        return try {
            wrapLinksInHtml(staticScheme)
        } catch (t: Throwable) {
            staticScheme
        }
    }

    /**
     * The link color comes from the theme's colorLink attribute; the HTML is parsed before
     * addLinks so that its anchors arrive as URLSpans.
     */
    fun prepareText(
        string: String,
        context: Context,
        linkifyContract: LinkifyContract,
        deepLinkAnalyzer: DeepLinkAnalyzer,
    ): CharSequence {
        return addLinks(
            input = prepareHtmlAndTemplates(
                string = string,
                context = context,
                deepLinkAnalyzer = deepLinkAnalyzer,
            ).fromHtml(),
            color = resolveThemeAttribute(R.attr.colorLink, context),
            context = context,
            linkifyContract = linkifyContract,
            deepLinkAnalyzer = deepLinkAnalyzer
        )
    }
}
