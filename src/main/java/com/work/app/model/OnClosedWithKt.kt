/*
 * Extension properties that wrap an Action, NavCmd or Executable in its matching OnClosedWith
 * case, creating a new wrapper on each read.
 */
@file:JvmName("OnClosedWithKt")

package com.work.app.model

import com.work.app.model.executable.Executable
import com.work.app.model.navCmd.NavCmd

val Action.onClosedWith: OnClosedWith
    get() = OnClosedWith.WithAction(
        action = this,
    )

val NavCmd.onClosedWith: OnClosedWith
    get() = OnClosedWith.WithNavCmd(
        navCmd = this,
    )

val Executable.onClosedWith: OnClosedWith
    get() = OnClosedWith.WithExecutable(
        executable = this,
    )
