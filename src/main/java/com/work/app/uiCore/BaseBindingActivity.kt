/*
 * Binds an activity's views through a ViewBinding that the subclass creates. inflateViewBinding
 * stores the result of createBinding in binding, setupViews passes it on typed as T to setupView,
 * and onDestroy detaches adapters before dropping the binding.
 */
package com.work.app.uiCore

import android.os.Bundle
import android.view.LayoutInflater

import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

abstract class BaseBindingActivity<T : ViewBinding> : BaseActivity() {
    var binding: T? = null

    final override fun setupViews(binding: ViewBinding, savedInstanceState: Bundle?) {
        // Unchecked cast that assumes this is the object createBinding produced.
        setupView(binding as T, savedInstanceState)
    }

    @Override
    override fun onDestroy() {
        binding?.root?.allViews?.forEach { view ->
            when (view) {
                is ViewPager -> view.adapter = null
                is ViewPager2 -> view.adapter = null
                is RecyclerView -> view.adapter = null
            }
        }
        super.onDestroy()
        // Cleared only after super.onDestroy, so the binding is still reachable while it runs.
        binding = null
    }

    abstract fun setupView(binding: T, savedInstanceState: Bundle?)

    final override fun inflateViewBinding(layoutInflater: LayoutInflater): ViewBinding {
        return createBinding(layoutInflater).also {
            binding = it
        }
    }

    abstract fun createBinding(layoutInflater: LayoutInflater): T
}
