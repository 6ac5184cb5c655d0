package com.vk.superapp.bridges

import com.vk.superapp.api.core.SuperappApiCore

/** Why a user's session ended. */
enum class LogoutReason { USER_LOGOUT }

/** The session that the superapp's API calls go out with. */
class SuperappAuthBridge {
    val auth: Session get() = Session(SuperappApiCore.apiManager.executor.accessToken)

    class Session(val accessToken: String)
}

internal val superappAuth = SuperappAuthBridge()
