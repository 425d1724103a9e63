// Stand-in for the device's AndroidKeyStore provider: the JDK makes the keys, kept in memory by alias.
package androidkeystore

import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore2.AndroidKeyStoreKeyGeneratorSpi
import android.security.keystore2.AndroidKeyStoreKeyPairGeneratorSpi
import android.security.keystore2.AndroidKeyStoreSpi
import java.security.*
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.KeyGenerator

private val entries = HashMap<String, KeyStore.Entry>()

class AndroidKeyStoreProvider : Provider("AndroidKeyStore", "1", "stand-in") {
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", Aes::class.java.name)
        put("KeyPairGenerator.RSA", Rsa::class.java.name)
    }
}

class Store : AndroidKeyStoreSpi() {
    override fun engineContainsAlias(alias: String) = alias in entries
    override fun engineGetEntry(alias: String, param: KeyStore.ProtectionParameter?) = entries[alias]
}

class Aes : AndroidKeyStoreKeyGeneratorSpi.AES() {
    private lateinit var alias: String
    override fun engineInit(spec: AlgorithmParameterSpec, random: SecureRandom?) {
        // Only the alias is read; Android's generator also honours the spec's key size and
        // purposes.
        alias = (spec as KeyGenParameterSpec).keystoreAlias
    }
    override fun engineGenerateKey() =
        KeyGenerator.getInstance("AES").generateKey().also { entries[alias] = KeyStore.SecretKeyEntry(it) }
}

class Rsa : AndroidKeyStoreKeyPairGeneratorSpi.RSA() {
    private lateinit var alias: String
    override fun initialize(spec: AlgorithmParameterSpec, random: SecureRandom?) {
        // Key size, subject and validity are ignored; Android builds a self-signed certificate
        // from them.
        @Suppress("DEPRECATION")
        alias = (spec as KeyPairGeneratorSpec).keystoreAlias
    }
    override fun generateKeyPair(): KeyPair = KeyPairGenerator.getInstance("RSA").generateKeyPair().also {
        entries[alias] = KeyStore.PrivateKeyEntry(it.private, arrayOf(Cert(it.public)))
    }
}

class Cert(private val key: PublicKey) : Certificate("X.509") {
    override fun getPublicKey() = key
    override fun getEncoded(): ByteArray = key.encoded
    override fun verify(key: PublicKey) = throw UnsupportedOperationException()
    override fun verify(key: PublicKey, provider: String) = throw UnsupportedOperationException()
    override fun toString() = "Cert($key)"
}
