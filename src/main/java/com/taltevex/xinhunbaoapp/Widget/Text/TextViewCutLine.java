/*
 * Sets a text and adds the strike-through paint flag, keeping the view's other paint flags by
 * OR-ing the new flag into them.
 */
package com.taltevex.xinhunbaoapp.Widget.Text;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * 给TextView设置带删除线的文字(如商品原价)
 */
public class TextViewCutLine {

    public TextViewCutLine(TextView textView, String text) {
        textView.setText(text);
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
