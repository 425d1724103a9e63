/*
 * Keeps values in the app-private SharedPreferences file "ksprefs", with settings built once from
 * the caller's block.
 */
package com.fenlato.ksprefs

import android.content.Context
import com.fenlato.ksprefs.config.KsPrefsConfig

/**
 * Preferences kept in SharedPreferences, set up by a [KsPrefsConfig] block
 */
class KsPrefs(context: Context, configure: KsPrefsConfig.() -> Unit = {}) {

    internal val config = KsPrefsConfig().apply(configure)

    private val prefs = context.getSharedPreferences("ksprefs", Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> pull(key: String, fallback: T): T = (prefs.all[key] ?: fallback) as T

    fun push(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
}
