/*
 * An abstract images controller that adds nothing to ImagesController.
 */
package ru.pelraro.ui.fragments.mailbox;

public abstract class MailViewImagePresenter extends ImagesController {
}
