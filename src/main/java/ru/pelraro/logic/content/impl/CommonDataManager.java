package ru.pelraro.logic.content.impl;

import ru.pelraro.ui.fragments.mailbox.MailPalette;
import ru.pelraro.logic.content.PermissionConstants;
import ru.pelraro.logic.content.MailFeature;
import java.util.List;
import android.content.Context;
import ru.pelraro.logic.content.MailContentManager;

public class CommonDataManager implements MailContentManager {
    ;

    public static CommonDataManager from(Context context) {
        throw new UnsupportedOperationException();
    }

    public Object getAdsManager() {
        throw new UnsupportedOperationException();
    }

    public Object getBannerAnalytics() {
        throw new UnsupportedOperationException();
    }

    public void resolveNames(List<String> list, AmpBodyEvent ampBodyEvent) {
    }

    public static class AmpBodyEvent {
    }

    public Object isFeatureEnabled(MailFeature mailFeature, FolderParam[] folderParams) {
        throw new UnsupportedOperationException();
    }

    public boolean hasEntriesOf(PermissionConstants permissionConstants, Context context) {
        throw new UnsupportedOperationException();
    }

    public void setAccountLabel(Object a0, Object b1) {
    }

    public boolean hasPermission(PermissionConstants permissionConstants, Context context) {
        throw new UnsupportedOperationException();
    }

    public Object changePalette(MailPalette mailPalette, Object b, CallbackHandler<TextCallback> callbackHandler) {
        throw new UnsupportedOperationException();
    }

    public boolean isFeatureAvailable(PermissionConstants permissionConstants, Context context) {
        throw new UnsupportedOperationException();
    }

    public static class FolderParam {
    }
}
