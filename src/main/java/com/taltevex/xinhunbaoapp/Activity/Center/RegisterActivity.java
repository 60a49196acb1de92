/*
 * Registration screen: it binds the form views, requests the regional agreement address and checks
 * the form before asking the user to confirm. The agree toggle keeps agreeState at "0" or "1", and
 * the register button only proceeds when it is "1" and the name, mail, password and phone fields
 * pass checks. showCheckDialog then opens a DialogCheck whose close button goes to
 * RegisterCloseListener and whose confirm button goes to RegisterConfirmListener. The confirm
 * listener reads the fields through the package-visible input accessors and agreeState and calls
 * the presenter. The view callbacks at the end show messages and may close the screen.
 */
package com.taltevex.xinhunbaoapp.Activity.Center;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.contract.RegisterAgreeContract;

import app.mvp.BasePresenter;

import app.presenter.RegisterPresenter;

import com.taltevex.xinhunbaoapp.Activity.Common.CommonURLActivity;
import com.taltevex.xinhunbaoapp.Main.Base.BaseActivity;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.Login.RegisterAgreeEntity;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.ToastUtil;
import com.taltevex.xinhunbaoapp.Widget.Dialog.DialogCheck;

public class RegisterActivity extends BaseActivity implements RegisterAgreeContract.RegisterAgreeView{

    //非UI变量
    private String agreementUrl = "";
    /**
     * Agreement flag held as a string. It is "0" until the agree image is selected, is checked
     * with equals("1") before validation, and is sent unchanged with the register request.
     */
    String agreeState = "0";
    //原有UI组件
    private ImageView backButton;
    private TextView titleText;
    private LinearLayout rootLayout;

    private ImageView registerLogo;
    private TextView registerButton;
    private LinearLayout agreeLayout;
    private ImageView  agreeImage;
    private TextView agreeText;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to initPresenter. The rest of this class and RegisterConfirmListener cast
        // presenter to RegisterPresenter, so the returned object must be one.
        return initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initListeners, because the findViewById calls there look
        // up views in this content.
        setContentView(R.layout.activity_register);
        initListeners();
        // showLoading and hideLoading run back to back as setup steps. The first sets the title
        // and click listeners, and the second sends the agreement request. showLoading must come
        // after initListeners, or backButton is still null.
        showLoading();
        hideLoading();
    }

    //生成presenter
    protected RegisterPresenter initPresenter() {
        return new RegisterPresenter();
    }


    /** 绑定控件 */
    @Override
    public void initListeners() {
        // Caches the toolbar and agreement views in fields. The text inputs are not cached and are
        // looked up by the accessors below.
        super.initListeners();
        backButton = (ImageView) findViewById(R.id.xhbToolBarIVBack);
        titleText = (TextView) findViewById(R.id.xhbToolBarTVTitle);
        rootLayout = (LinearLayout) findViewById(R.id.activity_register);

        registerLogo = (ImageView)findViewById(R.id.registerLogo);
        registerButton = (TextView)findViewById(R.id.registerButtun);
        agreeLayout = (LinearLayout) findViewById(R.id.registerLLAgree);
        agreeImage = (ImageView)findViewById(R.id.registerIVAgree);
        agreeText = (TextView)findViewById(R.id.registerTVAgree);
    }

    /**　输入框　*/
    final EditText nameInput(){
        // Each accessor calls findViewById on every call, so readers such as
        // RegisterConfirmListener get the current text at click time. They are package-private so
        // that listener can reach them.
        return (EditText)findViewById(R.id.registerName);
    }
    final EditText mailInput(){
        return  (EditText)findViewById(R.id.registerMail);
    }
    final EditText passwordInput(){
        return(EditText)findViewById(R.id.registerPassword); //密码需要在6-24位
    }
    final EditText phoneInput(){
        return (EditText)findViewById(R.id.registerPhone);
    }
    final EditText recommendPhoneInput(){
        return (EditText)findViewById(R.id.registerRecommendPhone);
    }


    /**
     * 设置标题及控件点击监听
     */
    @Override
    public void showLoading() {
        super.showLoading();
        backButton.setVisibility(View.VISIBLE);
        // This activity is the click listener for all four views, and onClick dispatches on the
        // view id.
        backButton.setOnClickListener(this);
        titleText.setText("注册");

        registerButton.setOnClickListener(this);
        agreeImage.setOnClickListener(this);
        agreeText.setOnClickListener(this);
    }

    /**
     * 按地区请求注册协议
     */
    @Override
    public void hideLoading() {
        // The agreement request uses the areaId saved in SharedPreferences, and the reply sets
        // agreementUrl in onAgreementLoaded.
        super.hideLoading();
        //请求网络信息
        ((RegisterPresenter) presenter).fetchRegisterAgree(SharedPreferencesUtil.getString(activity, "areaId"));
    }

    @Override
    public void restoreState(Bundle savedState) {
        super.restoreState(savedState);
    }

    /** 控件点击事件处理 */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            //后退
            case R.id.xhbToolBarIVBack:
                finish();
                break;

            //点击注册
            case R.id.registerButtun:
                // Agreement is checked first, so when it is not accepted only its toast appears,
                // even if fields are empty.
                if (agreeState.equals("1")) {
                    // Fields are trimmed before checking, so "  abc123  " counts as six characters
                    // and passes, while a five-character "abc12" or any 25-character password
                    // falls outside the 6 to 24 range.
                    if (TextUtils.isEmpty(nameInput().getText().toString().trim()) ||
                            TextUtils.isEmpty(mailInput().getText().toString().trim()) ||
                            TextUtils.isEmpty(passwordInput().getText().toString().trim()) ||
                            TextUtils.isEmpty(phoneInput().getText().toString().trim()) ||
                            passwordInput().getText().toString().trim().length() < 6 ||
                            passwordInput().getText().toString().trim().length() > 24
                            ) {
                        // One message is picked in a fixed order: name, mail, empty password,
                        // password length, phone. For example, an empty mail plus a four-character
                        // password shows only the mail message. The recommend phone field is never
                        // checked.
                        if (TextUtils.isEmpty(nameInput().getText().toString().trim())) {
                            Toast.makeText(activity, "用户名不能为空~", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(mailInput().getText().toString().trim())) {
                            Toast.makeText(activity, "邮箱不能为空~", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(passwordInput().getText().toString().trim())) {
                            Toast.makeText(activity, "密码不能为空~", Toast.LENGTH_SHORT).show();
                        } else if (passwordInput().getText().toString().trim().length() < 6 ||passwordInput().getText().toString().trim().length() > 24) {
                            Toast.makeText(activity, "需设置6~24位密码", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(phoneInput().getText().toString().trim())) {
                            Toast.makeText(activity, "手机号不能为空~", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Reached only when agreement is on and every check passes; the request
                        // itself is sent from the dialog's confirm button.
                        showCheckDialog();
                    }
                }else{
                    Toast.makeText(activity, "请接受用户注册协议~", Toast.LENGTH_SHORT).show();
                }
                break;

            //同意注册
            case R.id.registerIVAgree:
                // The image's selected state and agreeState are flipped together, which keeps the
                // two in step.
                if (agreeImage.isSelected()) {
                    agreeImage.setSelected(false);
                    agreeState = "0";
                } else {
                    agreeImage.setSelected(true);
                    agreeState = "1";
                }
                break;

            //查看注册协议
            case R.id.registerTVAgree:
                ToastUtil.showToast(activity,"-------registerTVAgree------");
                // Opens CommonURLActivity with whatever agreementUrl holds at tap time, which is
                // the value last stored by onAgreementLoaded.
                Bundle bundle = new Bundle();
                bundle.putString("URLSTR", agreementUrl);
                startActivityForResultWithExtras(activity, CommonURLActivity .class, bundle);
                break;

            default:
                break;
        }
    }

    /** 弹出注册确认框 */
    private void showCheckDialog() {
        // The dialog is built with the trimmed phone number from the form.
        DialogCheck.Builder builder = new DialogCheck.Builder(this, phoneInput().getText().toString().trim());
        //设置关闭按钮
        builder.setCloseButton(new RegisterCloseListener(this));
        //设置确定按钮
        builder.setPositiveButton(new RegisterConfirmListener(this));
        builder.create().show();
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
    public void onAgreementLoaded(RegisterAgreeEntity data) {
        // Stores the address returned by getXieyilink; it is read only when the agreement text is
        // tapped.
        agreementUrl = data.getXieyilink();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRegisterSuccess(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        // Success shows the message and closes the screen.
        finish();
    }

    @Override
    public void onRegisterFailure(String msg) {
        // Failure keeps the screen open with the entered values, whereas onRegisterError below
        // also finishes.
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRegisterError(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        finish();
    }
}
