/*
 * Checks what the party finder prints when a player joins. When the client is party leader, it
 * also checks the filter kicks, the kick cache and the error messages. Profiles are files written
 * by TestClient.profile, and a "Party Leader" line tells PartyUtils who leads, where "Player" is
 * the client's default name.
 */
package fr.bratavio.partyguard

import fr.bratavio.partyguard.TestClient.profile
import fr.bratavio.partyguard.TestClient.run
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class PartyFinderTest {
    /**
     * Passes the default PB filter with a 5:00 mF7 time, and 4385 XP gives Mage level 10.00.
     */
    private val mage = """{"magicalPower": 1400, "dungeons": {"secrets": 12345, "selectedClass": "Mage",
        "classes": {"mage": {"experience": 4385}}, "dungeonTypes": {"mastermode": {"fastestTimeSPlus": {"7": 300000}}}}}"""
    private val leader = "Party Leader: [MVP+] Player ●"
    private fun join(name: String) = "Party Finder > [VIP] $name joined the dungeon group!"

    @Test
    fun `a join shows stats and a kick line, other lines and the own join nothing`() {
        profile("Ann", mage)
        // The client's own join and a line without the Party Finder prefix print nothing. With no
        // leader line, nothing past the stats is printed.
        val out = run(join("Ann"), join("Player"), "Ann joined the dungeon group!")
        assertEquals("Ann: Mage 10.00, 12,345 secrets, 1,400 MP\nPress to kick Ann [/party kick Ann]\n", out)
    }

    @Test
    fun `nothing happens with the module off or with stats display and auto kick off`() {
        profile("Abe", mage)
        assertEquals("", run(join("Abe"), settings = """{"Party Finder": {"enabled": false}}"""))
        assertEquals("", run(join("Abe"), settings = """{"Party Finder": {"settings": {"Stats Display": false, "Auto Kick": false}}}"""))
    }

    @Test
    fun `the leader kicks a player who fails a filter and keeps one who passes`() {
        profile("Bob", mage)
        profile("Bea", "{}")
        val out = run(leader, "/gui PB", "/gui Party Finder: Debug = true", join("Bob"), join("Bea"))
        assertTrue("Bob passed all checks" in out)
        // Without Inform Kicked, the kick command comes before the reason.
        assertTrue("/party kick Bea\nKicking Bea for: Couldn't confirm completion status for mF7\n" in out)
        assertTrue("/party kick Bob\n" !in out)
    }

    @Test
    fun `inform kicked tells party chat the reason before the kick`() {
        profile("Cal", "{}")
        val out = run(leader, "/gui PB", "/gui Party Finder: Inform Kicked = true", join("Cal"))
        // With Inform Kicked, the party chat line and the reason come first, then the kick.
        assertTrue("/pc Kicked Cal for: Couldn't confirm completion status for mF7\n" +
            "Kicking Cal for: Couldn't confirm completion status for mF7\n/party kick Cal\n" in out)
    }

    @Test
    fun `the kick cache kicks again on rejoin until it is cleared`() {
        profile("Dan", "{}")
        run(leader, "/gui PB", join("Dan"))
        // This run enables no filter, so the kick comes from the cache, which outlives a fresh
        // start from the defaults.
        assertTrue("/party kick Dan\nKicked Dan since they have been kicked previously.\n" in run(leader, join("Dan")))
        assertTrue("Kicking Dan for:" in run(leader, "/gui PB", "/gui Party Finder: Clear Cache", join("Dan")))
    }

    @Test
    fun `auto kick stops with a message when it cannot check a player`() {
        profile("Eve", mage)
        // Eli's only profile is not selected, so no member data is found.
        profile("Eli", mage, selected = false)
        assertTrue("Auto Kick enabled but no filters are active." in run(leader, join("Eve")))
        // No profile file exists for Nobody, so the fetch fails.
        assertTrue("failed to fetch Nobody (" in run(leader, "/gui PB", join("Nobody")))
        assertTrue("no member data for Eli" in run(leader, "/gui PB", join("Eli")))
        assertTrue("Skipped Eve: not party leader (leader=Other)" in
            run("Party Leader: Other ●", "/gui PB", "/gui Party Finder: Debug = true", join("Eve")))
    }
}
