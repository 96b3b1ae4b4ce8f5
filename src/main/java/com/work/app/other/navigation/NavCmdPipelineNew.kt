/*
 * Declares an empty interface with no members, implemented by the pipeline class.
 */
package com.work.app.other.navigation

interface NavCmdPipelineNew
