/*
 * Lists orders in a RecyclerView. Each row shows the seller, status text, item count and total,
 * plus action buttons chosen by the order's status code and a nested goods list. Button clicks go
 * through small listener classes that call actionListener with the row position and a code. Goods
 * clicks go through a fresh GoodsListAdapter per bind, whose listener opens the goods URL.
 * setOrders and setActionListener must run before rows are shown or clicked, because the list and
 * the listener are read directly without null checks.
 */
package order;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.IntPairListener;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.Order.OrderListEntity;
import com.taltevex.xinhunbaoapp.R;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> {
    /**
     * These fields are package-private so the click listener classes in this package can read the
     * orders, context and listener.
     */
    List<OrderListEntity.OrderListBean> orders;
    Context context;
    IntPairListener actionListener;

    /**
     * Both fields are overwritten on each bind, so they refer only to the most recently bound
     * row's objects; each row's RecyclerView keeps its own.
     */
    private GoodsListAdapter goodsAdapter;
    private LinearLayoutManager layoutManager;

    public OrderListAdapter(Context context) {
        this.context = context;
    }

    public List<OrderListEntity.OrderListBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderListEntity.OrderListBean> orders) {
        this.orders = orders;
    }

    public IntPairListener getActionListener() {
        return actionListener;
    }

    public void setActionListener(IntPairListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Appends in place and reports only the new rows; for example, 10 orders plus 5 appended
     * notify an insert of 5 items at index 10. An empty list makes addAll return false, so nothing
     * is notified.
     */
    public void appendOrders(List<OrderListEntity.OrderListBean> list) {
        int preOldSize = this.orders.size();
        if (orders.addAll(list)) {
            notifyItemRangeInserted(preOldSize, list.size());
        }
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrderViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        bindOrderViewHolder(holder, position);
    }

    public OrderViewHolder createOrderViewHolder(
            ViewGroup parent,
            int viewType) {
        return new OrderViewHolder(
                LayoutInflater.from(this.context).inflate(
                        R.layout.item_mine_order,
                        parent,
                        false));
    }

    public void bindOrderViewHolder(
            OrderViewHolder holder,
            int position) {

        // set title
        holder.sellerText.setText(this.orders.get(position).getName());
        holder.statusText.setText(this.orders.get(position).getOrder_status_desc());

        // set right-bottom content
        holder.allAmountText.setText("共" + this.orders.get(position).getGoods_num()
                + "件商品");
        // The sum price is prefixed with the yuan sign, so 99.5 shows "¥99.5".
        holder.realPayMoneyText.setText("¥" +
                this.orders.get(position).getSum_price());

        // set action buttons
        //// [ORDERFINISH, ORDERCLOSE, ORDERCANCEL, WAITPAY, WAITSEND, WAITRECEIVE]
        if (this.orders.get(position).getOrder_status_code().equals("ORDERFINISH")) {
            // 订单完成
            hideActionViews(holder);
            // hideActionViews ran first because the holder may be recycled from an order that
            // showed other buttons. Finished orders then show only the delete button, which
            // reports code 11.
            holder.stateLayout.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new OrderFinishClickListener(this, position));
        }
        else if (this.orders.get(position).getOrder_status_code().equals("ORDERCLOSE")) {
            // 订单关闭
            hideActionViews(holder);
            // Closed orders also show only the delete button, with the same code 11.
            holder.stateLayout.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new OrderCloseClickListener(this, position));
        }
        else if (this.orders.get(position).getOrder_status_code().equals("ORDERCANCEL")) {
            // 订单取消
            hideActionViews(holder);
            holder.stateLayout.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            // Cancelled orders likewise report code 11, so the listener cannot tell these three
            // statuses apart by code and must look up the order by position.
            holder.deleteButton.setOnClickListener(new OrderCancelClickListener(this, position));
        }
        else if (this.orders.get(position).getOrder_status_code().equals("WAITPAY")) {
            // 待支付
            hideActionViews(holder);
            // Orders awaiting payment show both pay (code 12) and close (code 13).
            holder.stateLayout.setVisibility(View.VISIBLE);
            holder.payButton.setVisibility(View.VISIBLE);
            holder.closeButton.setVisibility(View.VISIBLE);
            // set listeners
            holder.payButton.setOnClickListener(new OrderPayClickListener(this, position));
            holder.closeButton.setOnClickListener(new OrderCloseButtonClickListener(this, position));
        }
        else if (this.orders.get(position).getOrder_status_code().equals("WAITSEND")) {
            // 待发货
            hideActionViews(holder);
            // Orders awaiting shipment show no action area at all.
            holder.stateLayout.setVisibility(View.GONE);
        }
        else if (this.orders.get(position).getOrder_status_code().equals("WAITRECEIVE")) {
            // 待收货
            hideActionViews(holder);
            holder.stateLayout.setVisibility(View.VISIBLE);
            // Orders awaiting receipt show only the receive button, which reports code 14.
            holder.receiveButton.setVisibility(View.VISIBLE);
            // set listeners
            holder.receiveButton.setOnClickListener(new OrderReceiveClickListener(this, position));
        }

        Logger.i("---1-  "+this.orders.size());

        // The nested goods list is rebuilt on every bind, whatever the status.
        setupGoodsList(holder, position);
    }

    /**
     * Resets the whole action area to hidden; each status branch calls this first so that a
     * recycled row starts from a blank state.
     */
    private void hideActionViews(OrderViewHolder holder) {
        holder.stateLayout.setVisibility(View.GONE);
        holder.deleteButton.setVisibility(View.GONE);
        holder.payButton.setVisibility(View.GONE);
        holder.closeButton.setVisibility(View.GONE);
        holder.receiveButton.setVisibility(View.GONE);
    }


    @Override
    public int getItemCount() {
        return this.orders.size();
    }


    /**
     * 商品列表
     */
    private void setupGoodsList(OrderViewHolder holder, int position) {
        // A new goods adapter and layout manager are made per bind so that each row's nested list
        // shows that order's goods.
        this.goodsAdapter = new GoodsListAdapter(context);
        // The order's own goods list is handed over by reference, not copied.
        this.goodsAdapter.setGoods(this.orders.get(position).getGoods());
        Logger.i("---2-  "+this.orders.get(position).getGoods().size());

        // The listener keeps this order's position, so a goods click can resolve both the order
        // and the goods index.
        this.goodsAdapter.setItemClickListener(new OrderGoodsUrlClickListener(this, position));

        holder.goodsRecyclerView.setAdapter(this.goodsAdapter);

        this.layoutManager = new LinearLayoutManager(context);
        holder.goodsRecyclerView.setLayoutManager(this.layoutManager);
        // With nested scrolling turned off, the inner goods list takes no part in nested
        // scrolling, and scroll gestures go to the outer order list.
        holder.goodsRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Caches the views of one order row; the action buttons are plain TextViews that are made
     * clickable by the listeners set during binding.
     */
    protected class OrderViewHolder extends RecyclerView.ViewHolder {

        private TextView sellerText, statusText, allAmountText, realPayMoneyText,
                deleteButton, payButton, closeButton, receiveButton;
        private LinearLayout titleLayout;
        private RelativeLayout payLayout, stateLayout;
        private ImageView moreImage;
        private TextView realPayLabel;
        private RecyclerView goodsRecyclerView;

        public OrderViewHolder(View itemView) {
            super(itemView);

            payLayout = (RelativeLayout) itemView.findViewById(R.id.mMyOrderItemLLPay);

            allAmountText = (TextView) itemView.findViewById(R.id.mMyOrderItemTVAllAMount);
            realPayLabel = (TextView) itemView.findViewById(R.id.mMyOrderItemTVRealPay);
            realPayMoneyText = (TextView) itemView.findViewById(R.id.mMyOrderItemTVRealPayMoney);

            stateLayout = (RelativeLayout) itemView.findViewById(R.id.mMyOrderItemRLState);
            deleteButton = (TextView) itemView.findViewById(R.id.mMyOrderItemTVStateDelete);
            payButton = (TextView) itemView.findViewById(R.id.mMyOrderItemTVStatePay);
            closeButton = (TextView) itemView.findViewById(R.id.mMyOrderItemTVStateClose);
            receiveButton = (TextView) itemView.findViewById(R.id.mMyOrderItemTVStateGet);

            titleLayout = (LinearLayout) itemView.findViewById(R.id.mMyOrderItemLLTitle);
            moreImage = (ImageView) itemView.findViewById(R.id.mMyOrderIVMore);
            sellerText = (TextView) itemView.findViewById(R.id.mMyOrderItemTVSeller);
            statusText = (TextView) itemView.findViewById(R.id.mMyOrderItemTVState);

            goodsRecyclerView = (RecyclerView) itemView.findViewById(R.id.mMyOrderContentListRV);
        }

    }
}
