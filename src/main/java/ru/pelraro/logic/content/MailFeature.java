package ru.pelraro.logic.content;

public enum MailFeature {
    FOLDER_ACCESS,
    SAVE_TO_CLOUD;

    public static class FolderParam {
    }
}
