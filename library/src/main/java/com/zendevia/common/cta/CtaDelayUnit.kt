package com.zendevia.common.cta

/**
 * The unit of a CtaDelay value: whole seconds, or a fraction of the video's duration.
 */
enum class CtaDelayUnit {
    SECONDS,
    PERCENTAGE
}
