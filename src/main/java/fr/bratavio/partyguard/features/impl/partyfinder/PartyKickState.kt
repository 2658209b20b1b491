/*
 * Holds one shared set of kicked strings that keeps insertion order and ignores duplicates.
 */
package fr.bratavio.partyguard.features.impl.partyfinder

object PartyKickState {
    val kickedList: MutableSet<String> = LinkedHashSet()

}
