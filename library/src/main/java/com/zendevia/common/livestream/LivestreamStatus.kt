/*
 * Defines the livestream states and maps each one to the string used for it in payloads.
 */
package com.zendevia.common.livestream

enum class LivestreamStatus {
  ACTIVE,
  COMPLETED,
  IDLE,
  PAUSED,
  REPLAY,
}

private const val ACTIVE_PAYLOAD_VALUE = "active"
/**
 * The payload strings differ from the enum names: COMPLETED maps to "complete" and PAUSED maps to
 * "pause".
 */
private const val COMPLETED_PAYLOAD_VALUE = "complete"
private const val IDLE_PAYLOAD_VALUE = "idle"
private const val PAUSED_PAYLOAD_VALUE = "pause"
private const val REPLAY_PAYLOAD_VALUE = "replay"

internal fun LivestreamStatus.toPayloadValue(): String {
  // Because this when is exhaustive, a new enum constant will not compile until it gets a payload
  // value here.
  return when (this) {
    LivestreamStatus.ACTIVE -> ACTIVE_PAYLOAD_VALUE
    LivestreamStatus.COMPLETED -> COMPLETED_PAYLOAD_VALUE
    LivestreamStatus.IDLE -> IDLE_PAYLOAD_VALUE
    LivestreamStatus.PAUSED -> PAUSED_PAYLOAD_VALUE
    LivestreamStatus.REPLAY -> REPLAY_PAYLOAD_VALUE
  }
}
