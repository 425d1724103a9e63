/*
 * Pairs the time Defaults is first used with that same moment 25 years later.
 */
package com.fenlato.ksprefs.defaults

import java.util.Calendar

object Defaults {
    val DEFAULT_RSA_KEY_DURATION = Calendar.getInstance().run { time to apply { add(Calendar.YEAR, 25) }.time }
}
