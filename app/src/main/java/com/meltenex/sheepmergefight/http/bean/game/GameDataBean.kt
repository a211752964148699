package com.meltenex.sheepmergefight.http.bean.game

/** The saved board as the server keeps it: the encrypted GameSyncBean JSON. */
data class GameDataBean(
    val gameData: String? = null,
)
