/*
 * Pairs a provider with an optional token-and-uid payload, and is Java-serializable.
 */
package com.zendevia.common.livestream

import java.io.Serializable

data class LivestreamProviderInfo(
  val name: LivestreamProvider,
  val payload: MultihostLivestreamProviderPayload?
) : Serializable {
  companion object {
    /**
     * Changing this value stops older serialized instances from deserializing.
     */
    @SuppressWarnings("UnusedPrivateMember")
    private const val serialVersionUID: Long = 1L
  }
}
