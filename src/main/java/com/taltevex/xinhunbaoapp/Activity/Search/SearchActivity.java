/*
 * Search start screen built in onCreate: views are found, showLoading attaches every listener,
 * hideLoading requests hot tags from SearchPresenter, and restoreState creates the history adapter
 * and DB helper; onResume then reloads history. Results arrive through showTags, showFailure and
 * showMessage. The tag grid and history list are read back by position, so tagList and historyList
 * must stay in the same order as what their adapters show.
 */
package com.taltevex.xinhunbaoapp.Activity.Search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.contract.sort.SearchTagContract;
import app.mvp.BasePresenter;
import app.presenter.sort.SearchPresenter;
import app.ui.sort.SearchHistoryAdapter;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Main.Base.BaseActivity;
import com.taltevex.xinhunbaoapp.Model.DB.DBLocalHistoryUtils;
import com.taltevex.xinhunbaoapp.Model.DB.LocalHistory;
import com.taltevex.xinhunbaoapp.Model.Entity.Sort.SearchTag;
import com.taltevex.xinhunbaoapp.Model.Entity.Sort.SearchTagEntity;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面：热门标签（app/hotsearch）、本地搜索历史、搜索框。
 * 点击标签、历史记录或搜索按钮都经 performSearch 打开 SearchResultActivity（extra "word"）。
 */
public class SearchActivity extends BaseActivity implements SearchTagContract.SearchTagView {

    private ImageView backButton;
    private TextView searchButton;
    private GridView tagGridView;
    private ListView historyListView;

    /**
     * Replaced by showTags; the grid builds its words from this list in the same order, so a grid
     * position indexes it directly.
     */
    private List<SearchTag.DataEntity.HotSearchEntity> tagList = new ArrayList<>();

    /**
     * 本地搜索历史，最新在前；SearchHistoryItemClickListener 按位置读取
     */
    List<LocalHistory> historyList = new ArrayList<>();
    int selectedPosition;

    /**
     * Made in restoreState around historyList; showHistory takes the list back from it after each
     * reload.
     */
    private SearchHistoryAdapter historyAdapter;
    private DBLocalHistoryUtils dbLocalHistoryUtils;

    @Override
    protected BasePresenter createPresenter() {
        // initPresenter's SearchPresenter return type is what the cast in hideLoading relies on.
        return initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Order matters: views must exist before showLoading sets listeners on them, and
        // restoreState must create the history helpers before performSearch or onResume use them.
        initListeners();
        showLoading();
        hideLoading();
        restoreState(savedInstanceState);
    }

    protected SearchPresenter initPresenter() {
        return new SearchPresenter();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        backButton = (ImageView) findViewById(R.id.sToolBarIVBack);
        searchButton = (TextView) findViewById(R.id.sToolBarTVSearch);
        tagGridView = (GridView) findViewById(R.id.sSearchTagGV);
        historyListView = (ListView) findViewById(R.id.sSearchHistoryLV);
    }

    /**
     * Looked up on each call instead of kept in a field.
     */
    EditText getSearchEditText() {
        return (EditText) findViewById(R.id.sToolBarETSearch);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        historyListView.setOnItemClickListener(new SearchHistoryItemClickListener(this));
        tagGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tag words go straight to performSearch untrimmed, unlike text from the search
                // button.
                String words = tagList.get(position).getWords();
                getSearchEditText().setText(words);
                performSearch(words);
            }
        });
    }

    @Override
    public void hideLoading() {
        // After the base step, requests hot tags for the userId saved in SharedPreferences.
        super.hideLoading();
        ((SearchPresenter) presenter).loadSearchTags(SharedPreferencesUtil.getString(activity, "userId"));
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // The adapter is given the same, still empty historyList object; the DB helper gets the
        // adapter.
        historyAdapter = new SearchHistoryAdapter(this);
        historyAdapter.setHistoryList(historyList);
        historyListView.setAdapter(historyAdapter);
        dbLocalHistoryUtils = new DBLocalHistoryUtils(historyAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 每次回到本界面都重新读取历史记录
        showHistory();
    }

    private void showHistory() {
        // Reload first, then take the adapter's list back into historyList, so this field, the
        // adapter and the position-based history listener all see one list.
        dbLocalHistoryUtils.updateLocalHistoryList();
        historyList = historyAdapter.getHistoryList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sToolBarIVBack:
                this.finish();
                break;
            case R.id.sToolBarTVSearch:
                // Trimmed, so a box holding only spaces counts as empty and just shows the hint.
                performSearch(getSearchEditText().getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * 记入本地历史并打开搜索结果；空关键字只提示
     */
    void performSearch(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showToast(this, getString(R.string.search_empty_hint));
            return;
        }
        Logger.i("-----performSearch---" + keyword);
        // The new record's id is one past the current count, e.g. 3 entries give id 4; type and
        // param are empty and the time is the current millisecond clock.
        dbLocalHistoryUtils.insertLocalHistory(historyList.size() + 1, keyword, "", "", System.currentTimeMillis());
        // Refreshed at once so the next search computes its id from the updated list.
        showHistory();

        Bundle bundle = new Bundle();
        bundle.putString("word", keyword);
        startActivityForResultWithExtras(activity, SearchResultActivity.class, bundle);
    }

    @Override
    public void showTags(SearchTagEntity entity) {
        // Stored so the grid's click listener can map a position back to its tag.
        tagList = entity.getHot_search();
        List<String> words = new ArrayList<>();
        for (SearchTag.DataEntity.HotSearchEntity tag : tagList) {
            words.add(tag.getWords());
        }
        tagGridView.setAdapter(new ArrayAdapter<>(this, R.layout.item_search_history, R.id.sSearchHistoryItemTV, words));
    }

    @Override
    public void showFailure(SearchTagEntity entity) {
        Toast.makeText(activity, entity.getInfo(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
