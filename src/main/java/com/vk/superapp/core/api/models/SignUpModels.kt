package com.vk.superapp.core.api.models

import org.json.JSONArray

/** What a new account still needs ("signup_fields" of the API). */
enum class SignUpField(val alias: String) {
    NAME("name"), FIRST_LAST_NAME("first_last_name"), AVATAR("avatar"), GENDER("gender"),
    BIRTHDAY("birthday"), PASSWORD("password");

    companion object {
        /** The known fields of [array], in its order. */
        fun parse(array: JSONArray?): List<SignUpField> =
            (0 until (array?.length() ?: 0)).mapNotNull { i -> values().firstOrNull { it.alias == array!!.optString(i) } }
    }
}

/** A birthday the user gave only in part (day, month or year unknown are null). */
data class SignUpIncompleteBirthday(val day: Int?, val month: Int?, val year: Int?)

/** What the user already gave of the fields a sign-up still needs. */
data class SignUpIncompleteFieldsModel(val birthday: SignUpIncompleteBirthday?)
