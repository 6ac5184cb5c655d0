/*
 * A Builder collects leaf items and produces one root Item that holds them as children along with
 * a title. The root is serialized into ContextMenuDialog's arguments. A chosen child comes back
 * inside a result Intent under EXTRA_ITEM. Root and leaves share one type: the root carries the
 * title and children, and leaves carry id, title resource, extra and type.
 */
package ru.pelraro.ui.dialogs;

import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The context menu of a link, image or address in a message body: a titled list of actions,
 * each carrying the address it acts on and the hit type.
 */
public class WebViewMenu {

    /**
     * Extra key under which toResult stores the chosen item and getItem reads it.
     */
    static final String EXTRA_ITEM = "web_view_menu_item";

    public static class Builder {
        private String title;
        private final List<Item> items = new ArrayList<>();

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Leaves get an empty child list and no title; the caller's id, title resource, extra and
         * type are stored unchanged.
         */
        public void addItem(int id, int titleRes, String extra, int type) {
            items.add(new Item(id, titleRes, extra, type, Collections.<Item>emptyList(), null));
        }

        public Item build() {
            // The root has zeros for id, title resource and type and a null extra; its children
            // are the items in the order added.
            return new Item(0, 0, null, 0, items, title);
        }
    }

    public static class Item implements Serializable {
        private static final long serialVersionUID = 1L;

        private final int id;
        private final int titleRes;
        private final String extra;
        private final int type;
        private final List<Item> children;
        private final String title;

        Item(int id, int titleRes, String extra, int type, List<Item> children, String title) {
            this.id = id;
            this.titleRes = titleRes;
            this.extra = extra;
            this.type = type;
            // The children are copied, so items added to the builder after build do not reach a
            // root already built.
            this.children = new ArrayList<>(children);
            this.title = title;
        }

        public int getId() {
            return id;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public String getExtra() {
            return extra;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public List<Item> getChildren() {
            return children;
        }

        /**
         * A dialog listing this menu's items; the chosen one comes back as the result.
         */
        public ContextMenuDialog createDialog() {
            return ContextMenuDialog.newInstance(this);
        }
    }

    /**
     * Returns null when data holds no item under the key; data itself must not be null.
     */
    public static Item getItem(Intent data) {
        return (Item) data.getSerializableExtra(EXTRA_ITEM);
    }

    static Intent toResult(Item item) {
        return new Intent().putExtra(EXTRA_ITEM, item);
    }
}
