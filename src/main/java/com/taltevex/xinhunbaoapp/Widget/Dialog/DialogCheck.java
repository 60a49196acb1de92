/*
 * Shows a modal SMS verification-code dialog for one phone number and only reports success after
 * the server accepts the typed code. Builder inflates the layout in its constructor, collects
 * listeners through chained setters, and wires them in create(). Tapping the get-code label calls
 * getCode(), which locks further sends, starts a 60 s countdown and requests a code. Tapping next
 * runs checkCode(), which sends the phone and trimmed input and calls the positive listener only
 * when the reply's state is 1. TimeCount's onFinish is the only place that clears the send lock.
 */
package com.taltevex.xinhunbaoapp.Widget.Dialog;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.network.RetrofitClient;
import app.observer.BaseObserver;
import app.transformer.ResultTransformer;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.Login.CheckCodeEntity;
import com.taltevex.xinhunbaoapp.Net.Exception.ApiException;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.ToastUtil;

/**
 * Adds nothing beyond Dialog's constructors; its content and behaviour are all set up by
 * Builder.create().
 */
public class DialogCheck extends Dialog {
    public DialogCheck(Context context) {
        super(context);
    }

    /**
     * create() uses this form with R.style.DialogChoice.
     */
    public DialogCheck(Context context, int themeResId) {
        super(context, themeResId);

    }

    protected DialogCheck(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder implements View.OnClickListener {
        /**
         * Sent unchanged with both the send-code and check-code requests; the builder never
         * changes it after construction.
         */
        private String phone;
        /**
         * Only carries the fixed prompt set in initView.
         */
        private TextView mCheckDialogTVAccount;
        TextView mCheckTVGetCode;
        /**
         * Read and trimmed by checkCode; cleared after a successful check.
         */
        EditText mCheckETCodeinput;
        /**
         * Made visible when the server rejects a code, and hidden again when getCode starts a new
         * send.
         */
        LinearLayout mCheckLLCodeWrong;

        Context context;
        private LayoutInflater inflater;

        private String positiveButtonText;
        private String negativeButtonText;
        private String title;
        private String message;

        /**
         * Gets its click handler in create() only if a close listener was set before then.
         */
        private TextView popInputPassClose;
        /**
         * Tapping this runs checkCode rather than the positive listener directly.
         */
        private TextView popInputPassNext;


        private View contentView;

        /**
         * Besides storing the callback, a non-null value is what makes create() attach the
         * next-button handler; the callback itself fires from checkCode's success branch.
         */
        DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        /**
         * Invoked with the dialog and BUTTON_NEGATIVE when the close view is tapped.
         */
        DialogInterface.OnClickListener closeButtonClickListener;

        /**
         * Inflates the layout straight away, so the views exist before any setter or create()
         * runs. phone goes to both sendCode and checkCode.
         */
        public Builder(Context context, String phone) {
            this.context = context;
            this.phone = phone;
            initView();
        }

        /**
         * Inflated with a null parent, so the root's layout params come from the ones create()
         * passes to addContentView.
         */
        private void initView() {
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = inflater.inflate(R.layout.dialog_check, null);
            mCheckDialogTVAccount = (TextView) layout.findViewById(R.id.mCheckDialogTVAccount);
            mCheckETCodeinput = (EditText) layout.findViewById(R.id.mCheckETCodeinput);
            mCheckTVGetCode = (TextView) layout.findViewById(R.id.mCheckTVGetCode);
            mCheckLLCodeWrong = (LinearLayout) layout.findViewById(R.id.mCheckLLCodeWrong);

            popInputPassClose = (TextView) layout.findViewById(R.id.pop_input_pass_close);
            popInputPassNext = (TextView) layout.findViewById(R.id.pop_input_pass_next);

            mCheckTVGetCode.setOnClickListener(this);
            mCheckDialogTVAccount.setText("请输入手机接收到的短信验证码");
            // A 60 s total with 1 s ticks drives the resend label and sendCodeLock.
            time = new TimeCount(60000, 1000);//构造CountDownTimer对象
        }

        /**
         * Set to 1 by getCode before its request and set back to 0 only in TimeCount.onFinish, so
         * repeat taps during the countdown do nothing.
         */
        private int sendCodeLock = 0;//验证码是否可用的标志   0 可以发送验证码   1 不可以发送验证码  是否可用标志
        /**
         * Set the Dialog message from String
         *
         * @param message
         * @return
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog message from resource
         *
         * @param message
         * @return
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set the Dialog title from resource
         *
         * @param title
         * @return
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         *
         * @param title
         * @return
         */

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * One view is built per Builder, so each dialog this builder creates shows the same
         * inflated view and the same listeners.
         */
        private View layout;

        /***
         * 设置添加内容
         *
         * @param v
         * @return
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * 设置关闭按钮
         * @param closeButtonClickListener
         * @return
         */
        public Builder setCloseButton(
                OnClickListener closeButtonClickListener) {

            this.closeButtonClickListener = closeButtonClickListener;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         *
         * @param positiveButtonClickListener
         * @return
         */
        public Builder setPositiveButton(OnClickListener positiveButtonClickListener) {
            this.positiveButtonClickListener = positiveButtonClickListener;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText,
                                         OnClickListener positiveButtonClickListener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = positiveButtonClickListener;
            return this;
        }

        /**
         * Set the positive button text and it's listener
         *
         * @param positiveButtonText
         * @param positiveButtonClickListener
         * @return
         */
        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener positiveButtonClickListener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = positiveButtonClickListener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         *
         * @param negativeButtonText
         * @param negativeButtonClickListener
         * @return
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         OnClickListener negativeButtonClickListener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = negativeButtonClickListener;
            return this;
        }

        /**
         * Set the negative button text and it's listener
         *
         * @param negativeButtonText
         * @param negativeButtonClickListener
         * @return
         */
        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener negativeButtonClickListener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = negativeButtonClickListener;
            return this;
        }

        /**
         * Listener wiring happens here, so setters called after create() have no effect on views
         * already wired. A null close or positive listener leaves that view without a click
         * handler.
         */
        public DialogCheck create() {
            final DialogCheck dialog = new DialogCheck(context, R.style.DialogChoice);
            dialog.addContentView(layout, new RadioGroup.LayoutParams(
                    ActionBar.LayoutParams.FILL_PARENT,
                    ActionBar.LayoutParams.WRAP_CONTENT));
            // With cancelling off, the back key and outside touches do not dismiss; closing relies
            // on the listeners.
            dialog.setCancelable(false);

            if (closeButtonClickListener != null) {
                popInputPassClose
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                closeButtonClickListener.onClick(dialog,
                                        DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
            }
            // The positive listener is not called on tap; checkCode calls it only after a
            // successful server check.
            if (positiveButtonClickListener != null) {
                popInputPassNext.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        checkCode(dialog);
                    }
                });
            }
            dialog.setContentView(layout);
            return dialog;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.mCheckTVGetCode://获取验证码
                    getCode();
                    break;
            }
        }

        /**
         * 校验验证码
         *
         * @param dialog     dialog
         */
        final void checkCode(final DialogCheck dialog) {
            ToastUtil.showToast(context, "---checkCode---");
            if (TextUtils.isEmpty(mCheckETCodeinput.getText().toString().trim())) {
                Toast.makeText(context, "请输入验证码~", Toast.LENGTH_SHORT).show();
            } else {
                // The input is trimmed again here, so leading or trailing spaces never reach the
                // server.
                RetrofitClient.getApiService().checkCode(phone, mCheckETCodeinput.getText().toString().trim())
                        .compose(new ResultTransformer<CheckCodeEntity>())
                        .subscribe(new BaseObserver<CheckCodeEntity>(BaseApplication.getAppContext()) {
                            @Override
                            public void onNext(CheckCodeEntity checkCodeEntity) {
                                // State 1 means the code was accepted; any other state shows the
                                // server's info text and the wrong-code view, leaving the input as
                                // typed.
                                if (checkCodeEntity.getState() == 1) {
                                    Toast.makeText(context, "验证码正确~", Toast.LENGTH_SHORT).show();
                                    // Stops further ticks so the countdown no longer overwrites
                                    // the label set just below.
                                    time.cancel();//取消倒计时
                                    mCheckETCodeinput.setText("");
                                    mCheckTVGetCode.setText("重新发送");
                                    // The listener receives the dialog and BUTTON_POSITIVE;
                                    // dismissing the dialog is left to it.
                                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                                } else {
                                    mCheckLLCodeWrong.setVisibility(View.VISIBLE);//提示不可以验证码校验
                                    Toast.makeText(context, checkCodeEntity.getInfo(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            protected void onError(ApiException e) {
                                super.onError(e);
                                Logger.i("===CheckCode====  " + e.toString());
                                Toast.makeText(context, "验证码校验失败，请稍候再试~", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        }

        /**
         * Built once in initView and reused for every send, so each start() restarts the same 60 s
         * count.
         */
        TimeCount time;

        /**
         * Does nothing while sendCodeLock is 1. The lock and timer start before the request, so taps
         * made while it is in flight are ignored. Results only show toasts and never reset the
         * lock.
         */
        private void getCode() {
            Log.i("-----------Regsign---", "----------getCode: " + sendCodeLock);
            if (sendCodeLock == 0) {//按钮可用时候才能获取验证码
                // Clears a wrong-code notice from an earlier check before a new code is requested.
                mCheckLLCodeWrong.setVisibility(View.GONE);//提示可用 隐藏验证码错误
                this.sendCodeLock = 1;
                time.start();//开始倒计时
                //发送验证码接口请求
                RetrofitClient.getApiService().sendCode(phone)
                        .compose(new ResultTransformer<CheckCodeEntity>())
                        .subscribe(new BaseObserver<CheckCodeEntity>(BaseApplication.getAppContext()) {
                            @Override
                            public void onNext(CheckCodeEntity codeEntity) {
                                // State 1 means the code was sent and the user is prompted to
                                // enter it; otherwise the server's info text is shown, while the
                                // countdown keeps running either way.
                                if (codeEntity.getState() == 1) {
                                    Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, codeEntity.getInfo(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            protected void onError(ApiException e) {
                                super.onError(e);
                                Logger.i("===getCheckCode====  " + e.toString());
                                Toast.makeText(context, "获取验证码失败，请稍候再试~", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        }

        /**
         * Inner class so the callbacks can reach the builder's get-code view and sendCodeLock.
         */
        class TimeCount extends CountDownTimer {
            public TimeCount(long millisInFuture, long countDownInterval) {
                super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
            }

            @Override
            public void onFinish() {//计时完毕时触发
                mCheckTVGetCode.setText("重新发送");
                mCheckTVGetCode.setClickable(true);
                sendCodeLock = 0;
            }

            @Override
            public void onTick(long millisUntilFinished) {//计时过程显示
                // sendCodeLock already blocks repeat sends in the gap between start() and the first
                // tick.
                mCheckTVGetCode.setClickable(false);
                // Integer division truncates, so 45,800 ms remaining shows as 45 seconds.
                mCheckTVGetCode.setText(millisUntilFinished / 1000 + "秒");//动态显示剩余时长
            }
        }
    }
}
