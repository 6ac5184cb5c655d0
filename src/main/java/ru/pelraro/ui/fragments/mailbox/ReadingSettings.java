package ru.pelraro.ui.fragments.mailbox;

public class ReadingSettings {
    public static class Snapshot {
    }
}
