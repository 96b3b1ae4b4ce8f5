/*
 * Gives a ViewHolder the context of its item view.
 */
package com.work.app.util

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

val RecyclerView.ViewHolder.context: Context
    get() = itemView.context
