/*
 * Forwards unchanged to the module builder in com.zendevia.di.module.
 */
package com.zendevia.di.functions

import com.zendevia.di.module.DiModule

fun module(block: DiModule.() -> Unit): DiModule = com.zendevia.di.module.module(block)
