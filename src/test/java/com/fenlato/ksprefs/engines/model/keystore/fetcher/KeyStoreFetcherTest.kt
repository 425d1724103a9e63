/*
 * Asks KeyStoreFetcher twice for the same alias and expects the same AES key, and the same RSA
 * public key, both times, using the in-memory AndroidKeyStore provider.
 */
package com.fenlato.ksprefs.engines.model.keystore.fetcher

import androidkeystore.AndroidKeyStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.security.KeyStore
import java.security.Security

@RunWith(RobolectricTestRunner::class)
class KeyStoreFetcherTest {

    init {
        // Runs before the keyStore initializer below, so getInstance can find the provider; a
        // second registration under the same name is ignored.
        Security.addProvider(AndroidKeyStoreProvider())
    }

    private val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    @Test
    fun keystoreGivesBackTheKeyItGenerated() =
        assertEquals(KeyStoreFetcher.keystore(keyStore, "aes"), KeyStoreFetcher.keystore(keyStore, "aes"))

    @Test
    fun keyPairGivesBackThePairItGenerated() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(KeyStoreFetcher.keyPair(keyStore, "rsa", context).public, KeyStoreFetcher.keyPair(keyStore, "rsa", context).public)
    }
}
