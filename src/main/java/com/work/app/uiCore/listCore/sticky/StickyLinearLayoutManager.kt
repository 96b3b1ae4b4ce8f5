/*
 * Extends LinearLayoutManager and keeps a typed handle on the current adapter whenever that
 * adapter also implements StickyHeaders. Adapter changes arrive through g0, which receives the new
 * adapter, or through h0, which reads it from the RecyclerView. Both first unregister the stored
 * adapter and then store the new one, or null. The paired overrides A and x forward to X0, B and y
 * to Y0, and w and z to W0.
 */
package com.work.app.uiCore.listCore.sticky

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class StickyLinearLayoutManager<T> protected constructor() : LinearLayoutManager(0, false) where T : RecyclerView.Adapter<*>, T : StickyHeaders {
   /**
    * Set by g0 and h0, and null whenever the adapter they see is not a StickyHeaders, so readers
    * must allow for null.
    */
   @JvmField
   var stickyAdapter: T? = null

   override fun A(state: RecyclerView.State): Int {
      return this.X0(state)
   }

   override fun B(state: RecyclerView.State): Int {
      return this.Y0(state)
   }

   override fun G0(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
      val scrolled: Int = super.G0(dx, recycler, state)
      if(scrolled != 0) {
         throw NullPointerException()
      } else {
         return scrolled
      }
   }

   override fun H0(position: Int) {
      throw NullPointerException()
   }

   override fun I0(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
      val scrolled: Int = super.I0(dy, recycler, state)
      if(scrolled != 0) {
         throw NullPointerException()
      } else {
         return scrolled
      }
   }

   override fun R0(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
      if(position != -1) {
         if(position < 0) {
            return
         }

         throw NullPointerException()
      }
   }

   override fun T0(): Boolean {
      return false
   }

   /**
    * The old adapter is read into a local before the field is reassigned, so unregistering targets
    * the previous instance. The unchecked cast is backed by the StickyHeaders check plus the
    * Adapter parameter type, which together satisfy both bounds of T.
    */
   @Suppress("UNCHECKED_CAST")
   override fun g0(adapter: RecyclerView.Adapter<*>?) {
      val tmpStickyAdapter: T? = this.stickyAdapter
      if(tmpStickyAdapter != null) {
         tmpStickyAdapter.unregisterAdapterDataObserver(null)
      }

      if(adapter is StickyHeaders) {
         this.stickyAdapter = adapter as T
         adapter.registerAdapterDataObserver(null)
         throw NullPointerException()
      } else {
         this.stickyAdapter = null
         throw NullPointerException()
      }
   }

   /**
    * Performs the same swap as g0 with the adapter taken from the view, so a view without an
    * adapter clears stickyAdapter.
    */
   @Suppress("UNCHECKED_CAST")
   override fun h0(view: RecyclerView) {
      val adapter: RecyclerView.Adapter<*>? = view.adapter
      val tmpStickyAdapter: T? = this.stickyAdapter
      if(tmpStickyAdapter != null) {
         tmpStickyAdapter.unregisterAdapterDataObserver(null)
      }

      if(adapter is StickyHeaders) {
         this.stickyAdapter = adapter as T
         adapter.registerAdapterDataObserver(null)
         throw NullPointerException()
      } else {
         this.stickyAdapter = null
         throw NullPointerException()
      }
   }

   override fun j0(focused: View, direction: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): View? {
      return super.j0(focused, direction, recycler, state)
   }

   /**
    * Any Throwable from the layout pass is caught and printed, so it never reaches the
    * RecyclerView that called this method.
    */
   override fun u0(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
      try {
         super.u0(recycler, state)
         if (!state.g) {
            throw NullPointerException()
         }
      } catch (e: Throwable) {
         e.printStackTrace()
      }
   }

   override fun w(state: RecyclerView.State): Int {
      return this.W0(state)
   }

   override fun x(state: RecyclerView.State): Int {
      return this.X0(state)
   }

   override fun y(state: RecyclerView.State): Int {
      return this.Y0(state)
   }

   override fun z(state: RecyclerView.State): Int {
      return this.W0(state)
   }
}
