package ru.pelraro.util.notification;

public class ActionSnackbarBuilder {
}
