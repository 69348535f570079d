/*
 * Robolectric tests that start ChatActivity, feed messages straight into its adapter and read back
 * the RecyclerView rows. rows() forces a measure and layout pass so the list creates and binds a
 * holder for each item, then returns them in order. buttons() digs out the option buttons of a
 * select row. The tests cover which row kind each message type gets, which text rows show avatar,
 * time and date, and how tapping the last select's option adds a user message and disables the
 * buttons.
 */
package cx.d1.altusdk.ui

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.View.MeasureSpec
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cx.d1.altusdk.components.input_select.InputSelectView
import cx.d1.altusdk.core.data.domain.Message
import cx.d1.altusdk.core.data.domain.MessageText
import cx.d1.altusdk.ui.adapter.viewholder.LineViewHolder
import cx.d1.altusdk.ui.adapter.viewholder.MessageTextViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {
    private val activity = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
    /**
     * setContentView made the RecyclerView the only child of the content frame.
     */
    private val list = (activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as RecyclerView

    private fun text(text: String, isResponse: Boolean, date: String) =
        Message("text", MessageText(text, "10:00", isResponse), dateOfMessage = date)

    private fun select() = Message("select", MessageText("Pick", "10:01", true), options = listOf("Yes", "No"))

    private fun rows(): List<RecyclerView.ViewHolder> {
        // 9000 px each way leaves room for every test item, so no row is left uncreated.
        val size = MeasureSpec.makeMeasureSpec(9000, MeasureSpec.EXACTLY)
        list.measure(size, size)
        list.layout(0, 0, 9000, 9000)
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
    }

    private fun shown(view: View) = view.visibility == View.VISIBLE

    /**
     * Child 2 is the options container, after message and time in InputSelectView's add order.
     */
    private fun buttons(row: RecyclerView.ViewHolder) =
        ((row.itemView as InputSelectView).getChildAt(2) as ViewGroup).run { (0 until childCount).map { getChildAt(it) as Button } }

    @Test
    fun showsOneRowOfEachKindAndFadesInAllButTheFirst() {
        val messages = listOf(text("Hi", true, "d1"), Message("simple_text", simpleText = "Agent joined"), select(), Message(null, isEndChat = true))
        activity.adapter.addAllMessage(messages)
        val rows = rows()
        assertEquals("Hi", (rows[0] as MessageTextViewHolder).text.text)
        assertEquals("Agent joined", (rows[1].itemView as TextView).text)
        assertEquals("Pick", ((rows[2].itemView as ViewGroup).getChildAt(0) as TextView).text)
        assertEquals(listOf("Yes", "No"), buttons(rows[2]).map { it.text })
        assertEquals(LineViewHolder::class, rows[3]::class)
        // Expects only the first item to have animationHasExecuted left false.
        assertEquals(listOf(false, true, true, true), messages.map { it.animationHasExecuted })

        // An unknown type name is accepted here and only fails when the list lays out, so the
        // throw comes from rows().
        activity.adapter.addMessage(Message("video"))
        assertThrows(IllegalArgumentException::class.java) { rows() }
    }

    @Test
    fun showsAvatarAndTimeOnLastOfARunAndDateWhenItChanges() {
        activity.adapter.addAllMessage(listOf(
            text("a", true, "d1"), text("b", true, "d1"), text("c", false, "d1"),
            Message("simple_text", simpleText = "s"), text("d", false, "d1"), text("e", false, "d2")))
        val texts = rows().filterIsInstance<MessageTextViewHolder>()
        // Shown on the last text of each run from one side: b ends a and b, c is cut off by the
        // simple_text row, e ends d and e.
        assertEquals(listOf(false, true, true, false, true), texts.map { shown(it.avatar) })
        assertEquals(texts.map { shown(it.avatar) }, texts.map { shown(it.time) })
        // d shows its date although it matches c's, because the row before it is the simple_text
        // one; e shows it because the date changes.
        assertEquals(listOf(true, false, false, true, true), texts.map { shown(it.date) })
    }

    @Test
    fun tapOnLastSelectSendsTheOptionAndDisablesIt() {
        activity.adapter.addMessage(select())
        // Index 1 is the "No" button.
        buttons(rows()[0])[1].performClick()
        val rows = rows()
        val sent = rows[1] as MessageTextViewHolder
        assertEquals("No", sent.text.text)
        // The holder sets END, and LinearLayout adds TOP when no vertical gravity is given.
        assertEquals(Gravity.END or Gravity.TOP, (sent.itemView as LinearLayout).gravity)
        // The select is no longer the last row, so its rebind disables both buttons.
        assertEquals(listOf(false, false), buttons(rows[0]).map { it.isEnabled })

        // The rebound buttons were made without a click listener, so this tap adds no message and
        // the count stays at two.
        buttons(rows[0])[0].performClick()
        assertEquals(2, rows().size)
    }
}
