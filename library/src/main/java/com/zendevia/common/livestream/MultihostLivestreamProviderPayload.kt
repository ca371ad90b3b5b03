package com.zendevia.common.livestream

import java.io.Serializable

/**
 * A livestream provider payload applicable to a specific provider, holding a `token` and a `uid`.
 */
data class MultihostLivestreamProviderPayload(val token: String, val uid: Int) : Serializable {
  companion object {
    /**
     * Pinned stream version; keep it fixed while the field layout stays compatible.
     */
    @SuppressWarnings("UnusedPrivateMember")
    private const val serialVersionUID: Long = 1L
  }
}
