package ru.pelraro.ui.writemail;

/**
 * The write screen as the target of a send intent: the addresses of Intent.EXTRA_EMAIL go to To.
 */
public class SharingActivity extends WriteActivity {
}
