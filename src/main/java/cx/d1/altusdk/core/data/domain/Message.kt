package cx.d1.altusdk.core.data.domain

/** One chat item; type names its MessageType. */
class Message(
    val type: String?,
    val text: MessageText? = null,
    val simpleText: String? = null,
    val options: List<String>? = null,
    val dateOfMessage: String? = null,
    val isEndChat: Boolean? = null,
    var animationHasExecuted: Boolean = false
)

/**
 * @param isResponse true for a message that came to the user, false for the user's own.
 */
class MessageText(val text: String?, val time: String?, val isResponse: Boolean)
