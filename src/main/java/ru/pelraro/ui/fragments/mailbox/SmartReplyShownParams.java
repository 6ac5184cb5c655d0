/*
 * A MessageScrollEventParams built from smart-reply and inline AMP visibility flags.
 */
package ru.pelraro.ui.fragments.mailbox;

public class SmartReplyShownParams extends MessageScrollEventParams {
    public SmartReplyShownParams(boolean shouldShowSmartReply, boolean inlineAmpVisible) {
    }
}
