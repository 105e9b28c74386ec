/*
 * Declares the callback contract for a bottom input dialog: onCompile receives the dialog and the
 * entered text on confirm, and onCancel receives the dialog on cancel.
 */
package com.fenvania.tunine.common;

import android.view.LayoutInflater;

import com.kongzue.dialogx.dialogs.BottomDialog;

public class Dialogs {

    public interface OnInputListener {
        /**
         * 确定
         *
         * @param dialog bottomDialog
         * @param text   输入框文字
         */
        void onCompile(BottomDialog dialog, String text);

        /**
         * 取消
         *
         * @param dialog bottomDialog
         */
        void onCancel(BottomDialog dialog);
    }

    public static void showInput(LayoutInflater inflater, String title, OnInputListener listener) {
    }


}
