/*
 * Pages implement Receiver to get each header that HeaderInfoLoader loads.
 */
package ru.pelraro.logic.event;

import ru.pelraro.logic.header.HeaderInfo;

public class LoadHeaderInfoEvent {
    public interface Receiver {
        public void onHeaderInfoChanged(HeaderInfo info);
    }
}
