// Stand-in for the host mod's chat output, server commands and number formatting; see README.md.
package com.odtheking.odin.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import net.minecraft.class_2558
import net.minecraft.class_5250

/** Shows a message in chat, printed without its colour codes; a run-command click after it in brackets. */
fun modMessage(message: Any) = println(when (message) {
    is class_5250 -> message.text + ((message.style.clickEvent as? class_2558.class_10609)?.let { " [${it.command}]" } ?: "")
    else -> message.toString()
}.replace(Regex("§."), ""))

/** Sends a command, given without its slash, to the server. */
fun sendCommand(command: String) = println("/$command")

/** Writes a number with thousands separators, e.g. 12345 as 12,345. */
fun formatNumber(number: String): String = DecimalFormat("#,##0.##", DecimalFormatSymbols(Locale.US)).format(number.toDouble())

/** Writes a time in milliseconds as M:SS with the given number of decimals (0 to 3), e.g. 5:01.25. */
fun formatTime(time: Long, decimals: Int = 2): String =
    "%d:%02d".format(time / 60000, time % 60000 / 1000) + if (decimals > 0) "." + "%03d".format(time % 1000).take(decimals) else ""

/** The XP needed for each Catacombs class level from 1 to 50; past 50, each 200,000,000 XP is a level. */
private val dungeonLevelXp = longArrayOf(
    50, 75, 110, 160, 230, 330, 470, 670, 950, 1340, 1890, 2665, 3760, 5260, 7380, 10300, 14400, 20000,
    27600, 38000, 52500, 71500, 97000, 132000, 180000, 243000, 328000, 445000, 600000, 800000, 1065000,
    1410000, 1900000, 2500000, 3300000, 4300000, 5600000, 7200000, 9200000, 12000000, 15000000, 19000000,
    24000000, 30000000, 38000000, 48000000, 60000000, 75000000, 93000000, 116250000
)

/** The fractional class level for an amount of XP, e.g. 30.25 a quarter of the way from 30 to 31. */
fun calculateDungeonLevel(experience: Double): Double {
    var left = experience
    for ((level, needed) in dungeonLevelXp.withIndex()) {
        if (left < needed) return level + left / needed
        left -= needed
    }
    return 50 + left / 200_000_000
}
