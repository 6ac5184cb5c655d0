package ru.pelraro.util;

public class SaveDirectoryProvider {
}
