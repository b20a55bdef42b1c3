// Stand-in for the maker's library com.brarora.mvpkit (not served): Remote Config values, read from the settings file remote_config.properties (stubs/src/main/resources).
package com.brarora.mvpkit.core.util.remoteconfig

import java.util.Properties

class RemoteConfigManager private constructor() {
    /** The fetched values; a test may change them, the app only reads them. */
    val values = Properties().apply {
        RemoteConfigManager::class.java.getResourceAsStream("/remote_config.properties")?.use { load(it) }
    }

    fun getString(key: String): String = values.getProperty(key, "")

    fun getDouble(key: String): Double = getString(key).toDoubleOrNull() ?: 0.0

    fun getBoolean(key: String): Boolean = getString(key).toBoolean()

    companion object {
        private val instance by lazy { RemoteConfigManager() }

        fun getDefault() = instance
    }
}
