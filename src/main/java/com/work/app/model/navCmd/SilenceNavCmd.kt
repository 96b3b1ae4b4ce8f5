package com.work.app.model.navCmd

/**
 * Marks a command that does its work without opening a screen (share, delete, enable, send SMS);
 * the links screen passes such a command on before its null and zone checks.
 */
interface SilenceNavCmd : NavCmd
