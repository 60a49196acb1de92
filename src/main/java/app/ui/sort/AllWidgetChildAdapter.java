/*
 * Fills one category's nested grid with its child categories, each shown as image and name from
 * the child item layout. The parent AllWidgetAdapter sets the child list and an
 * AllWidgetClickListener before attaching it; a tap on an item goes through
 * AllWidgetChildClickListener, which passes the item's position in this child list to that
 * listener.
 */
package app.ui.sort;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taltevex.xinhunbaoapp.Model.Entity.Home.AllWidgetEntity;
import com.taltevex.xinhunbaoapp.R;

import java.util.List;

import app.base.IntValueListener;

public class AllWidgetChildAdapter extends RecyclerView.Adapter {

	private Context context;
	private List<AllWidgetEntity.CateListBean.ChildBean> childList;
	/**
	 * Package-private so AllWidgetChildClickListener can read it; it may be null, which that
	 * listener checks.
	 */
	IntValueListener itemClickListener;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
		bindItem((AllWidgetChildViewHolder) holder, pos);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemHolder(parent, viewType);
	}

	public AllWidgetChildAdapter(Context context) {
		this.context = context;
	}

	public List<AllWidgetEntity.CateListBean.ChildBean> getChildList() {
		return childList;
	}

	public void setChildList(List<AllWidgetEntity.CateListBean.ChildBean> childList) {
		this.childList = childList;
	}

	public IntValueListener getItemClickListener() {
		return itemClickListener;
	}

	public void setItemClickListener(IntValueListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/**
	 * Appends to the set list and notifies only the new tail; e.g. 4 children plus 2 inserts range
	 * (4, 2), and an empty batch sends no notice because addAll returns false.
	 */
	public void addChildren(List<AllWidgetEntity.CateListBean.ChildBean> newChildList) {
		int newStartIndex = childList.size();
		boolean isSuccess = childList.addAll(newChildList);
		if (isSuccess) {
			notifyItemRangeInserted(newStartIndex, newChildList.size());
		}
	}

	protected class AllWidgetChildViewHolder extends RecyclerView.ViewHolder {

		private SimpleDraweeView imageView;
		private TextView titleView;
		private LinearLayout itemLayout;

		public AllWidgetChildViewHolder(View itemView) {
			super(itemView);
			itemLayout = (LinearLayout) itemView.findViewById(R.id.sAllWidgetItem);
			imageView = (SimpleDraweeView) itemView.findViewById(R.id.sAllWidgetItemIV);
			titleView = (TextView) itemView.findViewById(R.id.sAllWidgetItemTV);
		}
	}

	/**
	 * Inflates against the parent for its layout params without attaching; RecyclerView adds the
	 * view.
	 */
	public AllWidgetChildViewHolder createItemHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_sort_allwidget_content, parent, false);
		return new AllWidgetChildViewHolder(itemView);
	}

	public void bindItem(AllWidgetChildViewHolder holder, int position) {
		// The image view loads from the parsed child image string.
		holder.imageView.setImageURI(Uri.parse(childList.get(position).getCat_img()));
		holder.titleView.setText(childList.get(position).getCat_name());
		// Rebuilt on each bind so the listener reports the position currently bound to this
		// recycled view.
		holder.itemLayout.setOnClickListener(new AllWidgetChildClickListener(this, position));
	}

	@Override
	public int getItemCount() {
		return childList.size();
	}
}
