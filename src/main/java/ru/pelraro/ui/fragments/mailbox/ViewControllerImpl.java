/*
 * A ViewController subclass that adds and overrides nothing.
 */
package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.presentation.view.controller.ViewController;

public class ViewControllerImpl extends ViewController {
}
