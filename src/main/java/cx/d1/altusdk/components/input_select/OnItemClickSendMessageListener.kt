/*
 * Callback an InputSelectView option button calls with that option's text.
 */
package cx.d1.altusdk.components.input_select

interface OnItemClickSendMessageListener {
    fun onItemClick(option: String)
}
