/*
 * Takes a menu item from the fragment arguments and shows its children as a plain list under the
 * item's title. Tapping a row sends that child back as the OK result, wrapped by
 * WebViewMenu.toResult.
 */
package ru.pelraro.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/**
 * Lists a web view menu's items; the chosen item is the result.
 */
public class ContextMenuDialog extends BaseResultDialog {

    private static final String ARG_MENU = "menu";

    /**
     * The menu goes in as a Serializable argument, so a recreated fragment rebuilds it from the
     * arguments.
     */
    public static ContextMenuDialog newInstance(WebViewMenu.Item menu) {
        ContextMenuDialog dialog = new ContextMenuDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_MENU, menu);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        WebViewMenu.Item menu = (WebViewMenu.Item) requireArguments().getSerializable(ARG_MENU);
        final List<WebViewMenu.Item> items = menu.getChildren();
        String[] titles = new String[items.size()];
        for (int i = 0; i < titles.length; i++) {
            // Each child's title is a string resource, filled in list order, so row i is child i.
            titles[i] = getString(items.get(i).getTitleRes());
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(menu.getTitle())
                .setItems(titles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's index, the same as the child's index in items.
                        sendOk(WebViewMenu.toResult(items.get(which)));
                    }
                })
                .create();
    }
}
