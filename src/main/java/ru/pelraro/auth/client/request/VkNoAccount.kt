package ru.pelraro.auth.client.request

import ru.pelraro.auth.request.AuthOutcome

/**
 * The account service knows no VK account bound to the mail account.
 */
class VkNoAccount : AuthOutcome.Idle()
