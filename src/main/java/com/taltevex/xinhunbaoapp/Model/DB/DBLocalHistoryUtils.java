/*
 * Reads and writes LocalHistory rows through ActiveAndroid's query builders, matching rows by
 * historyId and ordering them by clicktime. The query methods store their result in
 * mLocalHistoryList as well as returning it. updateLocalHistoryList reloads that list in
 * click-time order and hands it to the adapter. Only an instance built with the adapter
 * constructor can refresh the adapter; the no-argument constructor leaves it null.
 */
package com.taltevex.xinhunbaoapp.Model.DB;

import app.ui.sort.SearchHistoryAdapter;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作
 */
public class DBLocalHistoryUtils {
    /**
     * Holds the result of the most recent query; each query replaces it rather than adding to it.
     */
    private List<LocalHistory> mLocalHistoryList = new ArrayList<>();
    private SearchHistoryAdapter mItemSearchHistoryAdapter; //搜索历史适配器

    public DBLocalHistoryUtils() {

    }

    public DBLocalHistoryUtils(SearchHistoryAdapter mItemSearchHistoryAdapter) {
        this.mItemSearchHistoryAdapter = mItemSearchHistoryAdapter;
    }

    /**
     * 查询数据 from 需要导入 com.activeandroid.query.From;
     * 找到该历史记录Id
     *
     * where函数进行条件获取，execute()函数执行返回所查询到的记录
     */
    public List<LocalHistory> queryInfoLocalHistory(int historyId){

        From from = new Select().from(LocalHistory.class);
        from.where("historyId = ?",historyId);

        mLocalHistoryList = from.execute();

        return mLocalHistoryList;
    }

    /**
     * 修改单条数据
     *
     */
    public void updateInfoLocalHistory(int historyId,String newLocalHistoryName){
        new Update(LocalHistory.class).set("title = ?",newLocalHistoryName)
                .where("historyId = ?",historyId)
                .execute();
    }


    /**
     * 删除单条数据
     * @param historyId
     */
    public void deleteInfoLocalHistory(int historyId){
        From  from = new Delete().from(LocalHistory.class);
        from.where("historyId = ?",historyId);

        from.execute();
    }

    /**
     * 删除所有数据
     */
    public void deleteAllLocalHistory(){
        new Delete().from(LocalHistory.class).execute();
    }


    /**
     * 查询所有数据，按点击时间倒序
     */
    public  List<LocalHistory> queryAllLocalHistory(){

        // Sorted newest click first; for example, clicktimes 5, 9 and 7 come back as 9, 7 and 5.
        mLocalHistoryList = new Select().from(LocalHistory.class).orderBy("clicktime DESC").execute();

        return  mLocalHistoryList;
    }

    /**
     * 更新历史记录
     */
    public void updateLocalHistoryList(){
        queryAllLocalHistory();
        mItemSearchHistoryAdapter.setHistoryList(mLocalHistoryList);
        mItemSearchHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * 插入一条数据
     * LocalHistory自带参数 -->
     *    id,historyId,title,type,param,clicktime
     */
    public void insertLocalHistory(int historyId,String title,String type,String param,long clicktime){

        LocalHistory mLocalHistory = new LocalHistory();

        mLocalHistory.setHistoryId(historyId);
        mLocalHistory.setTitle(title);
        mLocalHistory.setType(type);
        mLocalHistory.setParam(param);
        mLocalHistory.setClicktime(clicktime);

        mLocalHistory.save();
    }

    /**
     * 在事务中保存1000条记录
     */
    public void saveLotsLocalHistory(){
        // All 1000 saves share one transaction, with ids 0 to 999 titled "记录" plus the id and the
        // same clicktime; the rows commit only because setTransactionSuccessful runs before
        // endTransaction.
        ActiveAndroid.beginTransaction(); //开始事务

        for (int i = 0; i<1000;i++){
            LocalHistory mLocalHistory = new LocalHistory();

            mLocalHistory.setHistoryId(i);
            mLocalHistory.setTitle("记录" + i);
            mLocalHistory.setClicktime(123126);
            mLocalHistory.save();
        }

        ActiveAndroid.setTransactionSuccessful();  //设置事务为成功
        ActiveAndroid.endTransaction();  //结束事务
    }

}
