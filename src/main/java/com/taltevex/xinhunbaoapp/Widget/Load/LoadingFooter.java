/*
 * A list footer that shows one of four states. It inflates its own layout and keeps the three
 * state views, and setState shows only the view that matches the new state; Normal shows none of
 * them. setClickable is set true only for NetWorkError, and every other state drops the click
 * listener. As a result, a retry listener set during an error never fires after the footer has
 * moved to Loading or TheEnd.
 */
package com.taltevex.xinhunbaoapp.Widget.Load;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltevex.xinhunbaoapp.R;

/**
 * 列表底部加载状态View：正常（不显示）、加载中、已到底、网络错误（点击重试）
 */
public class LoadingFooter extends LinearLayout {

    public enum State {
        Normal,        // 正常，不显示
        TheEnd,        // 已经到底
        Loading,       // 加载中
        NetWorkError   // 网络错误，点击重试
    }

    /**
     * Holds the last state passed to setState, so callers can read it back through getState.
     */
    private State state = State.Normal;

    private View loadingView;       // 进度条 + 加载中文字
    private TextView endText;
    private TextView errorText;

    public LoadingFooter(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_loading_footer, this, true);
        loadingView = findViewById(R.id.loadingFooterLoading);
        endText = (TextView) findViewById(R.id.loadingFooterTVEnd);
        errorText = (TextView) findViewById(R.id.loadingFooterTVError);
        // A new footer starts in Normal and shows nothing until a caller sets another state.
        setState(State.Normal);
    }

    public State getState() {
        return state;
    }

    /**
     * 切换状态，只显示该状态对应的控件
     */
    public void setState(State state) {
        this.state = state;
        loadingView.setVisibility(state == State.Loading ? VISIBLE : GONE);
        endText.setVisibility(state == State.TheEnd ? VISIBLE : GONE);
        errorText.setVisibility(state == State.NetWorkError ? VISIBLE : GONE);
        // 只有网络错误时可点击重试
        setClickable(state == State.NetWorkError);
        if (state != State.NetWorkError) {
            // Clearing the listener means a tap in Loading or TheEnd runs no retry left over from
            // an earlier error.
            setOnClickListener(null);
        }
    }
}
