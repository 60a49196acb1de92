/*
 * Robolectric tests for search and search results against a fresh Backend. The search screen shows
 * hot tags from the Backend and a local history of earlier searches. A tag, a typed word or a
 * history row each open SearchResultActivity with the word as the "word" extra. The results screen
 * loads goods 10 at a time, stops at a short page, reloads on pull and opens a goods page in
 * CommonURLActivity.
 */
package com.taltevex.xinhunbaoapp.Activity.Search;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltevex.xinhunbaoapp.Activity.Common.CommonURLActivity;
import com.taltevex.xinhunbaoapp.Activity.Sort.ListGestures;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.TestHelp;
import com.taltevex.xinhunbaoapp.Widget.Load.LoadingFooter;
import com.taltevex.xinhunbaoapp.Widget.Load.RecyclerViewStateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search screen (hot tags, local history, the search box) and the search results.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void aTagOrATypedWordOpensTheResultsAndAnEmptyBoxGetsAHint() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        GridView tags = search.findViewById(R.id.sSearchTagGV);
        // The tags arrive from the Backend, so the grid is awaited until all 6 are bound.
        TestHelp.await(() -> tags.getChildCount() == 6);
        assertEquals("钻戒", ((TextView) tags.getChildAt(0)).getText().toString());

        // The tag at position 1 opens the results for that tag.
        tags.performItemClick(tags.getChildAt(1), 1, 1);
        assertOpensResults(search, "婚纱");

        EditText box = search.findViewById(R.id.sToolBarETSearch);
        // A box of spaces counts as empty: a hint toast and no new screen.
        box.setText(" ");
        search.findViewById(R.id.sToolBarTVSearch).performClick();
        assertEquals(search.getString(R.string.search_empty_hint), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        box.setText("对戒");
        search.findViewById(R.id.sToolBarTVSearch).performClick();
        assertOpensResults(search, "对戒");
    }

    @Test
    public void aNewSearchScreenShowsTheHistoryAndARowSearchesAgain() {
        // Searches made in one instance show in a new instance, newest first, so history outlives
        // the activity.
        SearchActivity first = Robolectric.buildActivity(SearchActivity.class).setup().get();
        first.performSearch("婚纱");
        first.performSearch("对戒");

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView history = search.findViewById(R.id.sSearchHistoryLV);
        TestHelp.await(() -> history.getChildCount() == 2);
        assertEquals("对戒", ((TextView) history.getChildAt(0)).getText().toString());
        assertEquals("婚纱", ((TextView) history.getChildAt(1)).getText().toString());

        // A history row fills the box with its word and searches it again.
        history.performItemClick(history.getChildAt(1), 1, 1);
        assertEquals("婚纱", ((EditText) search.findViewById(R.id.sToolBarETSearch)).getText().toString());
        assertOpensResults(search, "婚纱");
    }

    @Test
    public void aWordFoundShowsItsGoodsPageByPageRefreshesAndOpensAGoods() {
        // The word has 12 goods: 10 on the first page, 2 on the second, then the end.
        SearchResultActivity results = openResults("钻戒");   // 12 goods
        TestHelp.await(() -> results.itemCount == 10);
        assertEquals("钻戒", ((EditText) results.findViewById(R.id.sToolBarETSearch)).getText().toString());

        ListGestures.scrollToEnd(results.recyclerView);
        TestHelp.await(() -> results.goods.size() == 12);
        ListGestures.scrollToEnd(results.recyclerView);
        assertEquals(LoadingFooter.State.TheEnd, RecyclerViewStateUtils.getFooterViewState(results.recyclerView));

        TestHelp.pullDown(results.findViewById(R.id.ssrGoodsPullRV));
        TestHelp.await(() -> results.goods.size() == 10);
        // Only three search calls were made (page one, page two, the reload), so reaching the end
        // sent no extra request.
        assertEquals(Arrays.asList("app/search", "app/search", "app/search"), Backend.calls("app/search"));

        TestHelp.await(() -> results.recyclerView.findViewHolderForAdapterPosition(1) != null);
        // The row at adapter position 1 opens the Backend page of goods g002.
        results.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.hWidgetItem).performClick();
        Intent web = shadowOf(results).getNextStartedActivity();
        assertEquals(CommonURLActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Backend.baseUrl() + "page/goods/g002", web.getStringExtra("URLSTR"));
    }

    @Test
    public void aWordFoundNowhereReplacesThePlaceholdersWithAnEmptyList() {
        SearchResultActivity results = openResults("火箭");
        TestHelp.await(() -> results.goods.isEmpty());
        // With nothing found the adapter ends with zero items.
        assertEquals(0, results.recyclerView.getAdapter().getItemCount());
    }

    /**
     * The word goes in the "word" extra, the key the search screen uses.
     */
    private static SearchResultActivity openResults(String word) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("word", word);
        return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    }

    private static void assertOpensResults(SearchActivity search, String word) {
        // Takes the next started intent off the queue, so each call checks only the newest search.
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(word, intent.getStringExtra("word"));
    }
}
