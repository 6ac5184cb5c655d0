package com.vk.auth.signup

import com.vk.auth.main.VkFastLoginModifiedUser
import com.vk.superapp.core.api.models.SignUpField
import com.vk.superapp.core.api.models.SignUpIncompleteFieldsModel

/** What a signed-in account still needs to complete its sign-up. */
class VkAdditionalSignUpData(
    val signUpFields: List<SignUpField>,
    val sid: String,
    val signUpIncompleteFieldsModel: SignUpIncompleteFieldsModel?,
    val modifiedUser: VkFastLoginModifiedUser?
)
