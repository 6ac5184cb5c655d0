package ru.pelraro;

import android.app.Application;

import ru.pelraro.config.ConfigurationProvider;
import ru.pelraro.imageloader.ImageLoader;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.event.HeaderInfoLoader;
import ru.pelraro.utils.Locator;

public class MailApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Locator locator = Locator.from(this);
        locator.register(ConfigurationProvider.class, ConfigurationProvider.from(this));
        locator.register(HeaderInfoLoader.class, new HeaderInfoLoader());
        locator.register(ImageLoader.class, new ImageLoader());
    }

    public CommonDataManager getDataManager() {
        return CommonDataManager.from(this);
    }
}
