package ru.pelraro.ui;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseMailActivity extends ToolbarActivity {
    public static class ChangeAccountAccessEvent {
    }
}
