/*
 * A marker interface with no methods; OAuthParamsProvider implements it.
 */
package ru.pelraro.ui.fragments.mailbox;

public interface MailViewImagesView {
}
