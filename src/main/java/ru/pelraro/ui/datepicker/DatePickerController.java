/*
 * Holds only a listener reporting a changed sync date range for a folder.
 */
package ru.pelraro.ui.datepicker;

import java.util.Date;

public class DatePickerController {
    public interface Listener {
        public void onSyncDateChanged(Date from, Date to, String folderId);
    }
}
