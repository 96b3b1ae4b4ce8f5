/*
 * Throwable whose message reports an underscore in the given host name.
 */
package com.work.app.model.exception

class HostContainsUnderscoreException(private val host: String) : Throwable("Domain name contains underscore. $host")
