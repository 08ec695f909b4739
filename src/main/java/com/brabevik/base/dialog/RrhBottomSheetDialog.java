/*
 * Gives the app's bottom sheet dialogs one type, built from a context and a theme resource id that
 * go straight to BottomSheetDialog.
 */
package com.brabevik.base.dialog;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;

/**
 * The sheet the app's bottom dialogs show in.
 */
public class RrhBottomSheetDialog extends BottomSheetDialog {

    public RrhBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
