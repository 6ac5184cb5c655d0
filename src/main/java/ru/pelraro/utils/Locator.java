package ru.pelraro.utils;

import ru.pelraro.imageloader.ImageLoader;
import ru.pelraro.MailApplication;

public class Locator {
    public static ImageLoader from(MailApplication mailApplication) {
        throw new UnsupportedOperationException();
    }
}
