package ru.pelraro.logic.content.impl;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.AccessContext;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.Accessor;
import ru.pelraro.logic.content.MailItemTransactionCategory;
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

    public void loadAttachments(Integer integer, AttachMoneyLoadEvent attachMoneyLoadEvent) {
    }

    public void loadAdvertisingParameters(AdvertisingParametersEvent advertisingParametersEvent) {
    }

    public Object getFeatureChecker() {
        throw new UnsupportedOperationException();
    }

    public void resetTransactionCategory(String s, boolean b) {
    }

    public void logTransaction(MailItemTransactionCategory mailItemTransactionCategory, String t, boolean c) {
    }

    public void checkContactExists(String s, ContactInfoEvent contactInfoEvent) {
    }

    public void setContactMuted(String s, boolean b, MuteUserAccessEvent muteUserAccessEvent) {
    }

    public void loadAddressItems(String s, LetterAddressesAccessEvent letterAddressesAccessEvent) {
    }

    public void loadMessageBody(Accessor accessor, String t, long c, MessageAccessEvent messageAccessEvent) {
    }

    public void prepareAmpScripts(AmpScriptsEvent ampScriptsEvent) {
    }

    public void saveAttachLinks(Accessor accessor, MailMessageContent mailMessageContent, AttachLinksAccessEvent attachLinksAccessEvent) {
    }

    public Object getMailboxContext() {
        throw new UnsupportedOperationException();
    }

    public static class AttachMoneyLoadEvent {
    }

    public static class AdvertisingParametersEvent {
    }

    public static class ContactInfoEvent {
    }

    public static class MuteUserAccessEvent {
    }

    public static class LetterAddressesAccessEvent {
    }

    public static class MessageAccessEvent {
    }

    public static class AmpScriptsEvent {
    }

    public static class AttachLinksAccessEvent {
    }

    public void unregisterObserver(ResourceObserver resourceObserver) {
    }

    public void updateMailMessageContent(MailMessageContent mailMessageContent) {
    }

    public void registerObserver(ResourceObserver resourceObserver) {
    }

    public void getActiveAccount() {
    }

    public MailBoxFolder getFolder(AccessContext accessContext, long b) {
        throw new UnsupportedOperationException();
    }
}
