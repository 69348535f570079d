/*
 * Holds a LineView with nothing to bind; the adapter uses it for end-of-chat messages.
 */
package cx.d1.altusdk.ui.adapter.viewholder

import android.content.Context

import cx.d1.altusdk.components.line_view.LineView

internal class LineViewHolder private constructor(private val lineView: LineView) : BaseViewHolder<Unit>(lineView) {
    constructor(context: Context) : this(LineView(context))

    override fun bind(item: Unit) {}
}
