package com.vk.superapp.api

/** A user's gender as the API numbers it (users.sex, utils.guessUserSex). */
enum class VkGender(val value: Int) {
    UNDEFINED(0), FEMALE(1), MALE(2);

    companion object {
        fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: UNDEFINED
    }
}
