/*
 * Lists three named kinds of silent authentication source.
 */
package com.vk.auth.main

enum class SilentAuthSource {
    FAST_LOGIN,
    SILENT_LOGIN,
    INTERNAL
}
