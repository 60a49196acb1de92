/*
 * Builds the personal-center tab: a profile header, order shortcuts with count badges, settings
 * rows, a logout row and a pull-to-refresh scroll view. onViewCreated runs initView, initData and
 * onViewReady in that order. First every view is looked up, then this fragment is registered as
 * the click listener, and then the refresh listener is set and the MinePresenter fetch starts with
 * the stored user id. The presenter result arrives in showMineInfo, which fills the header and the
 * three count badges. onClick dispatches taps by view id to order-list, profile, account and
 * settings screens, or to a logout request sent through the Retrofit API service.
 */
package com.taltevex.xinhunbaoapp.Fragment.Tab;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.contract.MineContract;
import app.presenter.MinePresenter;
import app.mvp.BasePresenter;
import app.network.RetrofitClient;
import app.transformer.ResultTransformer;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.taltevex.xinhunbaoapp.Activity.Center.CenterAboutActivity;
import com.taltevex.xinhunbaoapp.Activity.Center.CenterAccountSafeActivity;
import com.taltevex.xinhunbaoapp.Activity.Center.CenterAdviceActivity;
import com.taltevex.xinhunbaoapp.Activity.Center.CenterMyAccountActivity;
import com.taltevex.xinhunbaoapp.Activity.Center.CenterOrderListActivity;
import com.taltevex.xinhunbaoapp.Activity.Center.CenterPersionalActivity;
import com.taltevex.xinhunbaoapp.Main.Base.BaseFragment;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.MineFragmentEntity;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.ToastUtil;

/**
 * 我的
 *
 */
public class TabMineFragment extends BaseFragment implements MineContract.MineView {

    /**
     * Captured in onCreateView; onClick uses it for toasts and for some of the intents it starts.
     */
    private Context context;

    private ImageView topSetIcon;
    private SimpleDraweeView topImage;
    private TextView topName;

    private PullToRefreshScrollView scrollView;

    private TextView orderTitle;
    private ImageView orderMoreIcon;
    private TextView orderMoreLabel;
    private RelativeLayout noPayLayout;
    private ImageView noPayIcon;
    private TextView noPayBadge;
    private TextView noPayLabel;
    private RelativeLayout noOutLayout;
    private ImageView noOutIcon;
    private TextView noOutBadge;
    private TextView noOutLabel;
    private RelativeLayout noInLayout;
    private ImageView noInIcon;
    private TextView noInBadge;
    private TextView noInLabel;
    private RelativeLayout noWriteLayout;
    private ImageView noWriteIcon;
    private TextView noWriteBadge;
    private TextView noWriteLabel;
    private RelativeLayout refundLayout;
    private ImageView refundIcon;
    private TextView refundBadge;
    private TextView refundLabel;

    private RelativeLayout myAccountLayout;
    private ImageView myAccountIcon;
    private TextView myAccountLabel;
    private ImageView myAccountMoreIcon;
    private RelativeLayout persionDataLayout;
    private ImageView persionDataIcon;
    private TextView persionDataLabel;
    private ImageView persionDataMoreIcon;
    private RelativeLayout accountSafeLayout;
    private ImageView accountSafeIcon;
    private TextView accountSafeLabel;
    private ImageView accountSafeMoreIcon;
    private RelativeLayout adviceLayout;
    private ImageView adviceIcon;
    private TextView adviceLabel;
    private ImageView adviceMoreIcon;
    private RelativeLayout aboutLayout;
    private ImageView aboutIcon;
    private TextView aboutLabel;
    private TextView aboutUpdateLabel;
    private ImageView aboutMoreIcon;
    private RelativeLayout loginOutLayout;
    private TextView loginOutLabel;

    /**
     * Replaced with a fresh Bundle on each order tap; it carries a single ORDER_TYPE string to the
     * order list screen.
     */
    private Bundle orderBundle;

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both references are taken here, before any view exists; showInfo and showMessage toast
        // through the inherited activity field set on this line.
        context = getContext();
        activity = getActivity();
        View rootView = inflater.inflate(R.layout.fragment_tab_mine,container,false);
        return rootView;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The order matters: initData attaches listeners to fields that initView fills, and
        // onViewReady fetches data whose callback writes into those same fields.
        initView(v);
        initData();
        onViewReady(v,savedInstanceState);
    }

    protected MinePresenter initPresenter() {
        return new MinePresenter();
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        topSetIcon = (ImageView) view.findViewById(R.id.mIVTopSet);
        topImage = (SimpleDraweeView) view.findViewById(R.id.mIVTopImage);
        topName = (TextView) view.findViewById(R.id.mTVTopName);

        // Pull-to-refresh container; setupRefresh attaches its listener, and
        // RefreshTask.finishRefresh ends the refresh animation.
        scrollView = (PullToRefreshScrollView) view.findViewById(R.id.pullMineScrollView);

        orderTitle = (TextView) view.findViewById(R.id.mMyOrderTVTitle);
        orderMoreIcon = (ImageView) view.findViewById(R.id.mMyOrderIVMore);
        orderMoreLabel = (TextView) view.findViewById(R.id.mMyOrderTVMore);
        noPayLayout = (RelativeLayout) view.findViewById(R.id.mMyOrderRLNoPay);
        noPayIcon = (ImageView) view.findViewById(R.id.mMyOrderIVNoPay);
        noPayBadge = (TextView) view.findViewById(R.id.mMyOrderTVNoPayPoint);
        noPayLabel = (TextView) view.findViewById(R.id.mMyOrderTVNoPay);
        noOutLayout = (RelativeLayout) view.findViewById(R.id.mMyOrderRLNoout);
        noOutIcon = (ImageView) view.findViewById(R.id.mMyOrderIVNoout);
        noOutBadge = (TextView) view.findViewById(R.id.mMyOrderTVNooutPoint);
        noOutLabel = (TextView) view.findViewById(R.id.mMyOrderTVNoout);
        noInLayout = (RelativeLayout) view.findViewById(R.id.mMyOrderRLNoin);
        noInIcon = (ImageView) view.findViewById(R.id.mMyOrderIVNoin);
        noInBadge = (TextView) view.findViewById(R.id.mMyOrderTVNoinPoint);
        noInLabel = (TextView) view.findViewById(R.id.mMyOrderTVNoin);
        noWriteLayout = (RelativeLayout) view.findViewById(R.id.mMyOrderRLNowrite);
        noWriteIcon = (ImageView) view.findViewById(R.id.mMyOrderIVNowrite);
        noWriteBadge = (TextView) view.findViewById(R.id.mMyOrderTVNowritePoint);
        noWriteLabel = (TextView) view.findViewById(R.id.mMyOrderTVNowrite);
        refundLayout = (RelativeLayout) view.findViewById(R.id.mMyOrderRLRefund);
        refundIcon = (ImageView) view.findViewById(R.id.mMyOrderIVRefund);
        refundBadge = (TextView) view.findViewById(R.id.mMyOrderTVRefundPoint);
        refundLabel = (TextView) view.findViewById(R.id.mMyOrderTVRefund);

        myAccountLayout = (RelativeLayout) view.findViewById(R.id.mSetLLMyAccount);
        myAccountIcon = (ImageView) view.findViewById(R.id.mSetIVMyAccount);
        myAccountLabel = (TextView) view.findViewById(R.id.mSetTVMyAccount);
        myAccountMoreIcon = (ImageView) view.findViewById(R.id.mSetIVMyAccountMore);
        persionDataLayout = (RelativeLayout) view.findViewById(R.id.mSetLLPersionData);
        persionDataIcon = (ImageView) view.findViewById(R.id.mSetIVPersionData);
        persionDataLabel = (TextView) view.findViewById(R.id.mSetTVPersionData);
        persionDataMoreIcon = (ImageView) view.findViewById(R.id.mSetIVPersionDataMore);
        accountSafeLayout = (RelativeLayout) view.findViewById(R.id.mSetLLAccountSafe);
        accountSafeIcon = (ImageView) view.findViewById(R.id.mSetIVAccountSafe);
        accountSafeLabel = (TextView) view.findViewById(R.id.mSetTVAccountSafe);
        accountSafeMoreIcon = (ImageView) view.findViewById(R.id.mSetIVAccountSafeMore);
        adviceLayout = (RelativeLayout) view.findViewById(R.id.mSetLLAdvice);
        adviceIcon = (ImageView) view.findViewById(R.id.mSetIVAdvice);
        adviceLabel = (TextView) view.findViewById(R.id.mSetTVAdvice);
        adviceMoreIcon = (ImageView) view.findViewById(R.id.mSetIVAdviceMore);
        aboutLayout = (RelativeLayout) view.findViewById(R.id.mSetLLAbout);
        aboutIcon = (ImageView) view.findViewById(R.id.mSetIVAbout);
        aboutLabel = (TextView) view.findViewById(R.id.mSetTVAbout);
        aboutUpdateLabel = (TextView) view.findViewById(R.id.mSetTVAboutUpdate);
        aboutMoreIcon = (ImageView) view.findViewById(R.id.mSetIVAboutMore);
        loginOutLayout = (RelativeLayout) view.findViewById(R.id.mSetLLLoginOut);
        loginOutLabel = (TextView) view.findViewById(R.id.mSetTVLoginOut);

    }

    @Override
    public void initData() {
        super.initData();

        // Each tappable view gets this fragment as its listener, and onClick tells them apart by
        // id, so a view added here also needs a case there.
        topSetIcon.setOnClickListener(this);
        topImage.setOnClickListener(this);

        orderMoreLabel.setOnClickListener(this);
        noPayLayout.setOnClickListener(this);
        noOutLayout.setOnClickListener(this);
        noInLayout.setOnClickListener(this);
        noWriteLayout.setOnClickListener(this);
        refundLayout.setOnClickListener(this);

        myAccountLayout.setOnClickListener(this);
        persionDataLayout.setOnClickListener(this);
        accountSafeLayout.setOnClickListener(this);
        adviceLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        loginOutLayout.setOnClickListener(this);
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        // The refresh listener is attached before the first fetch starts.
        setupRefresh();

        // Reads the same "userId" key that logout and reloadData use, through the fragment context
        // instead of the application context.
        String userId = SharedPreferencesUtil.getString(getContext(), "userId");

        ((MinePresenter) presenter).fetchMine(userId);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // A new intent is built on every tap, but only the four order cases below use it, each
        // adding its own ORDER_TYPE extra.
        Intent orderIntent = new Intent(getContext(), CenterOrderListActivity.class);
        switch (view.getId()) {
            case R.id.mIVTopSet:
                ToastUtil.showToast(context,"-----mIVTopSet----");
                break;
            case R.id.mIVTopImage:
                ToastUtil.showToast(context,"-----mIVTopImage----");
                startActivity(new Intent(context, CenterPersionalActivity.class));
                break;
            case R.id.mMyOrderTVMore:
                ToastUtil.showToast(context,"-----mMyOrderTVMore----");
                // For example, tapping the more label opens CenterOrderListActivity with
                // ORDER_TYPE "ALL"; the NoPay, Noout and Noin rows pass "NOPAY", "NOOUT" and
                // "NOIN" the same way.
                orderBundle = new Bundle();
                orderBundle.putString("ORDER_TYPE","ALL");
                orderIntent.putExtras(orderBundle);
                startActivity(orderIntent);
                break;

            case R.id.mMyOrderRLNoPay:
                ToastUtil.showToast(context,"-----mMyOrderRLNoPay----");
                orderBundle = new Bundle();
                orderBundle.putString("ORDER_TYPE","NOPAY");
                orderIntent.putExtras(orderBundle);
                startActivity(orderIntent);
                break;
            case R.id.mMyOrderRLNoout:
                ToastUtil.showToast(context,"-----mMyOrderRLNoout----");
                orderBundle = new Bundle();
                orderBundle.putString("ORDER_TYPE","NOOUT");
                orderIntent.putExtras(orderBundle);
                startActivity(orderIntent);
                break;
            case R.id.mMyOrderRLNoin:
                ToastUtil.showToast(context,"-----mMyOrderRLNoin----");
                orderBundle = new Bundle();
                orderBundle.putString("ORDER_TYPE","NOIN");
                orderIntent.putExtras(orderBundle);
                startActivity(orderIntent);
                break;

            // These two rows only show a toast; no screen is opened.
            case R.id.mMyOrderRLNowrite:
                ToastUtil.showToast(context,"-----mMyOrderRLNowrite----");
                break;
            case R.id.mMyOrderRLRefund:
                ToastUtil.showToast(context,"-----mMyOrderRLRefund----");
                break;

            case R.id.mSetLLMyAccount:
                ToastUtil.showToast(context,"-----mSetLLMyAccount----");
                startActivity(new Intent(getContext(), CenterMyAccountActivity.class));
                break;
            case R.id.mSetLLPersionData:
                ToastUtil.showToast(context,"-----mSetLLPersionData----");
                startActivity(new Intent(getContext(), CenterPersionalActivity.class));
                break;
            case R.id.mSetLLAccountSafe:
                ToastUtil.showToast(context,"-----mSetLLAccountSafe----");
                startActivity(new Intent(getContext(), CenterAccountSafeActivity.class));
                break;
            case R.id.mSetLLAdvice:
                ToastUtil.showToast(context,"-----mSetLLAdvice----");
                startActivity(new Intent(getContext(), CenterAdviceActivity.class));
                break;
            case R.id.mSetLLAbout:
                ToastUtil.showToast(context,"-----mSetLLAbout----");
                startActivity(new Intent(getContext(), CenterAboutActivity.class));
                break;
            case R.id.mSetLLLoginOut:
                ToastUtil.showToast(context,"-----mSetLLLoginOut----");
                // The logout request is sent right away, with no confirmation step.
                logout();
                break;
            default:
                break;
        }
    }

    private void logout() {
        String userId = SharedPreferencesUtil.getString(BaseApplication.getAppContext(), "userId");

        // Sends the stored user id to the API's logout call, runs the response through
        // ResultTransformer, and hands the outcome to MineLogoutSubscriber, which gets this
        // fragment and the application context; this method itself clears nothing.
        RetrofitClient.getApiService().logout(userId)
                .compose(new ResultTransformer<>())
                .subscribe(new MineLogoutSubscriber(this,BaseApplication.getAppContext()));
    }

    /**
     * Repeats the fetch from onViewReady without re-attaching the refresh listener. It is final
     * and package-visible, so classes in this package can trigger a reload.
     */
    final void reloadData(){
        String userId = SharedPreferencesUtil.getString(getContext(), "userId");

        ((MinePresenter) presenter).fetchMine(userId);
    }

    @Override
    public void showMineInfo(MineFragmentEntity entity) {
        // The picture is replaced only when small_pic is non-empty, so an empty value leaves the
        // earlier image in place; the name is set unconditionally below.
        ToastUtil.showToast(getContext(),"---------- "+entity.getInfo());
        if(!TextUtils.isEmpty(entity.getSmall_pic())){
            topImage.setImageURI(Uri.parse(entity.getSmall_pic()));
        }
        topName.setText(entity.getUsername());
        // A zero count hides its badge, so a refresh takes away a badge that an earlier call showed.
        if(entity.getWait_pay()!=0){
            noPayBadge.setVisibility(View.VISIBLE);
            // Worked cases: wait_pay 0 hides the badge, 7 shows "7", and 10 or 25 show "...". Any
            // other non-zero value under 10 is printed as is, for example -1.
            if(entity.getWait_pay()>=10){
                noPayBadge.setText("...");
            }else{
                noPayBadge.setText(""+entity.getWait_pay());
            }
        }else{
            noPayBadge.setVisibility(View.GONE);
        }
        // Same rule for the wait_send badge: non-zero counts below 10 are shown as digits, 10 and
        // above as "...", and zero hides it.
        if(entity.getWait_send()!=0){
            noOutBadge.setVisibility(View.VISIBLE);
            if(entity.getWait_send()>=10){
                noOutBadge.setText("...");
            }else{
                noOutBadge.setText(""+entity.getWait_send());
            }
        }else{
            noOutBadge.setVisibility(View.GONE);
        }
        // Same rule for wait_receive. The write and refund badges are never touched here, so they
        // keep whatever the layout gives them.
        if(entity.getWait_receive()!=0){
            noInBadge.setVisibility(View.VISIBLE);
            if(entity.getWait_receive()>=10){
                noInBadge.setText("...");
            }else{
                noInBadge.setText(""+entity.getWait_receive());
            }
        }else{
            noInBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void showInfo(MineFragmentEntity entity) {
        // Uses the activity captured in onCreateView, not getContext().
        Toast.makeText(activity,entity.getInfo(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(activity,message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置上拉刷新下拉刷新
     */
    private void setupRefresh(){
        // The listener is given this fragment, so what a pull does is decided by
        // MineRefreshListener.
        scrollView.setOnRefreshListener(new MineRefreshListener(this));
    }

    /**
     * Inner (non-static) task, so it reads scrollView from the enclosing fragment. doInBackground
     * runs off the main thread and onPostExecute runs back on it, which is where the refresh is
     * finished.
     */
    class RefreshTask extends AsyncTask<String,Void,String[]> {

        @Override
        protected void onPostExecute(String[] result) {
            finishRefresh(result);
        }

        @Override
        protected String[] doInBackground(String... params) {
            return refreshData(params);
        }

        protected String[] refreshData(String... params) {

            try {
                // Waits 2000 ms; an interrupt ends the wait early and the task goes on to return
                // normally.
                Thread.sleep(2000);
            } catch (InterruptedException e) {

            }

            // No data is produced; finishRefresh ignores the result, so a null array is fine.
            return null;
        }

        protected void finishRefresh(String[] result) {
            // Stops the pull-to-refresh indicator; this runs on the main thread through
            // onPostExecute.
            scrollView.onRefreshComplete();
        }
    }
}
