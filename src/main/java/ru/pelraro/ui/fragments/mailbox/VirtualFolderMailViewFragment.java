package ru.pelraro.ui.fragments.mailbox;

public class VirtualFolderMailViewFragment extends MailViewFragment {
}
