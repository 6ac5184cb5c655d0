/*
 * An empty type; calcAttachSizes takes a list of them.
 */
package ru.pelraro.logic.content;

public class MailAttacheEntry {
}
