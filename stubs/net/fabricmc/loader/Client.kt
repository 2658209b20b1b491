// Stand-in for the Fabric loader and the Minecraft client that runs it: starts the entry points
// in fabric.mod.json, then reads standard input, a line at a time: a /gui line for the click GUI,
// any other line a chat line from the server. See README.md.
package net.fabricmc.loader

import com.google.gson.JsonParser
import com.odtheking.odin.OdinMod
import com.odtheking.odin.clickgui.settings.impl.ActionSetting
import com.odtheking.odin.events.ChatPacketEvent
import com.odtheking.odin.events.core.EventBus
import com.odtheking.odin.features.ModuleManager
import com.odtheking.odin.utils.skyblock.PartyUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.ModInitializer

fun main() {
    System.setProperty("log4j2.level", "INFO")
    PartyUtils.partyLeader = null // a new client knows no party; PartyUtils listens for the leader from here on
    val manifest = JsonParser.parseReader(Thread.currentThread().contextClassLoader.getResourceAsStream("fabric.mod.json")!!.reader()).asJsonObject
    val entrypoints = manifest["entrypoints"].asJsonObject
    for (kind in listOf("main", "client")) entrypoints[kind]?.asJsonArray?.forEach { entry ->
        val type = Class.forName((if (entry.isJsonObject) entry.asJsonObject["value"] else entry).asString)
        // A Kotlin object through its INSTANCE, a class through its no-argument constructor.
        val instance = runCatching { type.getField("INSTANCE").get(null) }.getOrElse { type.getConstructor().newInstance() }
        if (kind == "main") (instance as ModInitializer).onInitialize() else (instance as ClientModInitializer).onInitializeClient()
    }
    // Each line arrives once the work that the one before it started is done.
    System.`in`.bufferedReader().lineSequence().forEach { line ->
        if (line.startsWith("/gui ")) gui(line.removePrefix("/gui ")) else EventBus.post(ChatPacketEvent(line))
        awaitWork()
    }
    ModuleManager.saveConfigs()
}

private fun awaitWork() = runBlocking {
    while (true) OdinMod.scope.coroutineContext[Job]!!.children.toList().ifEmpty { return@runBlocking }.joinAll()
}

/** "Module" toggles it, "Module: Setting = value" (as written in the config) sets, "Module: Setting" clicks. */
private fun gui(command: String) {
    val (moduleName, settingLine) = (command.split(": ", limit = 2) + "").take(2)
    val module = ModuleManager.modules[moduleName.trim()] ?: return println("No module $moduleName")
    if (settingLine.isEmpty()) {
        module.enabled = !module.enabled
        println("${module.name}: ${if (module.enabled) "on" else "off"}")
    } else {
        val (settingName, value) = (settingLine.split("=", limit = 2).map { it.trim() } + "").take(2)
        val setting = module.settings[settingName]?.takeIf { it.dependency() }
            ?: return println("No setting $settingName shown in ${module.name}")
        if (setting is ActionSetting) setting.value() else runCatching { setting.read(JsonParser.parseString(value)) }
            .onFailure { return println("${module.name}: $settingName: not a value: $value") }
        println("${module.name}: $settingName" + (setting.write()?.let { " = $it" } ?: ""))
    }
    ModuleManager.saveConfigs()
}
