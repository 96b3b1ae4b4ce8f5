/*
 * Models the main screen as loading, error or success with content sections, each carrying a sort
 * value and a title. Success derives its flat match list and its sports once, at construction,
 * from the Matches sections, and compares only by its section list.
 */
package com.work.app.mainloading.model

import com.work.adminapi.model.Informer
import com.work.app.model.MainTitleUI
import com.work.app.model.PromoMedia
import com.work.app.model.toMatchWithStakes

sealed class Main {

    sealed class Content(open val sort: Int) {

        data class Matches(
            val list: List<TopChampionship>,
            val isReal: Boolean,
            override val sort: Int,
            val title: MainTitleUI,

            ) : Content(sort) {
            val sectionKey = "MAIN_MATCHES_SECTION"
        }

        data class Promo(val list: List<PromoMedia>, val id: String, override val sort: Int,val title: MainTitleUI) : Content(sort)

        data class Informers(val list: List<Informer>, override val sort: Int,val title: MainTitleUI) : Content(sort)
        data class Other(val id: String, override val sort: Int,val title: MainTitleUI) : Content(sort)
        data class Favourites(override val sort: Int,val title: MainTitleUI) : Content(sort) {
            val sectionKey = "MAIN_FAVOURITES_SECTION"
        }

    }

    data object Loading : Main()

    data class Error(val throwable: Throwable) : Main()

    class Success(contentList: ArrayList<Content>) : Main() {
        val contents = contentList
        /**
         * Collects every match of every championship across all Matches sections, in section
         * order. For example, sections with 2 and 3 matches give 5 entries. Other section types
         * add nothing.
         */
        val matchesWithStakes = contents.filterIsInstance<Content.Matches>().flatMap { it.list }.flatMap { it.matches }.map { it.toMatchWithStakes() }
        val sports = matchesWithStakes.map { it.match.sport }

        /**
         * Equality and the hash use only contents, because the other two fields are computed from
         * it.
         */
        override fun equals(other: Any?): Boolean {
            // Быстрая проверка ссылки.
            if (this === other) return true
            // Может ли this быть равен other.
            if (other !is Success) return false
            // Проверка свойств.
            return contents == other.contents
        }

        override fun hashCode(): Int {
            return contents.hashCode()
        }

        override fun toString(): String =
            "Success(contentList=$contents)"
    }

}
