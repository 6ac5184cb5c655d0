package com.vk.superapp.api.dto.assistant

/** Which assistant backend serves the user. */
enum class MarusiaServerType { PRODUCTION, TEST }
