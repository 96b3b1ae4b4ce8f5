/*
 * Takes the matches source, matches state and sections state through separate setters and exposes
 * the combined Main as a StateFlow, alongside flows of championship ids and matches sources;
 * isLoaded gives a synchronous check.
 */
package com.work.app.mainloading.other

import com.work.app.mainloading.model.Main
import com.work.app.mainloading.model.MainMatchesSource
import com.work.app.mainloading.model.MainMatchesState
import com.work.app.mainloading.model.MainSectionsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface MainBridge {
	fun setMatchesSource(matchesSource: MainMatchesSource)
	
	fun setMatchesState(matchesState: MainMatchesState)
	
	fun setSectionsState(sectionsState: MainSectionsState)
	
	fun isLoaded(): Boolean
	
	fun observeMain(): StateFlow<Main>
	
	fun observeChampionshipIds(): Flow<Long>
	
	fun observeMatchesSource(): Flow<MainMatchesSource>
}
