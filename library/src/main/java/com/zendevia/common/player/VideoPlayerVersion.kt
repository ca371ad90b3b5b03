/*
 * Names the two video player versions, V1 and V2, as enum constants.
 */
package com.zendevia.common.player

enum class VideoPlayerVersion {
    V1,
    V2
}
