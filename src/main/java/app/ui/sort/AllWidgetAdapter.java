/*
 * Shows every category as a card with its name and a nested four-column grid of its children. For
 * each bound row it builds a fresh AllWidgetChildAdapter over that category's child list and wires
 * child taps to an AllWidgetClickListener, which knows the row position and opens the result
 * screen. context and categoryList stay package-private because that listener reads them.
 */
package app.ui.sort;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltevex.xinhunbaoapp.Model.Entity.Home.AllWidgetEntity;
import com.taltevex.xinhunbaoapp.R;

import java.util.List;

public class AllWidgetAdapter extends RecyclerView.Adapter {

	Context context;
	List<AllWidgetEntity.CateListBean> categoryList;
	/**
	 * Holds only the manager from the most recent bind; each bind replaces it.
	 */
	private GridLayoutManager layoutManager;
	private AllWidgetChildAdapter childAdapter;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((AllWidgetViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemHolder(parent, viewType);
	}

	public AllWidgetAdapter(Context context) {
		this.context = context;
	}

	public List<AllWidgetEntity.CateListBean> getCategoryList() {
		return categoryList;
	}

	public void setCategoryList(List<AllWidgetEntity.CateListBean> categoryList) {
		this.categoryList = categoryList;
	}

	/**
	 * Appends to the set list and notifies only the added range, so a batch of 2 after 6 rows
	 * inserts range (6, 2); an empty batch makes addAll return false and no notice is sent.
	 */
	public void addCategories(List<AllWidgetEntity.CateListBean> newCategoryList) {
		int newStartIndex = categoryList.size();
		boolean isSuccess = categoryList.addAll(newCategoryList);
		if (isSuccess) {
			notifyItemRangeInserted(newStartIndex, newCategoryList.size());
		}
	}

	protected class AllWidgetViewHolder extends RecyclerView.ViewHolder {

		private TextView titleView;
		private RecyclerView childRecycler;
		private CardView cardView;

		public AllWidgetViewHolder(View itemView) {
			super(itemView);
			cardView = (CardView) itemView.findViewById(R.id.sAllWidgetCV);
			titleView = (TextView) itemView.findViewById(R.id.sAllWidgetTV);
			childRecycler = (RecyclerView) itemView.findViewById(R.id.sAllWidgetRV);
		}
	}

	public AllWidgetViewHolder createItemHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_sort_allwidget, parent, false);
		return new AllWidgetViewHolder(itemView);
	}

	public void bindItem(AllWidgetViewHolder holder, int position) {
		holder.titleView.setText(categoryList.get(position).getName());
		bindChildRecycler(holder, position);
	}

	@Override
	public int getItemCount() {
		return categoryList.size();
	}

	private void bindChildRecycler(AllWidgetViewHolder holder, int position) {
		// A new child adapter is created on each bind so a recycled card never keeps the previous
		// category's children.
		childAdapter = new AllWidgetChildAdapter(context);
		childAdapter.setChildList(categoryList.get(position).getChild());
		childAdapter.setItemClickListener(new AllWidgetClickListener(this, position));
		holder.childRecycler.setAdapter(childAdapter);
		layoutManager = new GridLayoutManager(context, 4);
		holder.childRecycler.setLayoutManager(layoutManager);
		// Turning off nested scrolling keeps the inner grid from scrolling by itself, so the outer
		// list handles the gesture.
		holder.childRecycler.setNestedScrollingEnabled(false);
	}
}
