package cx.d1.altusdk.core.data.response.message

/**
 * type is the string a Message holds for this kind; find needs an exact match.
 */
enum class MessageType(val type: String) {
    TEXT("text"),
    SELECT("select"),
    SIMPLE_TEXT("simple_text");

    companion object {
        /** The kind named type, or null for a name it does not know. */
        fun find(type: String?): MessageType? = entries.firstOrNull { it.type == type }
    }
}
