package fr.bratavio.partyguard

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.nio.file.Files
import fr.bratavio.partyguard.client.PartyguardClient
import net.fabricmc.loader.main

/** Runs the stand-in client as a user does, each run from the default settings. */
object TestClient {
    val config = File("config/PartyGuard.json")
    private val profiles = Files.createTempDirectory("profiles").toFile()
    /**
     * Deleting the file first makes start write every module's default values; that text is
     * restored before each run.
     */
    private val defaults by lazy { config.delete(); start(""); config.readText() }

    init {
        // The profile stub reads this folder; it is set when TestClient is first used, before any
        // run.
        System.setProperty("odin.profiles", profiles.path)
    }

    /** Starts the client on these input lines, from the defaults changed by settings; returns what it printed. */
    fun run(vararg lines: String, settings: String? = null): String {
        // The previous run's saved GUI changes would otherwise carry over into this run.
        config.writeText(defaults)
        if (settings != null) {
            // Loading only changes the values the file names, so the partial settings are applied
            // on top of the defaults loaded here.
            PartyguardClient.onInitializeClient()
            config.writeText(settings)
        }
        return start(lines.joinToString("\n"))
    }

    private fun start(input: String): String {
        val out = ByteArrayOutputStream()
        val stdout = System.out
        System.setIn(input.byteInputStream())
        System.setOut(PrintStream(out, true))
        // stdout is restored even when main throws.
        try { main() } finally { System.setOut(stdout) }
        // Dropping \r lets the expected output use \n on every platform.
        return out.toString().replace("\r", "")
    }

    /** A profile whose selected profile holds this member data (JSON) for the player. */
    fun profile(name: String, member: String, selected: Boolean = true) = File(profiles, "$name.json").writeText(
        """{"name":"$name","uuid":"id-$name","profileData":{"profiles":[{"selected":$selected,"members":{"id-$name":$member}}]}}""")
}
