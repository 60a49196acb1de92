/*
 * Order list screen contract: one paged load and three per-order actions, each keyed by userId and
 * orderId. OrderListPresenter implements them and gives each action its own subscriber, which
 * calls that action's success, failure or error view method. Loads report through showOrders,
 * showOrdersError and showMessage.
 */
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

        /**
         * Results for this call come back through showReceiptSuccess, showReceiptFailure and
         * showReceiptError.
         */
        void confirmReceipt(String userId,String orderId);
    }



    /**
     * 订单列表
     */
    public interface OrderListView {
        void showOrders(OrderListEntity orderListEntity);

        void showMessage(String msg);

        void showOrdersError(OrderListEntity orderListEntity);

        void showDeleteSuccess(String msg);

        void showDeleteFailure(String msg);

        void showDeleteError(String msg);

        void showCancelSuccess(String msg);

        void showCancelFailure(String msg);

        void showSuccess(String info);

        void showReceiptFailure(String msg);

        void showReceiptSuccess(String msg);

        void showReceiptError(String msg);
    }


}
