// Stand-in for the host mod's kinds of setting; see README.md.
package com.odtheking.odin.clickgui.settings.impl

import com.google.gson.JsonElement
import com.odtheking.odin.clickgui.settings.Setting

/** A button: its value is the action that a click runs. Nothing of it is saved. */
class ActionSetting(name: String, description: String = "", override var value: () -> Unit) : Setting<() -> Unit>(name, description) {
    override fun write(): JsonElement? = null
    override fun read(json: JsonElement) {}
}

class BooleanSetting(name: String, default: Boolean = false, description: String = "") : Setting<Boolean>(name, description) {
    override var value = default
}

/** A collapsible group header: true while expanded. */
class DropdownSetting(name: String, default: Boolean = false) : Setting<Boolean>(name, "") {
    override var value = default
}

/** The value is the index of the chosen option, kept within the options. */
class SelectorSetting(name: String, default: String, val options: List<String>, description: String = "") : Setting<Int>(name, description) {
    override var value = options.indexOf(default)
        set(index) { field = index.coerceIn(options.indices) }
}

/** Text of at most length characters. */
class StringSetting(name: String, default: String = "", val length: Int = 32, description: String = "") : Setting<String>(name, description) {
    override var value = default
        set(text) { field = text.take(length) }
}

/** A whole number kept between min and max, on a multiple of increment from min. */
class NumberSetting(
    name: String, default: Int, val min: Int, val max: Int, val increment: Int = 1,
    description: String = "", val unit: String = ""
) : Setting<Int>(name, description) {
    override var value = default
        set(number) { field = (min + (number - min) / increment * increment).coerceIn(min, max) }
}
