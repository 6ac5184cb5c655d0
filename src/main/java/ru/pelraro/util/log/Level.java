package ru.pelraro.util.log;

public enum Level {
    D
}
