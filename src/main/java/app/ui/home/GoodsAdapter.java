/*
 * Supplies goods cards to a RecyclerView: each row is inflated from the goods item layout and
 * bound to the list entry at its position with image, name and price. setGoodsList must run before
 * the view asks for the count, and each bound card reports its position through a
 * GoodsClickListener to itemClickListener.
 */
package app.ui.home;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taltevex.xinhunbaoapp.Model.Entity.Home.GoodsEntity;
import com.taltevex.xinhunbaoapp.R;

import java.util.List;

import app.base.IntValueListener;

public class GoodsAdapter extends RecyclerView.Adapter {

	private Context context;
	private List<GoodsEntity.GoodsBean> goodsList;
	/**
	 * Left package-private so GoodsClickListener can read it on a tap.
	 */
	IntValueListener itemClickListener;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
		bindItem((GoodsViewHolder) holder, pos);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemHolder(parent, viewType);
	}

	public GoodsAdapter(Context context) {
		this.context = context;
	}

	public List<GoodsEntity.GoodsBean> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<GoodsEntity.GoodsBean> goodsList) {
		this.goodsList = goodsList;
	}

	public IntValueListener getItemClickListener() {
		return itemClickListener;
	}

	public void setItemClickListener(IntValueListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/**
	 * Appends and notifies only the new tail, so rows already bound keep their positions; addAll
	 * returns false for an empty batch, which skips the notice. Example: 10 items plus 5 new gives
	 * range (10, 5).
	 */
	public void addGoods(List<GoodsEntity.GoodsBean> newGoodsList) {
		int newStartIndex = goodsList.size();
		boolean isSuccess = goodsList.addAll(newGoodsList);
		if (isSuccess) {
			notifyItemRangeInserted(newStartIndex, newGoodsList.size());
		}
	}

	protected class GoodsViewHolder extends RecyclerView.ViewHolder {

		private CardView cardView;
		private SimpleDraweeView imageView;
		private TextView nameView;
		private TextView priceView;

		public GoodsViewHolder(View itemView) {
			super(itemView);
			cardView = (CardView) itemView.findViewById(R.id.hWidgetItem);
			imageView = (SimpleDraweeView) itemView.findViewById(R.id.hGoodsItemIV);
			nameView = (TextView) itemView.findViewById(R.id.hGoodsItemTVName);
			priceView = (TextView) itemView.findViewById(R.id.hGoodsItemTVPrice);
		}
	}

	public GoodsViewHolder createItemHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_home_goods, parent, false);
		return new GoodsViewHolder(itemView);
	}

	public void bindItem(GoodsViewHolder holder, int pos) {
		holder.imageView.setImageURI(Uri.parse(goodsList.get(pos).getOriginal_img()));
		holder.nameView.setText(goodsList.get(pos).getGoods_name());
		// The price gets a yen sign prefix, so a shop price of 99 shows as ¥99.
		holder.priceView.setText("¥" + goodsList.get(pos).getShop_price());
		// A fresh listener on each bind keeps the reported position matched to the row's current
		// binding after recycling.
		holder.cardView.setOnClickListener(new GoodsClickListener(this, pos));
	}

	@Override
	public int getItemCount() {
		return goodsList.size();
	}

}
