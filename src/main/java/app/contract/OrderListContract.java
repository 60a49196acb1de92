package app.contract;

import com.taltevex.xinhunbaoapp.Model.Entity.Center.Order.OrderListEntity;

public class OrderListContract {

    public interface Presenter{
        /**
         * p and n are forwarded unchanged to getOrderList.
         */
        void loadOrders(String token, String p,String n);

        void deleteOrder(String token,String authCode);

        void cancelOrder(String token,String code);

        void confirmReceipt(String token,String code);
    }



    /**
     * 订单列表
     */
    public interface OrderListView {
        /**
         * Each order action reports through its own pair of callbacks plus one error callback. The
         * matching response subscriber decides which one fires, so keep both in step.
         */
        void showOrders(OrderListEntity orderListEntity);

        void showMessage(String msg);

        void showOrdersError(OrderListEntity orderListEntity);

        void showMessageAndReload(String info);

        void showNotice(String info);

        void showWarning(String info);

        void showNoticeAndReload(String info);

        void showAlert(String info);

        void showSuccess(String info);

        void showFailure(String info);

        void showPrompt(String info);

        void showTip(String tip);
    }


}
