/*
 * Hides the soft keyboard through the input method service, using the window token of any view
 * that sits in the target window.
 */
package com.taltevex.xinhunbaoapp.Utils.BaseUtil;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardUtil {

    /**
     * Hides the soft keyboard of the window that holds the view.
     */
    public static void hide(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // When the input method service lookup returns null, the call does nothing.
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
