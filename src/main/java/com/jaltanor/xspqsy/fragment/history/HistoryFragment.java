/*
 * Shows the saved conversion history as a paged list that fills on pull-to-refresh and grows on
 * load-more, reading ten rows per page from the local database. Every page loaded is checked for
 * entries still being processed (convertType 0). Their task ids go to the backend in one request.
 * Finished or failed tasks are written back to both the entry objects and their database rows, and
 * then the list is redrawn. mIndex holds the current page: refresh resets it to 0 and each
 * load-more advances it. SimpleRecyclerAdapter renders the rows and is given this fragment so it
 * can open files.
 */
package com.jaltanor.xspqsy.fragment.history;

import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jaltanor.core.fragment.BaseFragment;
import com.jaltanor.core.request.API;
import com.jaltanor.core.request.RequestParam;
import com.jaltanor.core.utils.ObjectUtils;
import com.jaltanor.core.utils.StringUtils;
import com.jaltanor.core.utils.XToastUtils;
import com.jaltanor.xspqsy.Constants;
import com.jaltanor.xspqsy.databinding.FragmentHistoryBinding;
import com.jaltanor.xspqsy.db.entity.HistoryConvertedResource;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xuexiang.xormlite.ZyxspqsyDataBaseRepository;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.List;
import java.util.stream.Collectors;

@Page(anim = CoreAnim.none)
public class HistoryFragment extends BaseFragment<FragmentHistoryBinding> {
    /**
     * Its queue is cleared in onDestroyView, so anything posted to it does not run after the view
     * is gone.
     */
    private Handler mHandler = new Handler();
    private boolean mEnableLoadMore;
    /**
     * Index of the last page loaded: 0 after a refresh, then 1, 2 and so on for each load-more.
     */
    private int mIndex = 0;

    private SimpleRecyclerAdapter mAdapter;

    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected void initViews() {
        WidgetUtils.initRecyclerView(binding.recyclerView);
        // The adapter keeps the activity, the context and this fragment, and hands the fragment to
        // FileUtils.openFile when a converted row is tapped.
        binding.recyclerView.setAdapter(mAdapter = new SimpleRecyclerAdapter(getActivity(), getContext(), this));
    }

    @Override
    public void onDestroyView() {
        // A null token matches every pending callback and message, so all of them are dropped
        // before the binding goes away.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    protected void initListeners() {
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // The query is posted on the refresh layout's view with a 200 ms delay, so it runs on the
        // main thread shortly after the refresh gesture starts.
        refreshLayout.getLayout().postDelayed(() -> refreshList(refreshLayout), 200);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(() -> loadMoreList(refreshLayout), 200);
    }

    private void refreshList(RefreshLayout refreshLayout) {
        // Refresh always restarts at page 0, so the next load-more asks for page 1.
        mIndex = 0;
        List<HistoryConvertedResource> historyConvertedResources = getHistoryConvertedResources(mIndex);
        // A null page, which getHistoryConvertedResources also returns after any exception, shows
        // the empty state and turns load-more off.
        if (ObjectUtils.isNull(historyConvertedResources)) {
            binding.llStateful.showEmpty();
            binding.refreshLayout.setEnableLoadMore(false);
        } else {
            mAdapter.refresh(historyConvertedResources);
            // Clears the no-more-data footer that an earlier finishLoadMoreWithNoMoreData may have
            // set, so paging works again after a refresh.
            binding.refreshLayout.resetNoMoreData();
            binding.llStateful.showContent();
            binding.refreshLayout.setEnableLoadMore(true);
        }
        // Reached on both branches, so the refresh spinner stops either way.
        refreshLayout.finishRefresh();
    }


    private void loadMoreList(RefreshLayout refreshLayout) {
        // The index advances before the query, so the first load-more after a refresh reads page
        // 1.
        mIndex++;
        List<HistoryConvertedResource> data = getHistoryConvertedResources(mIndex);
        if (ObjectUtils.isNull(data)) {
            XToastUtils.toast("没有更多数据了");
            // Shows the no-more-data footer, which blocks further load-more until refreshList
            // resets it.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mAdapter.loadMore(data);
            refreshLayout.finishLoadMore();
        }
    }

    public void autoRefresh() {
        // Starts the refresh animation from code, and the refresh listener then runs onRefresh
        // just as it does for a user pull.
        binding.refreshLayout.autoRefresh();
    }

    public List<HistoryConvertedResource> getHistoryConvertedResources(int pageIndex) {
        try {
            // Reads page pageIndex with 10 rows sorted on the convertTime column, then starts the
            // status check on those same entries before they are returned.
            List<HistoryConvertedResource> ls = ZyxspqsyDataBaseRepository.getInstance().getDataBase(HistoryConvertedResource.class).queryPage(pageIndex, 10L, "convertTime", false);
            this.getRunningTasks(ls);
            return ls;
        } catch (Exception e) {
            // A failure in the query or in starting the status check is logged and becomes a null
            // page.
            Log.e("HistoryFragment", "getHistoryConvertedResources", e);
        }
        return null;
    }

    // Doubles single quotes so a value can be embedded in a quoted SQL literal
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    private void getRunningTasks(List<HistoryConvertedResource> ls) {
        // Keeps only the task ids of entries still processing. For example, entries a (0), b (1)
        // and c (0) give [a, c], which is sent as "a,c".
        List<String> collect = ls.stream().filter(obj -> {
            return obj.getConvertType() == 0;
        }).map(HistoryConvertedResource::getTaskId).collect(Collectors.toList());

        if (ObjectUtils.nonNull(collect)) {
            String taskIds = StringUtils.join(collect, ",");
            // The callback changes both the entries in ls and their database rows, then redraws the
            // list on the main thread. ui is closed in finally so it is released even when the
            // request or parsing throws.
            API.backend(getContext(), ui -> {
                try {
                    RequestParam requestParam = new RequestParam();
                    requestParam.put("taskIds", taskIds);
                    JSONObject postBody = API.postBody(Constants.API_URL_RUNNING_TASKS, requestParam);
                    // If the response is invalid or has no data array, no entry changes, but the
                    // list is still redrawn below.
                    if (API.isValidResponse(postBody)) {
                        if (postBody.containsKey("data")) {
                            JSONArray data = postBody.getJSONArray("data");
                            if (ObjectUtils.nonNull(data)) {
                                for (int i = 0; i < data.size(); i++) {
                                    JSONObject jo = data.getJSONObject(i);
                                    String taskId = jo.getString("taskId");
                                    String downloadUrl = jo.getString("downloadUrl");
                                    int status = jo.getIntValue("status");
                                    // Status 2 marks a finished task: the matching entry becomes
                                    // convertType 2 and gets the download URL, which makes the
                                    // adapter show its download button.
                                    if (status == 2) {
                                        for (HistoryConvertedResource h : ls) {
                                            // The convertType == 0 check stops an entry that has
                                            // already moved on from being rewritten, even when its
                                            // task id appears twice in the response.
                                            if (ObjectUtils.nonNull(h.getTaskId()) && h.getTaskId().equals(taskId) && h.getConvertType() == 0) {
                                                h.setConvertType(2);
                                                h.setDownloadUrl(downloadUrl);
                                                try {
                                                    // The SQL matches on taskId, so every stored row
                                                    // with that task id changes, while only the entries
                                                    // of this page change in memory.
                                                    ZyxspqsyDataBaseRepository.getInstance().getDataBase(HistoryConvertedResource.class).updateDataBySQL("update history_converted_resource set convertType = 2 , downloadUrl = '" + escapeSql(downloadUrl) + "' where taskId = '" + escapeSql(taskId) + "'");
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    } else if (status == -1) {
                                        // Status -1 marks a failed task. Any other status leaves
                                        // the entry at 0, so the next refresh checks it again.
                                        for (HistoryConvertedResource h : ls) {
                                            if (ObjectUtils.nonNull(h.getTaskId()) && h.getTaskId().equals(taskId) && h.getConvertType() == 0) {
                                                h.setConvertType(-1);
                                                try {
                                                    ZyxspqsyDataBaseRepository.getInstance().getDataBase(HistoryConvertedResource.class).updateDataBySQL("update history_converted_resource set convertType = -1 where taskId = '" + escapeSql(taskId) + "'");
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Every path through the parsing above reaches this line, so the adapter
                    // redraws even when nothing changed.
                    ui.runInUI(o -> mAdapter.notifyDataSetChanged());
                } finally {
                    ui.close();
                }
            });
        }
    }

    @NonNull
    @Override
    protected FragmentHistoryBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentHistoryBinding.inflate(inflater, container, false);
    }
}
