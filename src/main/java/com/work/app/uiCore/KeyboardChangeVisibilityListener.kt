/*
 * Listener for keyboard visibility. collectListeners walks a fragment and all nested child
 * fragments depth-first and returns those implementing it, each parent before its children.
 */
package com.work.app.uiCore

import androidx.fragment.app.Fragment

interface KeyboardChangeVisibilityListener {
    fun onKeyboardVisibilityChanged(isVisible:Boolean)


    companion object {
        fun collectListeners(fragment: Fragment): ArrayList<Fragment> {
            val list = ArrayList<Fragment>()
            if (fragment is KeyboardChangeVisibilityListener)
                list.add(fragment)
            for (f in fragment.childFragmentManager.fragments)
                list.addAll(collectListeners(f))
            return list
        }
    }


}
