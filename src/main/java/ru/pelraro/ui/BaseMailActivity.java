package ru.pelraro.ui;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseMailActivity extends AppCompatActivity {
    public static class ChangeAccountAccessEvent {
    }
}
