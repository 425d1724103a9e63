/*
 * Shows a bundled PDF in a PDFView and reopens it at the page that was showing last time, saving
 * that page through KsPrefs. onCreate runs init, which binds the view, reads the saved page and
 * then loads the PDF. That order is needed because readPdfFromAssets uses both pdfView and
 * pdfPageNumber. Every page change overwrites pdfPageNumber and pushes it under the same key,
 * "pdf_page_number".
 */
package com.dranonor.quranarabic

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.fenlato.ksprefs.KsPrefs
import com.fenlato.ksprefs.config.EncryptionType
import com.fenlato.ksprefs.config.model.AutoSavePolicy
import com.fenlato.ksprefs.config.model.CommitStrategy
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener

class MainActivity : AppCompatActivity() {

    lateinit var ksPrefs: KsPrefs

    lateinit var pdfView: PDFView
    /**
     * Page index that the saved preference and the viewer share; 0 is both the initial value and
     * the fallback when nothing is stored.
     */
    var pdfPageNumber = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        init()
    }

    fun init() {
        bindViews()
        prepareApp()
        readPdfFromAssets()
    }

    fun bindViews() {
        pdfView = findViewById(R.id.pdfView)
    }

    fun prepareApp() {

        // Values are stored as plain text, and each push is saved automatically with an
        // asynchronous apply.
        ksPrefs = KsPrefs(applicationContext) {
            encryptionType = EncryptionType.PlainText()
            autoSave = AutoSavePolicy.AUTOMATIC
            commitStrategy = CommitStrategy.APPLY

        }

        pdfPageNumber = ksPrefs.pull<Int>("pdf_page_number", 0)
    }

    fun readPdfFromAssets() {
        pdfView.fromAsset("arabic_quran.pdf")
            .enableSwipe(true)
            .swipeHorizontal(false)
            .enableDoubletap(true)
            .defaultPage(pdfPageNumber)
            .onPageChange(onPageChangeListener)
            .load()

        // This toast shows on every launch, right after loading is requested, even when no page
        // was saved before.
        Toast.makeText(applicationContext, "Last page read!", Toast.LENGTH_LONG).show()
    }

    /**
     * Initialised when the activity is constructed, so it exists before readPdfFromAssets
     * registers it; by the time pages change, prepareApp has set ksPrefs.
     */
    var onPageChangeListener = OnPageChangeListener { page, pageCount ->
        pdfPageNumber = page
        ksPrefs.push("pdf_page_number", pdfPageNumber)
    }

}
