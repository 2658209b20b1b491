// Stand-in for the host mod's module config file; see README.md.
package com.odtheking.odin.config

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.odtheking.odin.features.Module
import java.io.File

/**
 * config/<fileName> under the working directory: by module name, its on/off state and the value
 * of each setting.
 */
class ModuleConfig(fileName: String) {
    val file = File("config", fileName)
    val modules = mutableListOf<Module>()

    fun load() {
        if (!file.exists()) return
        val json = JsonParser.parseString(file.readText()).asJsonObject
        for (module in modules) {
            val saved = json[module.name]?.asJsonObject ?: continue
            saved["enabled"]?.let { module.enabled = it.asBoolean }
            saved["settings"]?.asJsonObject?.entrySet()?.forEach { (name, value) ->
                runCatching { module.settings[name]?.read(value) }
                    .onFailure { println("${file.path}: ${module.name}: $name: ${it.message}") }
            }
        }
    }

    fun save() {
        val json = JsonObject()
        for (module in modules) json.add(module.name, JsonObject().apply {
            addProperty("enabled", module.enabled)
            add("settings", JsonObject().apply {
                module.settings.values.forEach { setting -> setting.write()?.let { add(setting.name, it) } }
            })
        })
        file.parentFile.mkdirs()
        file.writeText(GsonBuilder().setPrettyPrinting().create().toJson(json))
    }
}
