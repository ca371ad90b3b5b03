/*
 * Holds a replay URL with an optional skipsTo value, and is Java-serializable.
 */
package com.zendevia.common.livestream

import java.io.Serializable

data class LivestreamReplay(val replayUrl: String, val skipsTo: Int?) : Serializable {
  companion object {
    @SuppressWarnings("UnusedPrivateMember")
    private const val serialVersionUID: Long = 1L
  }
}
