package ru.pelraro.ui.addressbook.model;

public class ContactInfo implements java.io.Serializable {
    public ContactInfo(Object a0, Object b1) {
    }

    public void setFull(Object a) {
    }

    public void setMuted(Object a) {
    }
}
