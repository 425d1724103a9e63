/*
 * Fetches a key store entry by alias, passing no protection parameter.
 */
package com.fenlato.ksprefs.extensions

import java.security.KeyStore

internal fun KeyStore.fetchEntry(alias: String): KeyStore.Entry = getEntry(alias, null)
