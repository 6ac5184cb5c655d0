package ru.pelraro.ui.fragments.view;

public class MailsBannerView {
}
