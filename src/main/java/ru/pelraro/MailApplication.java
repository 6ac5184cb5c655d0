package ru.pelraro;

import android.app.Application;

import ru.pelraro.logic.content.impl.CommonDataManager;

public class MailApplication extends Application {

    public CommonDataManager getDataManager() {
        return CommonDataManager.from(this);
    }
}
