/*
 * An action is one of four closed variants, each serializable by kotlinx.serialization and by Java
 * serialization; ActionList lets actions nest.
 */
package com.work.app.model

import com.work.app.model.navCmd.NavCmd
import kotlinx.serialization.Serializable

@Serializable
sealed class Action: java.io.Serializable {
    @Serializable
    data class ByNavCmd<T>(val navCmd: T): Action(), java.io.Serializable   where T: NavCmd, T : java.io.Serializable

    @Serializable
    data class ById(val id: Int): Action(), java.io.Serializable

    @Serializable
    data class Executable(val value: com.work.app.model.executable.Executable): Action(), java.io.Serializable

    @Serializable
    data class ActionList(val list: List<Action>): Action(), java.io.Serializable

}
