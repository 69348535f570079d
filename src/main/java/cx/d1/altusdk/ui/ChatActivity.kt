/*
 * Shows the chat as one RecyclerView filling the screen and echoes a tapped select option back as
 * the user's own text message. This activity is passed to ChatMessageAdapter as its listener.
 * onItemClick builds a Message stamped with the current time and date and appends it through
 * addMessage.
 */
package cx.d1.altusdk.ui

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import cx.d1.altusdk.components.input_select.OnItemClickSendMessageListener
import cx.d1.altusdk.core.data.domain.Message
import cx.d1.altusdk.core.data.domain.MessageText
import cx.d1.altusdk.core.data.response.message.MessageType
import cx.d1.altusdk.ui.adapter.ChatMessageAdapter

/** The chat screen; the SDK hands it messages through adapter. */
class ChatActivity : Activity(), OnItemClickSendMessageListener {
    /**
     * Internal so tests in the module can feed messages to it directly.
     */
    internal val adapter = ChatMessageAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        setContentView(list)
    }

    override fun onItemClick(option: String) {
        // One Date feeds both patterns, so the time and the date come from the same instant.
        val now = Date()
        fun format(pattern: String) = SimpleDateFormat(pattern, Locale.getDefault()).format(now)
        // isResponse false marks the user's own message, which the text holder puts on the end
        // side.
        val text = MessageText(option, format("HH:mm"), isResponse = false)
        adapter.addMessage(Message(MessageType.TEXT.type, text, dateOfMessage = format("yyyy-MM-dd")))
    }
}
