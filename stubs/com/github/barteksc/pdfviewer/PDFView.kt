// Stand-in for the PDF viewer, which renders through native code: it opens the document, counts its pages
// and reports the page shown, but draws nothing.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener

class PDFView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    fun fromAsset(name: String) = Configurator(name)

    inner class Configurator(private val name: String) {
        private var page = 0
        private var listener: OnPageChangeListener? = null

        // These three settings are ignored, unlike the library's.
        fun enableSwipe(enable: Boolean) = this
        fun swipeHorizontal(horizontal: Boolean) = this
        fun enableDoubletap(enable: Boolean) = this
        fun defaultPage(page: Int) = apply { this.page = page }
        fun onPageChange(listener: OnPageChangeListener) = apply { this.listener = listener }

        // Reports at once; the library decodes in the background first.
        fun load() {
            val pdf = context.assets.open(name).use { String(it.readBytes(), Charsets.ISO_8859_1) }
            listener?.onPageChanged(page, Regex("/Type\\s*/Page\\b").findAll(pdf).count())
        }
    }
}
