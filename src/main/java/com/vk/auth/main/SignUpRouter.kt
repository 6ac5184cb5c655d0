/*
 * Declares where the sign-up flow can navigate: it extends AuthRouter with one method per screen,
 * and maps each sign-up field to the data screen that collects it. DataScreen.getScreen scans the
 * enum values in declaration order and returns the first screen whose field set contains the
 * field, or null if no set does.
 */
package com.vk.auth.main

import androidx.fragment.app.Fragment
import com.vk.auth.entername.RequiredNameType
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.auth.oauth.VkOAuthGoal
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.screendata.SignUpValidationScreenData
import com.vk.superapp.api.dto.auth.VkAuthProfileInfo
import com.vk.superapp.core.api.models.SignUpField
import com.vk.superapp.core.api.models.SignUpIncompleteBirthday

interface SignUpRouter : AuthRouter {
    /**
     * Every parameter defaults to null, so callers can open the phone screen with no sid,
     * prefilled country or phone, or OAuth source.
     */
    fun openEnterPhone(
        sid: String? = null,
        preFillCountry: Country? = null,
        preFillPhoneWithoutCode: String? = null,
        sourceOAuthService: VkOAuthService? = null,
        oAuthGoal: VkOAuthGoal? = null
    )
    fun openEnterName(requiredNameType: RequiredNameType, needGender: Boolean, isAdditionalSignUp: Boolean)
    fun openEnterPassword(isAdditionalSignUp: Boolean)
    fun openExistingProfile(login: String, authProfileInfo: VkAuthProfileInfo, askPassword: Boolean)
    fun openEnterBirthday(signUpIncompleteBirthday: SignUpIncompleteBirthday?, isAdditionalSignUp: Boolean)
    fun openLibverifyConfirmNumber(data: LibverifyScreenData.SignUp)
    fun openSmsConfirmNumber(signUpValidationData: SignUpValidationScreenData)
    fun openConfirmEmail(signUpValidationData: SignUpValidationScreenData)
    fun openAccountUnavailable(authProfileInfo: VkAuthProfileInfo, phone: String, restrictedSubject: String)
    fun openAvatarPicker(fragment: Fragment, requestCode: Int)

    enum class DataScreen(val fields: Collection<SignUpField>) {
        // PHONE's field set is empty, so getScreen never returns it.
        PHONE(setOf()),
        NAME(setOf(SignUpField.NAME, SignUpField.FIRST_LAST_NAME, SignUpField.AVATAR, SignUpField.GENDER)),
        BIRTHDAY(setOf(SignUpField.BIRTHDAY)),
        PASSWORD(setOf(SignUpField.PASSWORD));

        companion object {
            /**
             * Example: SignUpField.GENDER is only in NAME's set, so the result is NAME; a field
             * found in no set gives null.
             */
            fun getScreen(signUpField: SignUpField) = values().find { it.fields.contains(signUpField) }
        }
    }
}
