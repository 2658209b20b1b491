// Stand-in for the host mod's dungeon floors; see README.md.
package com.odtheking.odin.utils.skyblock.dungeon

enum class Floor {
    E, F1, F2, F3, F4, F5, F6, F7, M1, M2, M3, M4, M5, M6, M7;

    val isMM: Boolean get() = name.startsWith("M")
}
