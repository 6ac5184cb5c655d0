/*
 * Collects what the sign-up screens entered and records in enteredFields which SignUpField values
 * have been supplied, so missingFields lists the required fields still absent. Setting birthday or
 * password, or calling setName, adds their fields to enteredFields even when the value is null.
 * reset nulls the values through those same setters and only then empties the set.
 * createSignUpData turns the holder into the SignUpData a sign-up sends.
 */
package com.vk.auth.main

import android.net.Uri
import com.vk.auth.enterbirthday.SimpleDate
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.superapp.api.VkGender
import com.vk.superapp.core.api.models.SignUpField
import com.vk.superapp.core.api.models.SignUpIncompleteFieldsModel

/** What the sign-up screens entered; a field the user entered counts among [enteredFields]. */
class SignUpDataHolder {
    var signUpSid: String? = null
    var requiredFields: List<SignUpField> = emptyList()
    var isAdditionalSignUp = false
    var signUpIncompleteFieldsModel: SignUpIncompleteFieldsModel? = null
    var signupRestrictedSubject: String? = null
    var country: Country? = null
    var phone: String? = null
    var login: String? = null
    var email: String? = null
    var modifiedUser: VkFastLoginModifiedUser? = null
    var externalOauthService: String? = null
    val enteredFields = mutableSetOf<SignUpField>()

    var birthday: SimpleDate? = null
        set(value) {
            field = value
            // The field counts as entered whatever the value, so setting null still removes
            // BIRTHDAY from missingFields.
            enteredFields += SignUpField.BIRTHDAY
        }

    var password: String? = null
        set(value) {
            field = value
            enteredFields += SignUpField.PASSWORD
        }

    var fullName: String? = null
        private set
    var firstName: String? = null
        private set
    var lastName: String? = null
        private set
    var gender: VkGender = VkGender.UNDEFINED
        private set
    var avatarUri: Uri? = null
        private set

    /** The required fields not entered yet. */
    val missingFields: List<SignUpField>
        get() = requiredFields.filter { it !in enteredFields }

    fun setName(fullName: String?, firstName: String?, lastName: String?, gender: VkGender, avatarUri: Uri?) {
        this.fullName = fullName
        this.firstName = firstName
        this.lastName = lastName
        this.gender = gender
        this.avatarUri = avatarUri
        // Adds every field that the NAME screen covers, even where some of the names passed are
        // null.
        enteredFields += SignUpRouter.DataScreen.NAME.fields
    }

    fun reset() {
        signUpSid = null
        requiredFields = emptyList()
        isAdditionalSignUp = false
        signUpIncompleteFieldsModel = null
        signupRestrictedSubject = null
        country = null
        phone = null
        birthday = null
        password = null
        setName(null, null, null, VkGender.UNDEFINED, null)
        // Must come after the setters above, because birthday, password and setName each add their
        // fields back into enteredFields.
        enteredFields.clear()
    }

    /**
     * A full name wins; otherwise the non-null first and last names are joined with a space, so
     * "Anna" and null give "Anna", and both null give an empty name.
     */
    fun createSignUpData() = SignUpData(phone, fullName ?: listOfNotNull(firstName, lastName).joinToString(" "), birthday)
}

/** What a sign-up sends: the phone, the name and the birthday. */
data class SignUpData(val phone: String?, val name: String, val birthday: SimpleDate?)

/** The order of the sign-up screens and which "already have an account?" questions are asked. */
data class VkSignUpStrategyInfo(
    val screensOrder: List<SignUpRouter.DataScreen>,
    val askForVKCOnNotMyAccountClick: Boolean = true,
    val askForVKCOnPhoneConfirm: Boolean = false
)
