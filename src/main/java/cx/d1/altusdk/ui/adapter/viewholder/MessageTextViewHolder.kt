/*
 * Lays out one text message as a date line above a row holding a square avatar, the text and the
 * time, all built in code. bind fills the text fields and moves the row to the start or end side.
 * hideAvatar, hideTime and hideDate are separate calls, so the code that binds decides which parts
 * show.
 */
package cx.d1.altusdk.ui.adapter.viewholder

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cx.d1.altusdk.core.data.domain.Message

/** The date above avatar, text and time; the user's own messages sit on the end side. */
internal class MessageTextViewHolder private constructor(private val layout: LinearLayout) :
    BaseViewHolder<Message>(layout) {

    val date = TextView(layout.context).apply { gravity = Gravity.CENTER }
    val avatar = View(layout.context).apply { setBackgroundColor(Color.BLUE) }
    val text = TextView(layout.context).apply { setPadding(16, 0, 16, 0) }
    val time = TextView(layout.context)

    constructor(context: Context) : this(LinearLayout(context))

    init {
        // 32 dp in pixels, e.g. 64 px at density 2.
        val size = (32 * layout.resources.displayMetrics.density).toInt()
        val row = LinearLayout(layout.context)
        row.addView(avatar, size, size)
        row.addView(text)
        row.addView(time)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(date)
        // The row only wraps its content, so the layout's gravity can push it to either side.
        layout.addView(row, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(item: Message) {
        date.text = item.dateOfMessage
        text.text = item.text?.text
        time.text = item.text?.time
        // A null text or null isResponse counts as the user's own and lands on the end side.
        layout.gravity = if (item.text?.isResponse == true) Gravity.START else Gravity.END
    }

    fun hideAvatar(hide: Boolean) {
        // INVISIBLE keeps the avatar's space, so texts of a run stay aligned; time and date use
        // GONE and give their space up.
        avatar.visibility = if (hide) View.INVISIBLE else View.VISIBLE
    }

    fun hideTime(hide: Boolean) {
        time.visibility = if (hide) View.GONE else View.VISIBLE
    }

    fun hideDate(hide: Boolean) {
        date.visibility = if (hide) View.GONE else View.VISIBLE
    }
}
