package ru.pelraro.ui.fragments.mailbox;

import java.util.Locale;

/**
 * The colours a message body is shown in: the screen's background and link colours; on the dark
 * theme light text on black, as the web view's dark background.
 */
public class MailPalette {

    private final boolean dark;
    private final int background;
    private final int link;

    public MailPalette(boolean dark, int background, int link) {
        this.dark = dark;
        this.background = background;
        this.link = link;
    }

    /**
     * The body with a style sheet that paints it in this palette.
     */
    public String apply(String html) {
        String style = "<style>body{background-color:" + (dark ? "#000000;color:#ffffff" : css(background))
                + "}a{color:" + css(link) + "}</style>";
        return style + (html == null ? "" : html);
    }

    private static String css(int color) {
        return String.format(Locale.ROOT, "#%06x", color & 0xffffff);
    }
}
