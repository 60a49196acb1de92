/*
 * Limits an input field to a maximum length and keeps a counter text in step with it. config
 * installs a length filter, registers this object as the field's text watcher and shows the
 * current count, and after that afterTextChanged refreshes the counter on every edit.
 */
package com.taltevex.xinhunbaoapp.Widget.Text;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 输入框字数控制：限制最大长度，并在计数控件中显示 "已输入/最大" 字数
 */
public class EditTextInputLengthControler implements TextWatcher {

    private TextView counterView;
    private int maxLength;

    public void config(EditText editText, int maxLength, TextView counterView) {
        this.maxLength = maxLength;
        this.counterView = counterView;
        // setFilters replaces any filters the field already had instead of adding to them.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.addTextChangedListener(this);
        // The count is shown at once, so text already in the field is counted; for example, 3
        // characters with a limit of 20 show 3/20.
        showCount(editText.getText().length());
    }

    private void showCount(int length) {
        counterView.setText(length + "/" + maxLength);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length filter has already cut the text by this point, so the count shown never goes
        // above maxLength.
        showCount(s.length());
    }
}
