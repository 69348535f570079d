/*
 * Wraps an InputSelectView in a holder that shows a message's text, time and options and passes
 * clicks to the listener. The adapter sets the last-item flag before calling bind, and bind
 * forwards it to the view. Nothing is drawn when the text or the options are null.
 */
package cx.d1.altusdk.ui.adapter.viewholder

import android.content.Context

import cx.d1.altusdk.components.input_select.InputSelectView
import cx.d1.altusdk.components.input_select.OnItemClickSendMessageListener
import cx.d1.altusdk.core.data.domain.Message

internal class InputSelectViewHolder private constructor(
    private val inputSelectView: InputSelectView,
    private val itemClickListener: OnItemClickSendMessageListener
) : BaseViewHolder<Message>(inputSelectView) {

    private var isLastItem = false

    constructor(context: Context, onItemClickSendMessage: OnItemClickSendMessageListener)
            : this(InputSelectView(context), onItemClickSendMessage)

    override fun bind(item: Message) {
        item.text?.let {
            val message = it.text
            val time = it.time
            item.options?.let {
                inputSelectView.setIsLastItem(isLastItem)
                inputSelectView.create(message, time, it, itemClickListener)
            }
        }
    }

    fun setIsLastItem(isLast: Boolean) {
        this.isLastItem = isLast
    }
}
