package ru.pelraro.logic.content;

/**
 * What a plate under a message's header says: a title, a line of text and, if it has one, the
 * label of its action.
 */
public class PlateData {

    private final String title;
    private final String text;
    private final String action;

    public PlateData(String title, String text, String action) {
        this.title = title;
        this.text = text;
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getAction() {
        return action;
    }
}
