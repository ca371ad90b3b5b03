package com.zendevia.common.player

import androidx.annotation.Keep
import com.zendevia.common.widget.ActionButton

/**
 * Class that describes the Action Call Button widgets.
 *
 * @param actionButton Widget used for the action button.
 * See [ActionButton] for more details.
 * @param cancelButton Widget used for the cancel button.
 *
 * @see ActionButton
 */
@Keep
class ActionButtonOption private constructor(
    val actionButton: ActionButton?,
    val cancelButton: ActionButton?
) {

    /**
     * Builder to create [ActionButtonOption]
     */
    @Keep
    class Builder() {
        /**
         * Both buttons stay null unless set, and build passes nulls through without substituting
         * defaults.
         */
        private var actionButton: ActionButton? = null
        private var cancelButton: ActionButton? = null

        /**
         * Sets Action button.
         * See [ActionButton] for more details.
         */
        fun actionButton(actionButton: ActionButton?) = apply {
            this.actionButton = actionButton
        }

        /**
         * Sets Cancel button.
         */
        fun cancelButton(cancelButton: ActionButton?) = apply {
            this.cancelButton = cancelButton
        }

        /**
         * Build [ActionButtonOption] with provided values
         */
        fun build(): ActionButtonOption {
            // Each call makes a new option from the current values, so the builder can be reused
            // and later setter calls leave options already built unchanged.
            return ActionButtonOption(
                actionButton = actionButton,
                cancelButton = cancelButton
            )
        }
    }
}
