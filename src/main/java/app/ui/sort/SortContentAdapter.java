/*
 * Shows each sort category as an image, a name and a nested three-column grid of its children.
 * Every bound row gets a fresh SortChildAdapter over that category's child list, with a
 * SortItemClickListener that knows the row position; a child tap goes through
 * SortChildClickListener to that listener, which opens the result screen. context and categoryList
 * stay package-private because SortItemClickListener reads them.
 */
package app.ui.sort;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taltevex.xinhunbaoapp.Model.Entity.Sort.SortFragmentEntity;
import com.taltevex.xinhunbaoapp.R;

import java.util.List;

public class SortContentAdapter extends RecyclerView.Adapter {

	Context context;
	List<SortFragmentEntity.CateListBean> categoryList;
	/**
	 * Only the manager from the latest bind is kept here; each bind replaces it.
	 */
	private GridLayoutManager layoutManager;
	private SortChildAdapter childAdapter;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
		bindItem((SortContentViewHolder) holder, pos);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemHolder(parent, viewType);
	}

	public SortContentAdapter(Context context) {
		this.context = context;
	}

	public List<SortFragmentEntity.CateListBean> getCategoryList() {
		return categoryList;
	}

	public void setCategoryList(List<SortFragmentEntity.CateListBean> categoryList) {
		this.categoryList = categoryList;
	}

	/**
	 * Appends and notifies only the new range: 5 categories plus 2 inserts range (5, 2); an empty
	 * batch sends no notice since addAll returns false.
	 */
	public void addCategories(List<SortFragmentEntity.CateListBean> newCategoryList) {
		int newStartIndex = categoryList.size();
		boolean isSuccess = categoryList.addAll(newCategoryList);
		if (isSuccess) {
			notifyItemRangeInserted(newStartIndex, newCategoryList.size());
		}
	}

	protected class SortContentViewHolder extends RecyclerView.ViewHolder {

		private SimpleDraweeView imageView;
		private TextView titleView;
		private RecyclerView childRecycler;

		public SortContentViewHolder(View itemView) {
			super(itemView);
			imageView = (SimpleDraweeView) itemView.findViewById(R.id.sItemIV);
			titleView = (TextView) itemView.findViewById(R.id.sItemTV);
			childRecycler = (RecyclerView) itemView.findViewById(R.id.sItemRV);
		}
	}

	public SortContentViewHolder createItemHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_sort_content, parent, false);
		return new SortContentViewHolder(itemView);
	}

	public void bindItem(SortContentViewHolder holder, int position) {
		// The image view loads from the parsed category sort image string.
		holder.imageView.setImageURI(Uri.parse(categoryList.get(position).getSort_img()));
		holder.titleView.setText(categoryList.get(position).getCat_name());
		bindChildRecycler(holder, position);
	}

	@Override
	public int getItemCount() {
		return categoryList.size();
	}

	private void bindChildRecycler(SortContentViewHolder holder, int position) {
		// Building a new child adapter on each bind keeps a recycled row from showing the previous
		// category's children.
		childAdapter = new SortChildAdapter(context);
		childAdapter.setChildList(categoryList.get(position).getChild());
		childAdapter.setItemClickListener(new SortItemClickListener(this, position));
		holder.childRecycler.setAdapter(childAdapter);
		layoutManager = new GridLayoutManager(context, 3);
		holder.childRecycler.setLayoutManager(layoutManager);
		// Disabling nested scrolling lets the outer list take the scroll instead of the inner
		// grid.
		holder.childRecycler.setNestedScrollingEnabled(false);
	}


}
