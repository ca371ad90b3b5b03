/*
 * Chat moderation events as three data variants, each keyed by message id with an optional elapsed
 * time; since the class is sealed, a when over them can be exhaustive.
 */
package com.zendevia.common.livestream

/** These provide some editing abilities to chat message values
 */
sealed class LivestreamMessageModerator {

    /**
     * Holds only the id and time, with no message content.
     */
    data class ChatDeleteMessage(
        val id: String,
        val elapsedTime: Double?,
    ) : LivestreamMessageModerator()

    data class ChatUnDeleteMessage(
        val id: String,
        val elapsedTime: Double?,
        val username: String,
        val userType: String,
        val text: String,
    ) : LivestreamMessageModerator()

    /**
     * Unlike undelete, this also holds a reply, an insertion time and a private thread owner, each
     * of which may be null.
     */
    data class ChatUpdateMessage(
        val id: String,
        val elapsedTime: Double?,
        val username: String,
        val userType: String,
        val text: String,
        val reply: Reply?,
        val insertedAt: String?,
        val privateThreadOwnerId: String?,
    ) : LivestreamMessageModerator()
}
