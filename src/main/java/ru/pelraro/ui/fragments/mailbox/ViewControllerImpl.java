package ru.pelraro.ui.fragments.mailbox;

public class ViewControllerImpl extends ViewController {
}
