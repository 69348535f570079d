/*
 * Shows a plain-text chat line in one centred TextView that is also the row itself; bind only
 * swaps its text.
 */
package cx.d1.altusdk.ui.adapter.viewholder

import android.content.Context
import android.view.Gravity
import android.widget.TextView

/** A centred line of plain text. */
internal class SimpleMessageTextViewHolder private constructor(private val textView: TextView) :
    BaseViewHolder<String>(textView) {

    constructor(context: Context) : this(TextView(context).apply { gravity = Gravity.CENTER })

    override fun bind(item: String) {
        textView.text = item
    }
}
