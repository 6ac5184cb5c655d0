/*
 * Describes what a sign-up flow is validating (a phone, a login or an email) together with a
 * masked form for display and a session id. The three variants differ only in phoneForValidation:
 * Phone returns its phone, while Login and Email return null. All of them share the base
 * serializeTo, and each CREATOR reads the same three strings back in that order.
 */
package com.vk.auth.screendata

import com.vk.core.serialize.Serializer

sealed class SignUpValidationScreenData(
    val login: String,
    val maskedData: String,
    sid: String
): Serializer.StreamParcelableAdapter() {

    /**
     * sid is mutable and serializeTo writes its current value, so a sid changed after construction
     * survives serialization.
     */
    var sid = sid

    class Phone(
        val phone: String,
        maskedPhone: String,
        sid: String
    ): SignUpValidationScreenData(phone, maskedPhone, sid) {

        /**
         * phone is also passed to the base as login, so both properties return the same string.
         */
        override val phoneForValidation: String
            get() = phone

        companion object {
            @JvmField
            val CREATOR = object : Serializer.Creator<Phone> {
                override fun newArray(size: Int) = arrayOfNulls<Phone>(size)
                override fun createFromSerializer(s: Serializer) = Phone(
                    s.readString()!!,
                    s.readString()!!,
                    s.readString()!!
                )
            }
        }
    }

    class Login(
        login: String,
        maskedPhone: String,
        sid: String
    ): SignUpValidationScreenData(login, maskedPhone, sid) {

        override val phoneForValidation: String?
            get() = null

        companion object {
            @JvmField
            val CREATOR = object : Serializer.Creator<Login> {
                override fun newArray(size: Int) = arrayOfNulls<Login>(size)
                override fun createFromSerializer(s: Serializer) = Login(
                    s.readString()!!,
                    s.readString()!!,
                    s.readString()!!
                )
            }
        }
    }

    class Email(
        login: String,
        maskedEmail: String,
        sid: String
    ): SignUpValidationScreenData(login, maskedEmail, sid) {

        override val phoneForValidation: String?
            get() = null

        companion object {
            @JvmField
            val CREATOR = object : Serializer.Creator<Email> {
                override fun newArray(size: Int) = arrayOfNulls<Email>(size)
                override fun createFromSerializer(s: Serializer) = Email(
                    s.readString()!!,
                    s.readString()!!,
                    s.readString()!!
                )
            }
        }
    }

    /**
     * The order is login, maskedData, sid, which matches every CREATOR. Those readers apply !! to
     * all three, so a null written here makes reading fail.
     */
    override fun serializeTo(s: Serializer) {
        s.writeString(login)
        s.writeString(maskedData)
        s.writeString(sid)
    }

    abstract val phoneForValidation: String?
}
