package ru.pelraro.ui.readmail;

import ru.pelraro.ui.BaseMailActivity;

public abstract class ReadAnalyticsActivity extends BaseMailActivity {
}
