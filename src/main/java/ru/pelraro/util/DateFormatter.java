package ru.pelraro.util;

public class DateFormatter {
    public static String getInstance() {
        throw new UnsupportedOperationException();
    }
}
