/*
 * Feeds a RecyclerView with chat messages kept in one list that only grows, picks a holder for
 * each message type, and binds holders by casting them. Each append refreshes the whole list. Text
 * rows hide the avatar and time when the next message is on the same response side. They hide the
 * date when the row above has no simple text and carries the same date.
 */
package cx.d1.altusdk.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.recyclerview.widget.RecyclerView

import cx.d1.altusdk.components.input_select.OnItemClickSendMessageListener
import cx.d1.altusdk.core.data.domain.Message
import cx.d1.altusdk.core.data.response.message.MessageType
import cx.d1.altusdk.ui.adapter.viewholder.InputSelectViewHolder
import cx.d1.altusdk.ui.adapter.viewholder.LineViewHolder
import cx.d1.altusdk.ui.adapter.viewholder.MessageTextViewHolder
import cx.d1.altusdk.ui.adapter.viewholder.SimpleMessageTextViewHolder

internal class ChatMessageAdapter(private val itemClickListener: OnItemClickSendMessageListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and turned back into holders by
     * onCreateViewHolder; the two mappings must agree.
     */
    companion object {
        private const val SIMPLE_MESSAGE_TYPE = 0
        private const val MESSAGE_TEXT_TYPE = 1
        private const val MESSAGE_END_CHAT = 2
        private const val MESSAGE_SELECT_TYPE = 3
    }
    private val dataList = mutableListOf<Message>()

    fun addMessage(message: Message) {
        dataList.add(message)
        // A full refresh rebinds the row that was last before the append, so its avatar and date
        // flags are computed again against the new neighbour.
        notifyDataSetChanged()
    }

    fun addAllMessage(messages: List<Message>) {
        dataList.addAll(messages)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return when (viewType) {
            SIMPLE_MESSAGE_TYPE -> SimpleMessageTextViewHolder(context)
            MESSAGE_TEXT_TYPE -> MessageTextViewHolder(context)
            MESSAGE_SELECT_TYPE -> InputSelectViewHolder(context, itemClickListener)
            MESSAGE_END_CHAT -> LineViewHolder(context)
            else -> throw IllegalArgumentException("viewType not found $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders are matched by cast, not by view type, so a LineViewHolder gets no binding and a
        // text holder whose message has null text is left unbound.
        val item = dataList[position]
        (holder as? MessageTextViewHolder)?.let { holderText ->
            item.text?.let {
                holderText.bind(item)
                // One flag hides both avatar and time, so in a run of messages from the same side
                // only the last one shows them.
                val isHideProfile = isHideProfile(position)
                holderText.hideAvatar(isHideProfile)
                holderText.hideTime(isHideProfile)
                holderText.hideDate(isHideDate(position))
            }
        }

        (holder as? SimpleMessageTextViewHolder)?.let { holderSimpleText ->
            item.simpleText?.let {
                holderSimpleText.bind(it)
            }
        }

        (holder as? InputSelectViewHolder)?.let { holderSelect ->
            holderSelect.setIsLastItem(position == itemCount - 1)
            // The last-item flag is set before bind because bind passes it to the view.
            holderSelect.bind(item)
        }

        // The flag is stored on the message, so a row fades in only on its first bind; position 0
        // is never animated.
        if (!item.animationHasExecuted && position > 0) {
            setAnimation(holder.itemView)
            item.animationHasExecuted = true
        }
    }

    /**
     * Validate reactive next and current state message
     * @param position prossess on bind recyclerView
     * @return
     * - true will hide profile avatar.
     * - false will show profile avatar.
     */
    private fun isHideProfile(position: Int): Boolean {
        val currentMessage = dataList[position]

        var nextMessage: Message? = null
        if (position + 1 < dataList.size) {
            nextMessage = dataList[position + 1]
        }

        // Example: current and next are both responses, giving true; current is a response and
        // next is not, giving false; a next with null text, or no next at the list end, gives
        // false.
        if (nextMessage?.text?.isResponse == true) {
            if (currentMessage.text?.isResponse == true) return true
        }
        if (nextMessage?.text?.isResponse == false) {
            if (currentMessage.text?.isResponse == false) return true
        }
        return false
    }

    /**
     * Validate reactive next and current date message
     * @param position prossess on bind recyclerView
     * @return
     * - true will hide date.
     * - false will show date
     */
    private fun isHideDate(position: Int): Boolean {
        val currentMessage = dataList[position]
        // The first row always shows its date.
        if (position == 0) return false // will show date

        val previousMessage = dataList[position - 1]

        // Example: two text messages in a row with the same date show it only on the first.
        return previousMessage.simpleText == null && previousMessage.dateOfMessage == currentMessage.dateOfMessage
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = dataList[position]
        // An unknown type becomes an end-chat line only when isEndChat is true; otherwise an
        // exception is thrown.
        return when (val viewType = MessageType.find(item.type)) {
            MessageType.TEXT -> MESSAGE_TEXT_TYPE
            MessageType.SELECT -> MESSAGE_SELECT_TYPE
            MessageType.SIMPLE_TEXT -> SIMPLE_MESSAGE_TYPE
            else -> {
                if (item.isEndChat == true) MESSAGE_END_CHAT
                else throw IllegalArgumentException("view type not found -> $viewType")
            }
        }
    }

    private fun setAnimation(viewToAnimate: View) {
        // Fades from transparent to opaque over 1000 milliseconds.
        val anim = AlphaAnimation(0.0f, 1.0f)
        anim.duration = 1000
        viewToAnimate.startAnimation(anim)
    }
}
