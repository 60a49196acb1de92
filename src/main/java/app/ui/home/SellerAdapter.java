/*
 * Supplies seller cards to a RecyclerView, inflating each row from the seller item layout. The row
 * count comes from the seller list, which must be set through setSellerList before the view asks
 * for it. Binding sets the title and price text and gives each card a SellerClickListener that
 * reports its position to itemClickListener.
 */
package app.ui.home;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taltevex.xinhunbaoapp.Model.Entity.Home.Seller;
import com.taltevex.xinhunbaoapp.R;

import java.util.List;

import app.base.IntValueListener;

public class SellerAdapter extends RecyclerView.Adapter {

	private Context context;
	private List<Seller.DataEntity.SellerListEntity> sellerList;
	/**
	 * Package-private so SellerClickListener can read it on a tap.
	 */
	IntValueListener itemClickListener;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
		bindItem((SellerViewHolder) holder, pos);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemHolder(parent, viewType);
	}

	public SellerAdapter(Context context) {
		this.context = context;
	}

	public List<Seller.DataEntity.SellerListEntity> getSellerList() {
		return sellerList;
	}

	public void setSellerList(List<Seller.DataEntity.SellerListEntity> sellerList) {
		this.sellerList = sellerList;
	}

	public IntValueListener getItemClickListener() {
		return itemClickListener;
	}

	public void setItemClickListener(IntValueListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/**
	 * Appends to the set list and notifies only the new range; an empty batch makes addAll return
	 * false and sends no notice. With 4 sellers and 3 more, range (4, 3) is inserted.
	 */
	public void addSellers(List<Seller.DataEntity.SellerListEntity> newSellerList) {
		int newStartIndex = sellerList.size();
		boolean isSuccess = sellerList.addAll(newSellerList);
		if (isSuccess) {
			notifyItemRangeInserted(newStartIndex, newSellerList.size());
		}
	}

	protected class SellerViewHolder extends RecyclerView.ViewHolder {

		private CardView cardView;
		private SimpleDraweeView imageView;
		private TextView titleView;
		private TextView priceView;

		public SellerViewHolder(View itemView) {
			super(itemView);
			cardView = (CardView) itemView.findViewById(R.id.hSellerItem);
			imageView = (SimpleDraweeView) itemView.findViewById(R.id.hSellerItemIV);
			titleView = (TextView) itemView.findViewById(R.id.hSellerItemIVTV);
			priceView = (TextView) itemView.findViewById(R.id.hSellerItemTV);
		}
	}

	/**
	 * Inflates with the parent for its layout params but without attaching, since RecyclerView
	 * adds the view itself.
	 */
	public SellerViewHolder createItemHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_home_seller, parent, false);
		return new SellerViewHolder(itemView);
	}

	public void bindItem(SellerViewHolder holder, int pos) {
		holder.titleView.setText("甜心屋么么哒");
		holder.priceView.setText("甜心屋么么哒甜心屋么么哒甜心屋么么哒甜心屋么么哒甜心屋么么哒甜心屋么么哒");
		// A new listener per bind so a recycled card reports its current position.
		holder.cardView.setOnClickListener(new SellerClickListener(this, pos));
	}

	@Override
	public int getItemCount() {
		return sellerList.size();
	}

}
