// Stand-in for the host mod's dungeon stats display; see README.md.
package com.odtheking.odin.commands

import com.odtheking.odin.utils.calculateDungeonLevel
import com.odtheking.odin.utils.formatNumber
import com.odtheking.odin.utils.modMessage
import com.odtheking.odin.utils.network.hypixelapi.HypixelData

/** Shows the selected profile's class with its level, secrets and magical power, or why it failed. */
fun fetchAndDisplayCataStats(result: Result<HypixelData.PlayerInfo>) {
    val info = result.getOrElse { return modMessage("§cFailed to get stats: ${it.message}") }
    val member = info.profileData.profiles.firstOrNull { it.selected }?.members?.get(info.uuid)
        ?: return modMessage("§c${info.name}: no profile data")
    val dungeons = member.dungeons
    val level = "%.2f".format(calculateDungeonLevel(dungeons.classes[dungeons.selectedClass?.lowercase()]?.experience ?: 0.0))
    modMessage("§b${info.name}§7: ${dungeons.selectedClass ?: "no class"} $level, " +
        "${formatNumber(dungeons.secrets.toString())} secrets, ${formatNumber(member.magicalPower.toString())} MP")
}
