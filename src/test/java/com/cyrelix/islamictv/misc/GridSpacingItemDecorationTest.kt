/*
 * Lays out a real RecyclerView with a three-column GridLayoutManager and six 50 px cells, then
 * calls getItemOffsets for each laid-out child and compares the rects with hand-worked values for
 * both includeEdge settings.
 */
package com.cyrelix.islamictv.misc

import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GridSpacingItemDecorationTest {

    /** Offsets (left, top, right, bottom) of six cells in three columns with 12 px spacing. */
    private fun offsets(includeEdge: Boolean): List<List<Int>> {
        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context)
        list.layoutManager = GridLayoutManager(context, 3)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(context).apply { minimumHeight = 50 }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 6
        }
        val decoration = GridSpacingItemDecoration(3, 12, includeEdge)
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        // measure and layout create the children, so childCount is 6 and each child has its
        // adapter position.
        list.layout(0, 0, 300, 500)
        return (0 until list.childCount).map {
            val rect = Rect()
            decoration.getItemOffsets(rect, list.getChildAt(it), list, RecyclerView.State())
            listOf(rect.left, rect.top, rect.right, rect.bottom)
        }
    }

    @Test
    fun equalGapsBetweenCellsAndAtEdges() {
        // With edges, spacing 12 and 3 columns, column 1 gets left 12 - 1*12/3 = 8 and right
        // 2*12/3 = 8, and only the first row gets top 12.
        val row = listOf(listOf(12, 12, 4, 12), listOf(8, 12, 8, 12), listOf(4, 12, 12, 12))
        assertEquals(row + row.map { listOf(it[0], 0, it[2], 12) }, offsets(true))
    }

    @Test
    fun equalGapsBetweenCellsOnly() {
        // Without edges, column 2 gets left 2*12/3 = 8 and right 12 - 3*12/3 = 0, and only the
        // second row gets top 12.
        val row = listOf(listOf(0, 0, 8, 0), listOf(4, 0, 4, 0), listOf(8, 0, 0, 0))
        assertEquals(row + row.map { listOf(it[0], 12, it[2], 0) }, offsets(false))
    }
}
