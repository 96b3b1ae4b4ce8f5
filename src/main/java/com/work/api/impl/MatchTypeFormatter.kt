package com.work.api.impl

/**
 * Formats a match type model as "[first,second]".
 */
class MatchTypeFormatter : (HistoryApiImpl.MatchTypeModel) -> String {

  override fun invoke(matchTypeModel: HistoryApiImpl.MatchTypeModel): String {
    // A model with matchId 5 and sportId 2 gives "[5,2]", without spaces.
    return with(matchTypeModel) { "[$matchId,$sportId]" }
  }
}
