// Stand-in for androidx.appcompat's AppCompatActivity, whose resources only Android's Gradle build merges.
package androidx.appcompat.app

import android.app.Activity
import android.view.View

/**
 * Unlike AppCompat's, adds no delegate or support action bar.
 */
open class AppCompatActivity : Activity() {
    // Non-null, as AppCompat's is.
    @Suppress("UNCHECKED_CAST")
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id) as T
}
