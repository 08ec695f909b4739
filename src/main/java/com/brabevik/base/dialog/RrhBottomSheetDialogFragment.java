/*
 * Supplies a RrhBottomSheetDialog, built with the fragment's context and theme, as the fragment's
 * dialog.
 */
package com.brabevik.base.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;

public class RrhBottomSheetDialogFragment extends BottomSheetDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return new RrhBottomSheetDialog( getContext(), getTheme());
    }
}
