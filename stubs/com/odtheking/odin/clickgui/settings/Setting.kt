// Stand-in for the host mod's module settings (the base of every setting); see README.md.
package com.odtheking.odin.clickgui.settings

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.odtheking.odin.features.Module
import kotlin.reflect.KProperty

/** A module with this annotation keeps its listeners while it is disabled. */
annotation class AlwaysActive

/**
 * A module setting, used through delegation: the delegate registers it with its module under its
 * name. Its value is saved as JSON in the module's config file.
 */
abstract class Setting<T>(val name: String, val description: String) {
    abstract var value: T

    /** The click GUI shows, and lets the user change, the setting only while this is true. */
    var dependency: () -> Boolean = { true }

    operator fun provideDelegate(thisRef: Module, property: KProperty<*>): Setting<T> =
        apply { thisRef.settings[name] = this }

    operator fun getValue(thisRef: Module, property: KProperty<*>): T = value

    open fun write(): JsonElement? = Gson().toJsonTree(value)

    @Suppress("UNCHECKED_CAST")
    open fun read(json: JsonElement) {
        value = Gson().fromJson(json, value!!::class.javaObjectType) as T
    }

    companion object {
        fun <K : Setting<*>> K.withDependency(dependency: () -> Boolean): K = apply { this.dependency = dependency }
    }
}
