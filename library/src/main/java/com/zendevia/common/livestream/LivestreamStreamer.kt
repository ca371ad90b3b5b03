package com.zendevia.common.livestream

/**
 * The info about who is the streamer of this livestream.
 */
internal data class LivestreamStreamer(
  val uid: Int,
  val username: String
)
