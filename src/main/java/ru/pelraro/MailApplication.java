package ru.pelraro;

import android.app.Application;

public class MailApplication extends Application {
}
