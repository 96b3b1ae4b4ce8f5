/*
 * Keeps a fixed list of four question entries and builds a new content state from it on each call,
 * marking an entry expanded only when its id is in the given set.
 */
package com.work.app.ui.santevaDialogFlow.impl

import com.work.app.ui.santevaDialogFlow.SantevaDialogContentMapper
import com.work.app.ui.santevaDialogFlow.model.ContentUiState
import com.work.app.util.loremIpsum

class SantevaDialogContentMapperImpl : SantevaDialogContentMapper {
    /**
     * Built once per instance in this fixed order; the ids "1" to "4" are the keys compared
     * against the expanded set, and one text embeds HTML markup ahead of its generated body.
     */
    private val entries = listOf(
        ContentUiState.Entry("1", 50.loremIpsum(), "Как далеко от нас звезды?", false),
        ContentUiState.Entry("2", 30.loremIpsum(), "Что это вообще за диалог такой?", false),
        ContentUiState.Entry("3", """${"""Вот её <a href="https://t.me/Petrova_Anna">телега</a> - пишите)<br>"""}${100.loremIpsum()}""", "Кто такая Анна Петрова?", false),
        ContentUiState.Entry("4", 20.loremIpsum(), "Почему так жесток снег оставляя твои следы?", false),
    )

    /**
     * copy leaves the stored entries unchanged, so each call starts clean: expanded = {"2", "9"}
     * gives only entry 2 expanded, and "9" is ignored.
     */
    override fun map(expanded: Set<String>) = ContentUiState(
        entries.mapTo(ArrayList(entries.size)) { it.copy(isExpanded = it.id in expanded) }
    )
}
