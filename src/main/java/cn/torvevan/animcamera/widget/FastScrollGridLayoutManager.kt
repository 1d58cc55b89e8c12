/*
 * Changes only smooth scrolling; layout, spans and jumps through scrollToPosition stay those of
 * GridLayoutManager.
 */
package cn.torvevan.animcamera.widget

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid whose smooth scroll runs fast, so a scroll back to the top of a long album ends quickly.
 */
class FastScrollGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // 2 ms per inch instead of the default 25
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = 2f / displayMetrics.densityDpi
        }
        // The scroller needs its target before it starts. At 480 dpi a pixel costs 2/480 ms, so a
        // 10,000-pixel scroll animates in about 42 ms.
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
