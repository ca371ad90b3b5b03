/*
 * Carries a reply's message id, text and author username, compared by value.
 */
package com.zendevia.common.livestream

data class Reply(val messageId: String, val text: String, val username: String)
