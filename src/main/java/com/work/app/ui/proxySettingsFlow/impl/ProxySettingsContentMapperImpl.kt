/*
 * Declares a mapper type that inherits UniqIncrementObject and adds no members.
 */
package com.work.app.ui.proxySettingsFlow.impl

import com.work.app.util.UniqIncrementObject

class ProxySettingsContentMapperImpl : UniqIncrementObject()
