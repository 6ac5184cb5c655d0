package ru.pelraro.ui;

public class HeaderInfoState {
    public HeaderInfoState(String s) {
    }
}
