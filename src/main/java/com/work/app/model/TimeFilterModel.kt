/*
 * Extends FilterModel with one read-only TimeFilter property that implementers supply.
 */
package com.work.app.model

interface TimeFilterModel : FilterModel {
   val timeFilter: TimeFilter
}
