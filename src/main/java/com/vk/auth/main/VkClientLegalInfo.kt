/*
 * Holds the client's agreement and privacy links plus a provider of extra terms links, called on
 * demand.
 */
package com.vk.auth.main

open class VkClientLegalInfo(
    open val clientUserAgreementLink: String,
    open val clientPrivacyPolicyLink: String
) {
    /**
     * Builds the object from a link provider alone, with both fixed links set to empty strings.
     */
    constructor(linksProvider: () -> List<TermsLink>) : this("", "") {
        this.customLinks = linksProvider
    }

    /**
     * By default the provider returns an empty list.
     */
    var customLinks: () -> List<TermsLink> = { emptyList() }
}
