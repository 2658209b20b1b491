/*
 * Holds one custom Odin feature category in a shared singleton.
 */
package fr.bratavio.partyguard.utils

import com.odtheking.odin.features.Category as OdinCategory

@Suppress("unused")
object Category {
    /**
     * JvmField lets Java code read this as a plain static field.
     */
    @JvmField
    val PartyFinder = OdinCategory.custom("PartyFinder")
}
