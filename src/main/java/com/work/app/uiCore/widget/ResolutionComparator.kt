package com.work.app.uiCore.widget

// Orders tracks by height, highest first
class ResolutionComparator<T : PlayerControllerView.TrackInfo> : Comparator<T> {
   public override fun compare(a: T, b: T): Int {
      // b comes first to sort in descending order. Equal heights give 0.
      return compareValues(
         b.format.height,
         a.format.height
      )
   }
}
