package cx.d1.altusdk.components.input_select

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/** A select message with a button for each option; only the last row of the list can answer. */
class InputSelectView(context: Context) : LinearLayout(context) {
    private val message = TextView(context)
    private val time = TextView(context)
    private val options = LinearLayout(context).apply { orientation = VERTICAL }
    private var isLastItem = false

    init {
        orientation = VERTICAL
        addView(message)
        addView(time)
        addView(options)
    }

    fun setIsLastItem(isLast: Boolean) {
        isLastItem = isLast
    }

    /** Runs again on each rebind, so it replaces the buttons of an earlier call. */
    fun create(message: String?, time: String?, options: List<String>, listener: OnItemClickSendMessageListener) {
        this.message.text = message
        this.time.text = time
        this.options.removeAllViews()
        for (option in options) {
            val button = Button(context)
            button.text = option
            // isLastItem is read as each button is made, so setIsLastItem must come before create;
            // a later change shows only after the next create.
            button.isEnabled = isLastItem
            if (isLastItem) button.setOnClickListener { listener.onItemClick(option) }
            this.options.addView(button)
        }
    }
}
