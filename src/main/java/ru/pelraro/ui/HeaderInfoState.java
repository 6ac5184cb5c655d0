package ru.pelraro.ui;

import java.io.Serializable;

/**
 * What the read screen has done for one message: whether its view has been counted.
 */
public class HeaderInfoState implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String mailId;
    private boolean viewTracked;

    public HeaderInfoState(String mailId) {
        this.mailId = mailId;
    }

    public String getMailId() {
        return mailId;
    }

    public boolean isViewTracked() {
        return viewTracked;
    }

    public void setViewTracked(boolean viewTracked) {
        this.viewTracked = viewTracked;
    }
}
