package com.zendevia.common.livestream

/**
 * Represents a single chat message in a livestream.
 */
data class LivestreamChatMessage(
    /** A unique identifier for this message. */
    val id: String,
    /** The elapsed time of the livestream when this message was sent. */
    val elapsedTime: Double,
    /** Timestamp indicating when the message was inserted. */
    val insertedAt: String,
    /** The username of the message author. */
    val username: String,
    /** The type of the user. */
    val userType: String,
    /** The content of the chat message. */
    val text: String,
    /** The reply data attached to this message, if any. */
    val reply: Reply? = null,
    /** The ID of the owner of the private thread this message belongs to, if any. */
    val privateThreadOwnerId: String? = null,
)
