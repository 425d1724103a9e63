/*
 * Holds the settings a caller's configure block may change; they start as plain text, automatic
 * save and apply.
 */
package com.fenlato.ksprefs.config

import com.fenlato.ksprefs.config.model.AutoSavePolicy
import com.fenlato.ksprefs.config.model.CommitStrategy

class KsPrefsConfig {
    var encryptionType: EncryptionType = EncryptionType.PlainText()
    var autoSave = AutoSavePolicy.AUTOMATIC
    var commitStrategy = CommitStrategy.APPLY
}
