package ru.pelraro.logic.event;

public class LoadHeaderInfoEvent {
    public interface Receiver {
    }
}
