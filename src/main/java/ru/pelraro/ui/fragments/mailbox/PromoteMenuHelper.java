package ru.pelraro.ui.fragments.mailbox;

public class PromoteMenuHelper {
    public static class Host {
    }

    public static class PromoteMenu {
    }

    public interface PromoteMenuListener {
        public PromoteMenuHelper.PromoteMenu getPromoteMenu();
    }

    public static class ToolbarPromoteMenu {
    }
}
