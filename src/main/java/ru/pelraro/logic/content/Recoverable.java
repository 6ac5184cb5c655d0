package ru.pelraro.logic.content;

import java.io.Serializable;

/**
 * Whether an access event that was cut off (its owner gone) is run again once the owner is back.
 */
public interface Recoverable extends Serializable {

    boolean isRecoverable();

    class True implements Recoverable {
        @Override
        public boolean isRecoverable() {
            return true;
        }
    }

    class False implements Recoverable {
        @Override
        public boolean isRecoverable() {
            return false;
        }
    }
}
