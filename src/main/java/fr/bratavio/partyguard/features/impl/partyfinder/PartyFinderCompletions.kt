/*
 * Holds a completion check: a floor chosen from every Floor entry except E, and a minimum
 * completion count from 0 to 2000. The selector keeps an index into floorOptions, which the
 * derived properties turn back into a Floor value and its name.
 */
package fr.bratavio.partyguard.features.impl.partyfinder

import com.odtheking.odin.clickgui.settings.impl.NumberSetting
import com.odtheking.odin.clickgui.settings.impl.SelectorSetting
import com.odtheking.odin.features.Module
import com.odtheking.odin.utils.skyblock.dungeon.Floor
import fr.bratavio.partyguard.utils.Category

object PartyFinderCompletions : Module(
    name = "Completions",
    category = Category.PartyFinder,
    description = "Kicks players below the minimum completion count for a floor."
) {
    /**
     * Options are the enum names themselves, so selectedFloor can turn any chosen option back into
     * its Floor with valueOf.
     */
    val floorOptions = Floor.entries.filter { it != Floor.E }.map { it.name }

    val completionFloor by SelectorSetting(
        "Floor", "F7", floorOptions,
        description = "Floor to check completions for."
    )

    val minCompletions by NumberSetting(
        "Min Completions", 1, min = 0, max = 2000,
        description = "Minimum tier completions required."
    )

    /**
     * valueOf cannot miss here, because every option string came from an existing entry's name.
     */
    val selectedFloor: Floor
        get() = Floor.valueOf(floorOptions[completionFloor])

    val selectedFloorName: String
        get() = floorOptions[completionFloor]
}
