/*
 * A generic type with no members, so T constrains nothing here.
 */
package ru.pelraro.logic.content;

public class MailListItem<T> {
}
