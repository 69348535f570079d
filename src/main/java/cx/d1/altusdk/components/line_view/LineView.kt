package cx.d1.altusdk.components.line_view

import android.content.Context
import android.graphics.Color
import android.view.View

/** The end-of-chat mark: a thin line across the list. */
class LineView(context: Context) : View(context) {
    init {
        // About 2dp; toInt rounds down, e.g. 2 × 1.5 density = 3 pixels.
        minimumHeight = (2 * resources.displayMetrics.density).toInt()
        setBackgroundColor(Color.LTGRAY)
    }
}
