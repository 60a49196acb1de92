/*
 * Search tag contract: loadSearchTags sends the userId, and the view shows the tags, a status
 * message, or the entity on failure.
 */
package app.contract.sort;

import com.taltevex.xinhunbaoapp.Model.Entity.Sort.SearchTagEntity;

public class SearchTagContract {
    public interface Presenter{
        void loadSearchTags(String userId);
    }

    public interface SearchTagView{
        void showTags(SearchTagEntity model); // 展示搜索标签数据
        void showMessage(String message);   //状态提示
        void showFailure(SearchTagEntity model);
    }
}
