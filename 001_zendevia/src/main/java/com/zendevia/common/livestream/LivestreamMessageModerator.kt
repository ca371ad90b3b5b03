package com.zendevia.common.livestream

/**
 * Represents a moderation action on a chat message within a livestream.
 */
sealed class LivestreamMessageModerator {
    /**
     * Information required to delete a chat message from a livestream.
     */
    data class ChatDeleteMessage(
        /** The identifier of the message. */
        val id: String,
        /** The elapsed time of the livestream when the action occurred. */
        val elapsedTime: Double?,
    ) : LivestreamMessageModerator()

    /**
     * Information required to restore a previously deleted chat message within a livestream.
     */
    data class ChatUnDeleteMessage(
        /** The identifier of the restored message. */
        val id: String,
        /** The elapsed time of the livestream when the restoration occurred. */
        val elapsedTime: Double?,
        /** The username of the message author. */
        val username: String,
        /** The type of the user. */
        val userType: String,
        /** The content of the chat message. */
        val text: String,
    ) : LivestreamMessageModerator()
}
