/*
 * Success carries the isFake flag, the section list and the matches source used.
 */
package com.work.app.mainloading.model

// Общий state всех секций
sealed class MainSectionsState {
    data object Loading : MainSectionsState()
    data class Success(
        val isFake: Boolean,
        val contentList: List<Main.Content>,
        val mainMatchesSource: MainMatchesSource) : MainSectionsState()
}
