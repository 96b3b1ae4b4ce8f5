package com.work.app.uiCore.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.olimp.app.R
import com.work.app.util.setVisibleOrGone

/**
 * Text field of the form screens: the field itself, its clear, hint, change and repeat controls
 * (the screens reach those by id) and an error line under it that InputWidgetImpl fills.
 */
open class EditTextWrapper(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val internalEditText: EditText
    val clearButtonImageView: ImageView
    val errorView: TextView
    val errorIcon: ImageView

    init {
        orientation = VERTICAL
        inflate(context, R.layout.widget_edit_text_wrapper, this)
        internalEditText = requireViewById(R.id.internal_edit_text)
        clearButtonImageView = requireViewById(R.id.clear_button_image_view)
        errorView = requireViewById(R.id.error_text_view)
        errorIcon = requireViewById(R.id.error_icon_image_view)
        val a = context.obtainStyledAttributes(attrs, R.styleable.EditTextWrapper)
        internalEditText.hint = a.getString(R.styleable.EditTextWrapper_android_hint)
        requireViewById<View>(R.id.hint_image_view).setVisibleOrGone(a.getBoolean(R.styleable.EditTextWrapper_showHintIcon, false))
        a.recycle()
    }

    /** The error shown under the field, null when there is none. */
    val error: String?
        get() = errorView.text?.toString()?.ifEmpty { null }

    fun getText(): String? = internalEditText.text?.toString()

    fun setText(text: String) {
        internalEditText.setText(text)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        internalEditText.isEnabled = enabled
        clearButtonImageView.isEnabled = enabled
    }
}
