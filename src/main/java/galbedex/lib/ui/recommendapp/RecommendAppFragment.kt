/*
 * Supplies an empty FrameLayout as its view, so nothing is shown wherever it is placed.
 */
package galbedex.lib.ui.recommendapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * The recommended-apps banner. The server recommends no apps, so it stays empty.
 */
class RecommendAppFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
