/*
 * Shows one value passed to the screen as text: it reads a Serializable from the fragment
 * arguments under "check_object" and writes it into valueText. createBinding inflates
 * FragmentSerializableCheckBinding, and onBindingCreated casts the generic binding back to that
 * type before filling the view. Text and TextWrapper values are unwrapped, and any other type
 * falls back to toString.
 */
package com.work.app.ui.serializableCheckFlow

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.work.app.databinding.FragmentSerializableCheckBinding
import com.work.app.model.Screen
import com.work.app.model.Text
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.ui.common.viewModel.DefaultViewModel
import com.work.app.uiCore.BaseFragment
import com.work.app.uiCore.BaseViewModel
import java.io.Serializable
import org.koin.androidx.viewmodel.ext.android.viewModel

class SerializableCheckFragment : BaseFragment<ViewBinding>() {

    private val viewModel by viewModel<DefaultViewModel>()

    override fun getScreen(): Screen
        = Screen.SCREENS

    override fun onBindingCreated(binding: ViewBinding, savedInstanceState: Bundle?) {
        // This cast holds only while createBinding returns FragmentSerializableCheckBinding.
        val viewBinding = binding as FragmentSerializableCheckBinding
        super.onBindingCreated(viewBinding, savedInstanceState)

        // API 33 and later use the typed getSerializable overload, and older versions use the
        // untyped call.
        val checkObject: Serializable = if (SDK_INT >= TIRAMISU) {
            // The !! throws if the argument is absent.
            requireArguments().getSerializable("check_object", Serializable::class.java)!!
        } else {
            // Casting a missing argument (null) to non-null Serializable throws here.
            requireArguments().getSerializable("check_object") as Serializable
        }

        // Text and TextWrapper each provide unwrap() for their text.
        when (checkObject) {
            is Text -> viewBinding.valueText.text = checkObject.unwrap()
            is TextWrapper -> viewBinding.valueText.text = checkObject.unwrap()
            else -> viewBinding.valueText.text = checkObject.toString()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentSerializableCheckBinding.inflate(inflater, container, false)
    }

    override fun getViewModel(): BaseViewModel = viewModel

    companion object
}
