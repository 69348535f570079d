/*
 * Base for the chat's row holders: each row is given the list's full width and its content's
 * height, and subclasses fill it in bind.
 */
package cx.d1.altusdk.ui.adapter.viewholder

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.RecyclerView

internal abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    init {
        // Rows span the list's width.
        view.layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }

    abstract fun bind(item: T)
}
