/*
 * Returns keys held in the Android KeyStore under a caller-given alias. On the first request for
 * an alias it generates the key, which also stores it, so later calls with that alias get the same
 * key back. keystore gives an AES key for GCM without padding. keyPair gives an RSA pair whose
 * self-signed certificate is named after the alias and is valid over
 * Defaults.DEFAULT_RSA_KEY_DURATION. Both check containsAlias first and then cast the fetched
 * entry to the expected entry type, so an alias already holding the other kind of key fails with a
 * ClassCastException.
 */
package com.fenlato.ksprefs.engines.model.keystore.fetcher

import android.content.Context
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.fenlato.ksprefs.defaults.Defaults
import com.fenlato.ksprefs.extensions.fetchEntry
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.security.auth.x500.X500Principal

/**
 * KsPrefs KeyStore fetching methods
 */
internal object KeyStoreFetcher {

    /**
     * Retrieves or generates an AES/GCM secret key under the specified [alias] string
     *
     * @return SecretKey
     */
    fun keystore(keyStore: KeyStore, alias: String): SecretKey =
        if (keyStore.containsAlias(alias)) {
            (keyStore.fetchEntry(alias) as KeyStore.SecretKeyEntry).secretKey
        } else {
            // Generating through the "AndroidKeyStore" provider saves the key under alias, which
            // is why containsAlias finds it on the next call.
            val instance = KeyGenerator.getInstance("AES", "AndroidKeyStore")

            // The key can only encrypt and decrypt, not sign or verify.
            val spec = KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT)
            spec.setBlockModes("GCM")
            spec.setEncryptionPaddings("NoPadding")
            // Turning off randomized encryption lets the caller pass its own GCM IV when
            // encrypting, instead of the keystore requiring one it generates itself.
            spec.setRandomizedEncryptionRequired(false)

            instance.init(spec.build())
            instance.generateKey()
        }

    /**
     *  Retrieves or generates an RSA key pair under the specified [alias] string
     *  The key-pair validity spans [Defaults.DEFAULT_RSA_KEY_DURATION]
     *
     *  @return KeyPair
     */
    fun keyPair(keyStore: KeyStore, alias: String, context: Context): KeyPair =
        if (keyStore.containsAlias(alias)) {
            // PrivateKeyEntry holds the private key and certificate chain, so the public half is
            // taken from the stored certificate.
            val entry = keyStore.fetchEntry(alias) as KeyStore.PrivateKeyEntry
            KeyPair(entry.certificate.publicKey, entry.privateKey)
        } else {
            // The deprecated spec builder is used here; the subject is CN=<alias> and the serial
            // number is fixed at 10 for every pair.
            @Suppress("DEPRECATION")
            KeyPairGeneratorSpec.Builder(context)
                .setAlias(alias)
                .setSubject(X500Principal("CN=$alias"))
                .setSerialNumber(BigInteger.TEN)
                .setStartDate(Defaults.DEFAULT_RSA_KEY_DURATION.first)
                .setEndDate(Defaults.DEFAULT_RSA_KEY_DURATION.second)
                .build().run spec@{
                    // Initialising with the spec binds generation to the alias, so generateKeyPair
                    // also stores the pair in the keystore.
                    KeyPairGenerator.getInstance("RSA", "AndroidKeyStore").run {
                        initialize(this@spec)
                        generateKeyPair()
                    }
                }
        }
}
