/*
 * Lists one sort category's children as text items in a nested grid. The parent SortContentAdapter
 * sets the child list and a SortItemClickListener before attaching it; tapping an item's layout
 * goes through SortChildClickListener, which passes the item's position in this child list to that
 * listener.
 */
package app.ui.sort;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltevex.xinhunbaoapp.Model.Entity.Sort.SortFragmentEntity;
import com.taltevex.xinhunbaoapp.R;

import java.util.List;

import app.base.IntValueListener;

public class SortChildAdapter extends RecyclerView.Adapter {

	private Context context;
	private List<SortFragmentEntity.CateListBean.ChildBean> childList;
	/**
	 * Package-private so SortChildClickListener can read it; it may stay null, which that listener
	 * checks.
	 */
	IntValueListener itemClickListener;
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
		bindItem((SortChildViewHolder) holder, pos);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemHolder(parent, viewType);
	}

	public SortChildAdapter(Context context) {
		this.context = context;
	}

	public List<SortFragmentEntity.CateListBean.ChildBean> getChildList() {
		return childList;
	}

	public void setChildList(List<SortFragmentEntity.CateListBean.ChildBean> childList) {
		this.childList = childList;
	}
	public IntValueListener getItemClickListener() {
		return itemClickListener;
	}

	public void setItemClickListener(IntValueListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/**
	 * Appends to the set list and notifies only the added range; e.g. 6 children plus 3 inserts
	 * range (6, 3), and an empty batch sends no notice because addAll returns false.
	 */
	public void addChildren(List<SortFragmentEntity.CateListBean.ChildBean> newChildList) {
		int newStartIndex = childList.size();
		boolean isSuccess = childList.addAll(newChildList);
		if (isSuccess) {
			notifyItemRangeInserted(newStartIndex, newChildList.size());
		}
	}

	protected class SortChildViewHolder extends RecyclerView.ViewHolder {

		private TextView titleView;
		private LinearLayout itemLayout;

		public SortChildViewHolder(View itemView) {
			super(itemView);
			itemLayout = (LinearLayout) itemView.findViewById(R.id.sItemLLContent);
			titleView = (TextView) itemView.findViewById(R.id.sItemRVTV);

		}
	}

	/**
	 * Inflates against the parent for its layout params without attaching; RecyclerView adds the
	 * view itself.
	 */
	public SortChildViewHolder createItemHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_sort_content_item, parent, false);
		return new SortChildViewHolder(itemView);
	}

	public void bindItem(SortChildViewHolder holder, int position) {
		holder.titleView.setText(childList.get(position).getCat_name());
		// Rebuilt on each bind so a recycled item reports its current position.
		holder.itemLayout.setOnClickListener(new SortChildClickListener(this, position));
	}

	@Override
	public int getItemCount() {
		return childList.size();
	}

}
