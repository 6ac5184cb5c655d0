package ru.pelraro.analytics;

public interface LogEvaluator<T> {
}
