/*
 * Holds the settings for a party finder module that compares a player's S+ personal best on one
 * chosen floor against a time limit written as M:SS. A toggle picks master mode times instead.
 */
package fr.bratavio.partyguard.features.impl.partyfinder

import com.odtheking.odin.clickgui.settings.impl.BooleanSetting
import com.odtheking.odin.clickgui.settings.impl.SelectorSetting
import com.odtheking.odin.clickgui.settings.impl.StringSetting
import com.odtheking.odin.features.Module
import com.odtheking.odin.utils.skyblock.dungeon.Floor
import fr.bratavio.partyguard.utils.Category

object PartyFinderPb : Module(
    "PB",
    category = Category.PartyFinder,
    description = "Kicks players whose S+ PB is slower than the maximum allowed time."
) {

    /**
     * Holds the entry names of Floor, leaving out those flagged isMM and Floor.E. The selector's
     * default, F7, must be one of these names.
     */
    val pbFloorOptions: List<String> = Floor.entries
        .filter { !it.isMM && it != Floor.E }
        .map { it.name }

    /**
     * Stores an index into pbFloorOptions rather than a floor name.
     */
    val pbFloor: Int by SelectorSetting(
        "PB Floor",
        "F7",
        pbFloorOptions,
        description = "Floor to check PB for."
    )

    val mmToggle: Boolean by BooleanSetting("Master Mode", true, description = "Use master mode PB times.")

    val minPbTime: String by StringSetting(
        "Minimum PB",
        "6:40",
        8,
        description = "Maximum allowed PB in M:SS (e.g. 5:00 = 300s, 4:50 = 290s)."
    )

    /**
     * Reads the name at index pbFloor and turns it back into a Floor with valueOf. This works
     * because every option is an entry name.
     */
    val selectedPbFloor: Floor
        get() = Floor.valueOf(pbFloorOptions[pbFloor])

    val selectedPbFloorName: String
        get() = pbFloorOptions[pbFloor]
}
