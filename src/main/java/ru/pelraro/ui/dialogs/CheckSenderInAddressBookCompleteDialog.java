package ru.pelraro.ui.dialogs;

public class CheckSenderInAddressBookCompleteDialog extends MailDialog {
}
