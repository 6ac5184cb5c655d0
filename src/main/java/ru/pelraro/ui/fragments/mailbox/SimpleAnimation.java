/*
 * A DefaultItemAnimator that changes and adds nothing.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class SimpleAnimation extends DefaultItemAnimator {
}
