/*
 * Lets the user search training classes by name and shows the results in a paged list with
 * pull-to-refresh and load-more. A search click, a refresh and a load-more each set the shared
 * page counter and call getPxList, which posts the current keyWord and page and fills the adapter
 * when the reply arrives. Page 1 replaces the list while later pages append, and replies for a
 * page that is no longer current are dropped. An empty first page or a null parsed list shows the
 * no-data image in place of the list.
 */
package com.example.trainclass.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.module.common.base.BaseActivity;
import com.example.module.common.bean.User;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.module.common.widget.SearchEditText;
import com.example.trainclass.Constants;
import com.example.trainclass.R;
import com.example.trainclass.adapter.SearchAdapter;
import com.example.trainclass.bean.PxbInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PXBSearchActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private RelativeLayout         mySearchBackRl;               //返回键
    private EasyRecyclerView       noticeErv;                //通知
    private ImageView              noDataIv;                 //没有数据图标

    private SearchEditText         searchET;                 //搜索框
    private SearchAdapter adapter; //适配器

    /**
     * Shared by search, refresh, load-more and the reply handlers; the handlers compare it with
     * the page they asked for.
     */
    private int    page    = 1; //页码
    /**
     * Set by the search box; refresh and load-more reuse the last value.
     */
    private String keyWord = ""; //关键词
    private Context mContext;
    AlertDialog alertDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_px);
        // Kept for the 401 dialog, which is built inside the HTTP callback where this refers to
        // the callback.
        mContext=this;
        initViews();
        // Must follow initViews, since it attaches listeners to views found there.
        initOnListener();


    }

    private void initViews() {
        noDataIv = findViewById(R.id.noDataIv);
        mySearchBackRl = findViewById(R.id.mySearchBackRl);
        searchET = findViewById(R.id.searchET);
        searchET.setMiddle(false);
        noticeErv = findViewById(R.id.noticeErv);
        noticeErv.setRefreshListener(this);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        noticeErv.setLayoutManager(linearLayoutManager);
        adapter = new SearchAdapter(this);
        adapter.setNoMore(R.layout.layout_load_no_more);
        noticeErv.setAdapter(adapter);
        // The activity is the load-more listener, so reaching the end of the list calls
        // onLoadMore, with the adapter showing the given footer layouts.
        noticeErv.setOnLoadMoreListener(R.layout.layout_load_more_common, adapter, this);
        // Until the first search only the no-data image shows.
        noDataIv.setVisibility(View.VISIBLE);
        noticeErv.setVisibility(View.GONE);
    }

    public void initOnListener() {
        mySearchBackRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchET.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(String strSearch) {
                // keyWord is overwritten before the empty check, so after an empty submit a
                // refresh searches with an empty TrainName.
                keyWord = strSearch;
                if (keyWord.equals("")) {
                    ToastUtils.showLongToast("请输入搜索内容");
                    return;
                }
                // A new search restarts at page 1 so its reply clears the old results.
                page = 1;
                noticeErv.setRefreshing(true);
                getPxList();
            }

            @Override
            public void onClearSearchClick() {
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        getPxList();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; onFailure steps it back if this request fails.
        page++;
        getPxList();
    }

    /*获取培训班列表*/
    public void getPxList() {
        String url = Constants.GET_TRAIN_CLASS;
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", "" + User.getInstance().getSign());
        Map<String, String> params = new HashMap<>();
        params.put("JoinStatus", "");
        params.put("TrainName", keyWord);
        params.put("Page", "" + page);
        params.put("Rows", "10");
        // Captured so the reply can tell whether page moved on meanwhile: load-more sets page to
        // 3, a refresh then sets it to 1, and the page-3 reply is dropped.
        final int requestPage = page;
        OkHttpUtil.Builder().build(this).doPostAsync(HttpInfo.Builder().setUrl(url).addHeads(map).addParams(params).build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws Exception {
                // The answer to a page that is no longer asked for (a refresh came meanwhile) is
                // dropped.
                if (requestPage != page) {
                    return;
                }
                String result = info.getRetDetail();
                JSONObject jsonObject = new JSONObject(result);

                String type = jsonObject.optString("Type");

                // A 401 Type shows the dialog from AlertDialogUtils and leaves the list as it is;
                // the returned dialog is stored so onDestroy can dismiss it.
                if ("401".equals(type)) {
                    alertDialog = AlertDialogUtils.show401Dialog(alertDialog, mContext, true);
                    return;
                }

                // Any other Type is read as a normal reply; getJSONObject throws if Data is
                // missing.
                JSONObject object = jsonObject.getJSONObject("Data");
                JSONArray jsonArray = object.getJSONArray("List");
                List<PxbInfo> pxbInfos = JsonUitl.stringToList(jsonArray.toString(), PxbInfo.class);
                if (pxbInfos == null) {
                    noDataIv.setVisibility(View.VISIBLE);
                    noticeErv.setVisibility(View.GONE);
                } else {
                    noDataIv.setVisibility(View.GONE);
                    noticeErv.setVisibility(View.VISIBLE);
                    // The guard above ensures page still equals requestPage here.
                    if (page == 1) {
                        adapter.clear();
                        // An empty first page shows the no-data image; addAll still runs with the
                        // empty list.
                        if (pxbInfos.size() == 0) {
                            noDataIv.setVisibility(View.VISIBLE);
                            noticeErv.setVisibility(View.GONE);
                        }
                    }
                    adapter.addAll(pxbInfos);
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // Shows the list's error view and a short toast. A failed later page is asked
                // for again on the next load.
                if (requestPage == page && page > 1) {
                    // For example, a failed page 3 sets page back to 2, so the next load-more asks
                    // for 3 again; a failed page 1 stays at 1.
                    page--;
                }
                // The error view is shown even when the failed request was for a page that is no
                // longer current.
                noticeErv.showError();
                ToastUtils.showShortToast("网络链接失败");
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window.
        if(alertDialog!=null && alertDialog.isShowing()){
            alertDialog.dismiss();
        }
    }
}
