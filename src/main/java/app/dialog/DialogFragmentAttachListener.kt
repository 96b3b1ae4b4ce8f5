/*
 * On each fragment attach, removes the fragment's tag from navigator.e and, only if that removal
 * succeeded, passes navigator.f to the lifecycle's a. The tag is always removed from navigator.g.
 */
package app.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.navigation.fragment.DialogFragmentNavigator

class DialogFragmentAttachListener(
    private val navigator: DialogFragmentNavigator
) : FragmentOnAttachListener {
    override fun onAttachFragment(manager: FragmentManager, childFragment: Fragment) {
        if (navigator.e.remove(childFragment.tag)) {
            childFragment.lifecycle.a(navigator.f)
        }
        navigator.g
            .remove(childFragment.tag)
    }
}
