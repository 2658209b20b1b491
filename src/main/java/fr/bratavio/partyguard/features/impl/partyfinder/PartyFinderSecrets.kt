/*
 * Holds one setting for a party finder module: the minimum secret count a player needs.
 */
package fr.bratavio.partyguard.features.impl.partyfinder

import com.odtheking.odin.clickgui.settings.impl.NumberSetting
import com.odtheking.odin.features.Module
import fr.bratavio.partyguard.utils.Category

object PartyFinderSecrets : Module(
    "Secrets",
    category = Category.PartyFinder,
    description = "Kicks players below the minimum secret count."
) {

    /**
     * The value is in thousands and ranges from 0 to 200, so 50 stands for 50k secrets. The
     * default is 0.
     */
    val secretsMin: Int by NumberSetting(
        "Minimum Secrets",
        default = 0,
        description = "Secret minimum in thousands for kicking.",
        unit = "k",
        min = 0,
        max = 200
    )
}
