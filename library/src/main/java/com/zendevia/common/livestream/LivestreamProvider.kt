/*
 * Lists the livestream providers a stream can name, plus an UNKNOWN constant.
 */
package com.zendevia.common.livestream

enum class LivestreamProvider {
  AGORA,
  FACEBOOK,
  INSTAGRAM,
  IVS,
  LINE,
  TIKTOK,
  TWITCH,
  TWITTER,
  YOUTUBE,
  UNKNOWN,
}
