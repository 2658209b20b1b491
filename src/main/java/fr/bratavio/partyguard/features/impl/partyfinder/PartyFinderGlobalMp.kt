/*
 * Declares a module holding one global magical power minimum for all classes, as a slider from 0
 * to 2000 in steps of 20.
 */
package fr.bratavio.partyguard.features.impl.partyfinder

import com.odtheking.odin.clickgui.settings.impl.NumberSetting
import com.odtheking.odin.features.Module

import fr.bratavio.partyguard.utils.Category

object PartyFinderGlobalMp : Module(
    name = "Magical Power",
    category = Category.PartyFinder,
    description = "Global magical power minimum for all classes."
) {
    val magicalPowerReq: Int by NumberSetting("MP Required", 1300, 0, 2000, 20, "Global magical power minimum for kicking.")
}
