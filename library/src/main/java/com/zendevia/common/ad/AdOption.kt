package com.zendevia.common.ad

/**
 * Class representing display options for ads.
 */
class AdOption private constructor(val adsFetchTimeoutInSeconds: Int? = null, val vastAttributes: Map<String, String>? = null) {

    /**
     * Builder class for AdOption.
     */
    class Builder {
        /**
         * Null means unset. prioritizedMerge resolves it to a default.
         */
        private var adsFetchTimeoutInSeconds: Int? = null
        private var vastAttributes: Map<String, String>? = null

        /**
         * Sets the timeout for ads fetching in seconds.
         *
         * @param adsFetchTimeoutInSeconds The timeout for ads fetching in seconds.
         */
        fun adsFetchTimeoutInSeconds(adsFetchTimeoutInSeconds: Int) = apply { this.adsFetchTimeoutInSeconds = adsFetchTimeoutInSeconds }

        /**
         * Vast attributes
         */
        fun vastAttributes(vastAttributes: Map<String, String>?) = apply { this.vastAttributes = vastAttributes }

        /**
         * Builds an instance of AdOption.
         *
         * @return The constructed AdOption instance.
         */
        fun build() =
            AdOption(adsFetchTimeoutInSeconds, vastAttributes)
    }

    companion object {
        // Default values for ad display options.
        const val DEFAULT_ADS_REQUIRED_TO_LOAD_FEEDS = false
        const val DEFAULT_ADS_FETCH_TIMEOUT_IN_SECONDS = 10
        /**
         * Never leaves a field null. For example, if priority has no timeout and the other has 5,
         * the result is 5; if both are unset, it is 10.
         */
        fun prioritizedMerge(priorityAdOption: AdOption, adOption: AdOption): AdOption {
            return Builder()
                .adsFetchTimeoutInSeconds(priorityAdOption.adsFetchTimeoutInSeconds ?: (adOption.adsFetchTimeoutInSeconds ?: DEFAULT_ADS_FETCH_TIMEOUT_IN_SECONDS))
                .vastAttributes(priorityAdOption.vastAttributes ?: (adOption.vastAttributes ?: emptyMap()))
                .build()
        }
    }
}
