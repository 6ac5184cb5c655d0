/*
 * Holds ContentType, naming two mail content formats: formatted HTML and AMP.
 */
package ru.pelraro.data.cmd.database;

public class SelectMailContent {
    public enum ContentType {
        FORMATTED_HTML,
        AMP;
    }
}
