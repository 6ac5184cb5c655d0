package ru.pelraro.ui.dialogs;

import android.content.Intent;

public class WebViewMenu {
    public static class Builder {
        public void setTitle(String s) {
        }

        public void addItem(int a0, int b1, String u, int d3) {
        }

        public void setMessage(String s) {
        }

        public Object setPositiveButton(int a, OnClickListener onClickListener) {
            throw new UnsupportedOperationException();
        }

        public Object create() {
            throw new UnsupportedOperationException();
        }

        public Object setItems(String[] strings, OnClickListener onClickListener) {
            throw new UnsupportedOperationException();
        }

        public void show() {
        }

        public void setMessage(String s) {
        }

        public void setTitle(int a) {
        }

        public Object setPositiveButton(int a, OnClickListener onClickListener) {
            throw new UnsupportedOperationException();
        }

        public Object setItems(String[] strings, OnClickListener onClickListener) {
            throw new UnsupportedOperationException();
        }

        public void setMessage(String s) {
        }

        public void setTitle(int a) {
        }

        public Object setPositiveButton(int a, OnClickListener onClickListener) {
            throw new UnsupportedOperationException();
        }

        public Object setItems(String[] strings, OnClickListener onClickListener) {
            throw new UnsupportedOperationException();
        }

        public void setMessage(String s) {
        }

        public void setTitle(int a) {
        }

        public Object setPositiveButton(int a, OnClickListener onClickListener) {
            throw new UnsupportedOperationException();
        }

        public Object setItems(String[] strings, OnClickListener onClickListener) {
            throw new UnsupportedOperationException();
        }
    }

    public static class Item {
        public ContextMenuDialog createDialog() {
            throw new UnsupportedOperationException();
        }

        public int getId() {
            throw new UnsupportedOperationException();
        }

        public String getExtra() {
            throw new UnsupportedOperationException();
        }

        public int getType() {
            throw new UnsupportedOperationException();
        }
    }

    public static WebViewMenu.Item getItem(Intent intent) {
        throw new UnsupportedOperationException();
    }
}
