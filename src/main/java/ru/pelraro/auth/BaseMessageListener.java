package ru.pelraro.auth;

import ru.pelraro.util.log.Log;

/**
 * Hands the messages that ask the screen to act to their methods; the others are only logged.
 */
public abstract class BaseMessageListener implements Message.Listener {
    private static final Log LOG = Log.getLog(BaseMessageListener.class);

    @Override
    public void onMessageHandle(Message message) {
        switch (message.getId()) {
            case AUTH_ACCOUNT:
                onAuthAccount(message);
                break;
            case REGISTRATION_NEEDED:
                onRegistrationNeeded(message);
                break;
            case START_VK_CONNECT_AUTH:
                onVkConnectAuth(message);
                break;
            default:
                LOG.d("Message " + message.getId());
        }
    }

    public abstract void onAuthAccount(Message message);

    public abstract void onRegistrationNeeded(Message message);

    /** The VK ID sign-in is asked for. */
    public abstract void onVkConnectAuth(Message message);
}
