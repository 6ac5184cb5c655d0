package ru.pelraro.data.entities;

import java.util.List;
import java.util.Collection;

public class MailMessageContent {
    public Integer getGeneratedId() {
        throw new UnsupportedOperationException();
    }

    public int getAttachCount() {
        throw new UnsupportedOperationException();
    }

    public Collection<AttachLink> getAttachLinksList() {
        throw new UnsupportedOperationException();
    }

    public Collection<AttachCloud> getAttachmentsCloud() {
        throw new UnsupportedOperationException();
    }

    public Collection<AttachCloudStock> getAttachmentsCloudStock() {
        throw new UnsupportedOperationException();
    }

    public Collection<AttachMoney> getAttachMoney() {
        throw new UnsupportedOperationException();
    }

    public String getFrom() {
        throw new UnsupportedOperationException();
    }

    public String getAmpBody() {
        throw new UnsupportedOperationException();
    }

    public String getFormattedBodyHtml() {
        throw new UnsupportedOperationException();
    }

    public boolean hasImages() {
        throw new UnsupportedOperationException();
    }

    public boolean hasInlineAttaches() {
        throw new UnsupportedOperationException();
    }

    public String getContactMeta() {
        throw new UnsupportedOperationException();
    }

    public String getId() {
        throw new UnsupportedOperationException();
    }

    public String getDkim() {
        throw new UnsupportedOperationException();
    }

    public String getAttachLinkGroupId() {
        throw new UnsupportedOperationException();
    }

    public List<Attach> getAttachList() {
        throw new UnsupportedOperationException();
    }

    public boolean isSmartReplyStage() {
        throw new UnsupportedOperationException();
    }

    public String getTo() {
        throw new UnsupportedOperationException();
    }

    public String getCC() {
        throw new UnsupportedOperationException();
    }

    public boolean isNewsletter() {
        throw new UnsupportedOperationException();
    }

    public boolean isSmartReply() {
        throw new UnsupportedOperationException();
    }

    public String getSubject() {
        throw new UnsupportedOperationException();
    }

    public int getRecipientsCount() {
        throw new UnsupportedOperationException();
    }

    public List<Attach> getAttachList(Attach.Disposition disposition) {
        throw new UnsupportedOperationException();
    }
}
