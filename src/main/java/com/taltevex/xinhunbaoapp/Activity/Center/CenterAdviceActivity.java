/*
 * Lets the user type feedback, with the input length limited by maxLength, and send it through
 * AdvicePresenter with their stored user id. onCreate binds the toolbar and counter views, then
 * showLoading shows the back arrow and the send text, wires both clicks and attaches the length
 * controller. Sending trims the text, rejects blank input with a toast, and otherwise calls
 * submitAdvice; success clears the box and both outcomes toast the entity's info text.
 */
package com.taltevex.xinhunbaoapp.Activity.Center;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.contract.AdviceContract;
import app.mvp.BasePresenter;
import app.presenter.AdvicePresenter;
import com.taltevex.xinhunbaoapp.Main.Base.BaseActivity;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.AdviceEntity;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.ToastUtil;
import com.taltevex.xinhunbaoapp.Widget.Text.EditTextInputLengthControler;

public class CenterAdviceActivity extends BaseActivity implements AdviceContract.AdviceView {

    private ImageView backIcon;
    private TextView titleText;
    private TextView submitText;
    private TextView wordCountText;
    /**
     * Limit of 200 handed to EditTextInputLengthControler together with the counter view it
     * updates.
     */
    final int maxLength = 200;

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_advice);

        initListeners();
        showLoading();
    }

    protected AdvicePresenter initPresenter() {
        return new AdvicePresenter();
    }

    @Override
    public void initListeners() {
        super.initListeners();

        backIcon = (ImageView) this.findViewById(R.id.xhbToolBarIVBack);
        titleText = (TextView) this.findViewById(R.id.xhbToolBarTVTitle);
        submitText = (TextView) this.findViewById(R.id.xhbToolBarTVText);
        wordCountText = (TextView) this.findViewById(R.id.mTVAdviceWordNum);


    }

    /**
     * Looks the input up by id on every call instead of keeping it in a field.
     */
    private EditText getAdviceEditText() {
        return (EditText) findViewById(R.id.mETAdviceWord);
    }


    @Override
    public void showLoading() {
        super.showLoading();

        backIcon.setVisibility(View.VISIBLE);
        submitText.setVisibility(View.VISIBLE);
        backIcon.setOnClickListener(this);
        submitText.setOnClickListener(this);

        titleText.setText("意见反馈");
        submitText.setText("发送");

        // Must follow initListeners, since wordCountText is bound there and the controller needs
        // it for the live count.
        new EditTextInputLengthControler().config(getAdviceEditText(), maxLength, wordCountText);



    }

    @Override
    public void hideLoading() {
        super.hideLoading();

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.xhbToolBarIVBack:
                finish();
                break;
            case R.id.xhbToolBarTVText:
                ToastUtil.showToast(activity, "-------xhbToolBarTVText--- " + getAdviceEditText().getText().toString().trim());
                // The trimmed text is checked, so whitespace-only input counts as empty: "   "
                // trims to "" and shows the warning instead of submitting.
                if (TextUtils.isEmpty(getAdviceEditText().getText().toString().trim())) {
                    Toast.makeText(activity, "发送不能为空~", Toast.LENGTH_SHORT).show();
                } else {
                    ((AdvicePresenter) presenter).submitAdvice(SharedPreferencesUtil.getString(activity,"userId"), getAdviceEditText().getText().toString().trim());
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void showAdviceSuccess(AdviceEntity entity) {
        // Empties the input only on success; the failure path keeps the text so it can be sent
        // again.
        getAdviceEditText().setText("");
        Toast.makeText(activity,entity.getInfo(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAdviceFailure(AdviceEntity entity) {
        Toast.makeText(activity,entity.getInfo(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String s) {
        Toast.makeText(activity,s,Toast.LENGTH_SHORT).show();
    }
}
