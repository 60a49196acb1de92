/*
 * Supplies category tiles to a RecyclerView: each row is inflated from the widget item layout and
 * shows the category image and name for its position. setCategoryList must be called before the
 * view asks for the count, and addCategories grows that same list. Taps on a tile go through
 * WidgetClickListener to itemClickListener with the tile's position.
 */
package app.ui.home;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taltevex.xinhunbaoapp.Model.Entity.Home.LoopWidgetEntity;
import com.taltevex.xinhunbaoapp.R;

import java.util.List;

import app.base.IntValueListener;

public class WidgetAdapter extends RecyclerView.Adapter {

	private Context context;
	private List<LoopWidgetEntity.CateListBean> categoryList;
	/**
	 * Package-private so WidgetClickListener can read it on a tap.
	 */
	IntValueListener itemClickListener;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
		bindItem((WidgetViewHolder) holder, pos);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemHolder(parent, viewType);
	}

	public WidgetAdapter(Context context) {
		this.context = context;
	}

	public List<LoopWidgetEntity.CateListBean> getCategoryList() {
		return categoryList;
	}

	public void setCategoryList(List<LoopWidgetEntity.CateListBean> categoryList) {
		this.categoryList = categoryList;
	}

	public IntValueListener getItemClickListener() {
		return itemClickListener;
	}

	public void setItemClickListener(IntValueListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/**
	 * Adds the batch after the current items and notifies only that range; addAll returns false
	 * for an empty batch, which sends no notice. Example: 8 categories plus 4 inserts range (8,
	 * 4).
	 */
	public void addCategories(List<LoopWidgetEntity.CateListBean> newCategoryList) {
		int newStartIndex = categoryList.size();
		boolean isSuccess = categoryList.addAll(newCategoryList);
		if (isSuccess) {
			notifyItemRangeInserted(newStartIndex, newCategoryList.size());
		}
	}

	protected class WidgetViewHolder extends RecyclerView.ViewHolder {

		private SimpleDraweeView imageView;
		private TextView nameView;
		private LinearLayout itemLayout;

		public WidgetViewHolder(View itemView) {
			super(itemView);
			itemLayout = (LinearLayout) itemView.findViewById(R.id.hWidgetItem);
			imageView = (SimpleDraweeView) itemView.findViewById(R.id.hWidgetItemIV);
			nameView = (TextView) itemView.findViewById(R.id.hWidgetItemTV);
		}
	}

	public WidgetViewHolder createItemHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_home_widget, parent, false);
		return new WidgetViewHolder(itemView);
	}

	public void bindItem(WidgetViewHolder holder, int position) {
		// The image view loads from the parsed category image string.
		holder.imageView.setImageURI(Uri.parse(categoryList.get(position).getCat_img()));
		holder.nameView.setText(categoryList.get(position).getCat_name());
		// The listener sits on the whole item layout, so a tap anywhere on the tile counts; it is
		// rebuilt per bind to carry the current position.
		holder.itemLayout.setOnClickListener(new WidgetClickListener(this, position));
	}

	@Override
	public int getItemCount() {
		return categoryList.size();
	}
}
