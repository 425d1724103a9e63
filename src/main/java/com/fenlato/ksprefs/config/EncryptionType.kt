/*
 * Sealed hierarchy of encryption choices, whose only subtype is plain text.
 */
package com.fenlato.ksprefs.config

sealed class EncryptionType {
    class PlainText : EncryptionType()
}
