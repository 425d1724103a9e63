/*
 * Auto-save policy choices for the config; AUTOMATIC is the only value.
 */
package com.fenlato.ksprefs.config.model

enum class AutoSavePolicy { AUTOMATIC }
