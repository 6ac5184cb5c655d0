/*
 * An empty class with no fields or methods.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.filepicker;

public class ThumbnailViewModel {
}
