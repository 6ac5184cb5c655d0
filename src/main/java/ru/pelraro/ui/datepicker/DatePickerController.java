package ru.pelraro.ui.datepicker;

public class DatePickerController {
    public interface Listener {
    }
}
