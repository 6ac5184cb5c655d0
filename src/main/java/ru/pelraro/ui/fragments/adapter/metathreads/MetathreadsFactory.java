package ru.pelraro.ui.fragments.adapter.metathreads;

public class MetathreadsFactory {
}
