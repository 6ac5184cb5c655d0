/*
 * A class with no superclass beyond Object and no members.
 */
package ru.pelraro.ui.portal;

public class MailPortalActivity {
}
