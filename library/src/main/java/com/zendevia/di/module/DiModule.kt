package com.zendevia.di.module

import com.zendevia.di.scope.DiParameters
import com.zendevia.di.scope.DiScope

/**
 * A set of bindings, each found by its type and its name ("" for none). A DiScope resolves them:
 * a single is made once per scope, a factory on each request, with the caller's parameters.
 */
class DiModule {
    internal val bindings = mutableMapOf<DiKey, Binding>()

    fun <T> singleProvide(clazz: Class<T>, named: String, factory: DiScope.() -> T) {
        bindings[DiKey.of(clazz, named)] = Binding(isSingle = true) { factory() }
    }

    inline fun <reified T> singleProvide(named: String = "", noinline factory: DiScope.() -> T) =
        singleProvide(T::class.java, named, factory)

    fun <T> factoryProvide(clazz: Class<T>, named: String, factory: DiScope.(DiParameters) -> T) {
        bindings[DiKey.of(clazz, named)] = Binding(isSingle = false, factory)
    }

    inline fun <reified T> factoryProvide(
        named: String = "",
        noinline factory: DiScope.(DiParameters) -> T,
    ) = factoryProvide(T::class.java, named, factory)
}

fun module(block: DiModule.() -> Unit): DiModule = DiModule().apply(block)

internal data class DiKey(val type: Class<*>, val named: String) {
    companion object {
        // A primitive and its wrapper name one binding, as Boolean::class.java and a reified
        // Boolean differ.
        fun of(clazz: Class<*>, named: String) = DiKey(clazz.kotlin.javaObjectType, named)
    }
}

internal class Binding(val isSingle: Boolean, val factory: DiScope.(DiParameters) -> Any?)
