package ru.pelraro.util.reporter;

public class AppReporter {
}
