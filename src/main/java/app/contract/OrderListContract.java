package app.contract;

import com.taltevex.xinhunbaoapp.Model.Entity.Center.Order.OrderListEntity;

public class OrderListContract {

    public interface Presenter{
        /**
         * orderStatus and page are forwarded unchanged to getOrderList.
         */
        void loadOrders(String userId, String orderStatus,String page);

        void deleteOrder(String userId,String orderId);

        void cancelOrder(String userId,String orderId);

        void confirmReceipt(String userId,String orderId);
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
