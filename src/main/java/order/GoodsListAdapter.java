/*
 * Shows the goods of one order in a RecyclerView. Each row is inflated from the order-content
 * layout and filled from the goods entry at its position. Each row also gets a click forwarder
 * that reports the position to the item listener. The goods list is held by reference rather than
 * copied, so setGoods must run before the view asks for getItemCount. appendGoods adds to that
 * same list.
 */
package order;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.IntValueListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.Order.OrderListEntity;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.Widget.Text.TextViewCutLine;

import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsViewHolder> {
    private Context context;
    IntValueListener itemClickListener;
    private List<OrderListEntity.OrderListBean.GoodsBean> goods;

    public GoodsListAdapter(Context context) {
        this.context = context;
    }

    public List<OrderListEntity.OrderListBean.GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<OrderListEntity.OrderListBean.GoodsBean> goods) {
        this.goods = goods;
    }

    public IntValueListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(IntValueListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Appends in place and notifies only the new range; for example, with 3 existing goods and 2
     * appended, rows 3 and 4 are reported as inserted. setGoods must first have set a list that
     * can be modified. An empty list makes addAll return false, so nothing is notified.
     */
    public void appendGoods(List<OrderListEntity.OrderListBean.GoodsBean> list) {
        int preOldSize = this.goods.size();
        if (goods.addAll(list)) {
            notifyItemRangeInserted(preOldSize, list.size());
        }
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGoodsViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        bindGoodsViewHolder(holder, position);
    }

    public GoodsViewHolder createGoodsViewHolder(
            ViewGroup parent,
            int viewType) {
        return new GoodsViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_mine_order_content,
                        parent,
                        false));
    }

    public void bindGoodsViewHolder(
            GoodsViewHolder holder,
            int position) {
        // Every bind resets each view of a possibly recycled holder, so no value from a previously
        // shown item remains.
        holder.goodsImage.setImageURI(Uri.parse(this.goods.get(position).getOriginal_img()));
        holder.goodsNameText.setText(this.goods.get(position).getGoods_name());

        holder.payMoneyText.setText("¥" + this.goods.get(position).getGoods_price());

        // Shows the market price with a strike-through line
        new TextViewCutLine(holder.agoMoneyText, "¥" + this.goods.get(position).getMarket_price());

        // The quantity is shown after a multiplication sign, so a number of 2 reads "×2".
        holder.amountText.setText("×" + this.goods.get(position).getNumber());

        // A new forwarder is made on each bind so that it carries the position this holder now
        // shows.
        holder.contentLayout.setOnClickListener(new GoodsItemClickForwarder(this, position));
    }


    @Override
    public int getItemCount() {
        return this.goods.size();
    }

    /**
     * Looks up the row's views once when the item is inflated, so binding does not search the
     * layout again.
     */
    protected class GoodsViewHolder extends RecyclerView.ViewHolder {
        private TextView goodsNameText, amountText,
                payMoneyText, agoMoneyText;
        private SimpleDraweeView goodsImage;
        private RelativeLayout contentLayout;
        private LinearLayout moneyLayout;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.mMyOrderItemLLContent);
            goodsImage = (SimpleDraweeView) itemView.findViewById(R.id.mMyOrderItemIV);
            goodsNameText = (TextView) itemView.findViewById(R.id.mMyOrderItemTVContent);

            moneyLayout = (LinearLayout) itemView.findViewById(R.id.mMyOrderItemLLMoney);
            payMoneyText = (TextView) itemView.findViewById(R.id.mMyOrderItemTVPayMoney);

            agoMoneyText = (TextView) itemView.findViewById(R.id.mMyOrderItemTVAgoMoney);
            amountText = (TextView) itemView.findViewById(R.id.mMyOrderItemTVAMount);

        }
    }
}
