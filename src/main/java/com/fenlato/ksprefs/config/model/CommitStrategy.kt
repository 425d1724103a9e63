/*
 * Commit strategy choices for the config; APPLY is the only value.
 */
package com.fenlato.ksprefs.config.model

enum class CommitStrategy { APPLY }
