package ru.pelraro.data.entities;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The content of one message as the server gives it: its addresses and subject, the HTML body
 * and the files attached, and the money transfers it tells of. Links to files in the cloud and
 * cloud-stock files come with a message only when the server holds them; the mail API gives none.
 */
public class MailMessageContent implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String id;
    private final String subject;
    private final String from;
    private final String to;
    private final String cc;
    private final String formattedBodyHtml;
    private final List<Attach> attachList;
    private final String dkim;
    private final boolean newsletter;
    private final boolean smartReply;
    private boolean smartReplyStage;
    private List<AttachMoney> attachMoney = Collections.emptyList();
    private Integer generatedId;

    public MailMessageContent(String id, String subject, String from, String to, String cc, String formattedBodyHtml,
            List<Attach> attachList, String dkim, boolean newsletter, boolean smartReply) {
        this.id = id;
        this.subject = subject;
        this.from = from;
        this.to = to;
        this.cc = cc;
        this.formattedBodyHtml = formattedBodyHtml;
        this.attachList = attachList;
        this.dkim = dkim;
        this.newsletter = newsletter;
        this.smartReply = smartReply;
    }

    public int getAttachCount() {
        return attachList.size();
    }

    public Collection<AttachLink> getAttachLinksList() {
        return Collections.emptyList();
    }

    public Collection<AttachCloud> getAttachmentsCloud() {
        return Collections.emptyList();
    }

    public Collection<AttachCloudStock> getAttachmentsCloudStock() {
        return Collections.emptyList();
    }

    public Collection<AttachMoney> getAttachMoney() {
        return attachMoney;
    }

    public void setAttachMoney(List<AttachMoney> attachMoney) {
        this.attachMoney = attachMoney;
    }

    public String getFrom() {
        return from;
    }

    /**
     * The AMP version of the body: the mail API sends none.
     */
    public String getAmpBody() {
        return null;
    }

    public String getFormattedBodyHtml() {
        return formattedBodyHtml;
    }

    public boolean hasImages() {
        return formattedBodyHtml != null && formattedBodyHtml.toLowerCase().contains("<img");
    }

    public boolean hasInlineAttaches() {
        return !getAttachList(Attach.Disposition.INLINE).isEmpty();
    }

    public String getId() {
        return id;
    }

    public String getAttachLinkGroupId() {
        return null;
    }

    public List<Attach> getAttachList() {
        return attachList;
    }

    public String getTo() {
        return to;
    }

    public String getCC() {
        return cc;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * The addresses in To and Cc.
     */
    public int getRecipientsCount() {
        int count = 0;
        for (String field : new String[]{to, cc}) {
            if (!TextUtils.isEmpty(field)) {
                count += field.split(",").length;
            }
        }
        return count;
    }

    public List<Attach> getAttachList(Attach.Disposition disposition) {
        List<Attach> result = new ArrayList<>();
        for (Attach attach : attachList) {
            if (attach.getDisposition() == disposition) {
                result.add(attach);
            }
        }
        return result;
    }

    /**
     * The number the app gave the message when it loaded it, under which its money transfers are
     * loaded again.
     */
    public Integer getGeneratedId() {
        return generatedId;
    }

    public void setGeneratedId(Integer generatedId) {
        this.generatedId = generatedId;
    }

    /**
     * The sender's contact data that the message carries: its From.
     */
    public String getContactMeta() {
        return from;
    }

    /**
     * The server's check of the message's signature (DKIM), or null when it gives none.
     */
    public String getDkim() {
        return dkim;
    }

    /**
     * Whether the server offers the short replies as the next step of a conversation.
     */
    public boolean isSmartReplyStage() {
        return smartReplyStage;
    }

    public void setSmartReplyStage(boolean smartReplyStage) {
        this.smartReplyStage = smartReplyStage;
    }

    public boolean isNewsletter() {
        return newsletter;
    }

    /**
     * Whether the server offers short replies to the message.
     */
    public boolean isSmartReply() {
        return smartReply;
    }
}
