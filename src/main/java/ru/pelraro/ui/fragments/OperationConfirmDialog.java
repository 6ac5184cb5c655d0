package ru.pelraro.ui.fragments;

public class OperationConfirmDialog {
}
