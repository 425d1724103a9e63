/*
 * Launches MainActivity under Robolectric twice to check that it starts at page 0 with a toast,
 * then reopens at the last page reported.
 */
package com.dranonor.quranarabic

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun reopensAtLastPageRead() {
        val first = launch()
        assertEquals(0, first.pdfPageNumber)
        assertEquals("Last page read!", ShadowToast.getTextOfLatestToast())

        // Page 2 of 3 is reported as if the reader had turned to it.
        first.onPageChangeListener.onPageChanged(2, 3)
        assertEquals(2, launch().pdfPageNumber)
    }
}
