/*
 * Backs an adapter view listing saved search history entries, each row showing the entry's title.
 * Rows are reused through convertView, with the view holder stored as the view's tag.
 * setHistoryList must be called before getCount is used.
 */
package app.ui.sort;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltevex.xinhunbaoapp.Model.DB.LocalHistory;
import com.taltevex.xinhunbaoapp.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<LocalHistory> historyList;

	public SearchHistoryAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public List<LocalHistory> getHistoryList() {
		return historyList;
	}

	public void setHistoryList(List<LocalHistory> historyList) {
		this.historyList = historyList;
	}

	@Override
	public int getCount() {
		return historyList.size();
	}

	@Override
	public Object getItem(int position) {
		return getHistory(position);
	}

	public LocalHistory getHistory(int position) {
		return historyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryViewHolder holder;

		if (convertView == null) {
			// A null root means the row layout's own layout params are not applied from the
			// parent.
			convertView = inflater.inflate(R.layout.item_search_history, null);
			holder = new HistoryViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			// Reused rows already carry their holder in the tag, so no view lookups by id are
			// repeated.
			holder = (HistoryViewHolder) convertView.getTag();
		}

		LocalHistory history = getHistory(position);
		bindHistory(history, holder);

		return convertView;
	}

	protected class HistoryViewHolder {

		private TextView titleView;

		public HistoryViewHolder(View itemView) {
			titleView = (TextView) itemView.findViewById(R.id.sSearchHistoryItemTV);
		}
	}

	private void bindHistory(LocalHistory history, HistoryViewHolder holder) {
		holder.titleView.setText(history.getTitle());
	}
}
