package com.zendevia.di.scope

import com.zendevia.di.module.DiKey
import com.zendevia.di.module.DiModule

/**
 * Resolves the bindings of its modules, a later module's binding replacing an earlier one's, and
 * asks its parent for the others.
 */
class DiScope(vararg modules: DiModule, private val parent: DiScope? = null) {
    private val bindings = modules.flatMap { it.bindings.entries }.associate { it.key to it.value }
    private val singles = mutableMapOf<DiKey, Any?>()

    @Suppress("UNCHECKED_CAST")
    fun <T> provide(clazz: Class<T>, named: String = "", parameters: DiParameters = DiParameters()): T {
        val key = DiKey.of(clazz, named)
        val binding = bindings[key]
            ?: return checkNotNull(parent) { "No binding for ${clazz.name} named \"$named\"" }
                .provide(clazz, named, parameters)
        return if (binding.isSingle) {
            synchronized(singles) { singles.getOrPut(key) { binding.factory(this, parameters) } }
        } else {
            binding.factory(this, parameters)
        } as T
    }

    inline fun <reified T> provide(named: String = "", parameters: DiParameters = DiParameters()): T =
        provide(T::class.java, named, parameters)
}

/**
 * The values that a caller hands to a factory, found by their type. They carry no name, so only
 * the name "" finds them.
 */
class DiParameters(vararg values: Any) {
    private val values = values.toList()

    fun <T : Any> getOrNull(clazz: Class<T>, named: String): T? {
        val type = clazz.kotlin.javaObjectType
        return if (named.isEmpty()) values.firstOrNull { type.isInstance(it) }?.let(type::cast) else null
    }

    inline fun <reified T : Any> getOrNull(named: String = ""): T? = getOrNull(T::class.java, named)
}
