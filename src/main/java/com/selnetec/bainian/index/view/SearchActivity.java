/*
 * Runs a template search screen where typing a keyword, tapping a saved history entry or tapping a
 * hot word each sets keyword, resets page to 1 and issues request 1 with "refresh". The results
 * fill a two-column staggered grid. requestTask is called with the same what codes and extras that
 * onRequestData switches on: 1 for search pages and 2 for hot words. The answers come back to
 * onSuccess with a state code, 4 to replace the list or 5 to append to it. Search history is a
 * string list kept in shared preferences under CommonConstants.TAB_SEARCH; it is written on the
 * keyboard search action and shown newest first, ten at most. The pull-to-refresh layout drives
 * paging by changing page before each request.
 */
package com.selnetec.bainian.index.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selnetec.bainian.App;
import com.selnetec.bainian.R;
import com.selnetec.bainian.app.base.BaseActivity;
import com.selnetec.bainian.app.intent.PosterPresenter;
import com.selnetec.bainian.app.model.RequestResultBean;
import com.selnetec.bainian.app.util.CommonConstants;
import com.selnetec.bainian.app.util.SPUtils;
import com.selnetec.bainian.index.adapter.TemplateContentAdapter;
import com.selnetec.bainian.index.bean.HotWordBean;
import com.selnetec.bainian.index.bean.TemplateDetailBean;
import com.selnetec.bainian.index.bean.TemplateIndexBean;
import com.selnetec.bainian.index.weight.SearchTipsGroupView;
import com.cykjlibrary.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class SearchActivity extends BaseActivity implements TextView.OnEditorActionListener, TextWatcher, OnItemClickListener {

    @BindView(R.id.clearTxt)
    ImageView clearTxt;
    @BindView(R.id.delete_history_btn)
    ImageView deleteHistoryBtn;
    @BindView(R.id.et_search_text)
    EditText etSearchText;
    @BindView(R.id.list_no_data)
    TextView listNoData;
    @BindView(R.id.relativeLayout_caixiang)
    LinearLayout relativeLayoutCaixiang;
    @BindView(R.id.relativeLayout_search)
    RelativeLayout relativeLayoutSearch;
    @BindView(R.id.searchCancel)
    TextView searchCancel;
    @BindView(R.id.searchLayout)
    LinearLayout searchLayout;
    @BindView(R.id.mViewPager)
    RecyclerView searchList;
    @BindView(R.id.searchTips_history)
    SearchTipsGroupView searchTipsHistory;
    @BindView(R.id.searchTips_hot)
    SearchTipsGroupView searchTipsHot;
    @BindView(R.id.search_smart)
    SmartRefreshLayout smartRefreshLayout;
    private PosterPresenter posterPresenter;
    /**
     * One map is reused for every search request; each search call overwrites the same seven keys,
     * so no stale value survives between pages.
     */
    private HashMap<String, String> hashMap = new HashMap<>();

    /**
     * 1-based page number sent as "page": refresh resets it to 1, load-more increments it before
     * asking, and a failed load-more decrements it again.
     */
    private int page = 1;

    private TemplateContentAdapter contentAdapter;
    /**
     * Accumulated results shown by contentAdapter and passed whole to TemplatePreviewActivity on
     * item click, so grid positions index straight into it.
     */
    private ArrayList<TemplateDetailBean.ListBean.TemplateListBean> templateListBeans = new ArrayList<>();
    /**
     * Search term sent as "keyword". It is set from the edit text on the keyboard search action or
     * when a history or hot-word tip is tapped; typing alone leaves it unchanged.
     */
    private String keyword;



    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_search);
        // bind fills the @BindView fields from the layout just set, so it has to follow
        // setContentView or the required lookups throw.
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        setWindow();
        posterPresenter = new PosterPresenter(this);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request so the next page is sent; onSuccess steps it
                // back if that request fails.
                page++;
                requestTask(1, "loadMore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestTask(1, "refresh");
            }
        });
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        searchList.setLayoutManager(staggeredGridLayoutManager);
        contentAdapter = new TemplateContentAdapter(getContext(), R.layout.adapter_template_content_item, templateListBeans);
        searchList.setAdapter(contentAdapter);
        contentAdapter.setOnItemClickListener(this);
        // false skips removeAllViews, which only the text-cleared path needs to avoid duplicate
        // tips.
        initHistory(false);
    }

    @Override
    protected void initEvent() {
        // Hot words are requested once here; their tips are built when the answer reaches
        // onSuccess.
        requestTask(2);
        // Puts the cursor after any text already in the field.
        etSearchText.setSelection(etSearchText.getText().length());
        etSearchText.setOnEditorActionListener(this);
        etSearchText.addTextChangedListener(this);
    }

    @Override
    public void onRequestData(int what, String... extras) {
        switch (what) {
            case 1:
                // Only page, keyword and userid vary between calls; pagenum, catid, is_filter_ae
                // and is_dubbing_video are constant.
                hashMap.put("pagenum", String.valueOf(10));
                hashMap.put("page", String.valueOf(page));
                hashMap.put("catid", "0");
                hashMap.put("keyword", keyword);
                hashMap.put("is_filter_ae", "0");
                hashMap.put("is_dubbing_video", String.valueOf(1));

                // A signed-out user is sent as userid "0".
                if (App.userInfo != null) {
                    hashMap.put("userid", App.userInfo.getUserid());
                } else {
                    hashMap.put("userid", "0");
                }
                // state 4 replaces the list, 5 appends to it
                if (extras[0].equals("refresh")) {
                    posterPresenter.getTemplateIndex(what, 4, hashMap);
                } else {
                    posterPresenter.getTemplateIndex(what, 5, hashMap);
                }
                break;
            case 2:
                posterPresenter.getHotWords(what, 4);
                break;
        }
    }

    @Override
    public void onSuccess(int what, Object data, int state) {
        super.onSuccess(what, data, state);
        // data is cast to RequestResultBean without a check; error 0 means success, and anything
        // else goes to the branch that shows getMsg().
        RequestResultBean requestResultBean = (RequestResultBean) data;
        if (requestResultBean.getError() == 0) {
            switch (what) {
                case 2://获取热词
                    HotWordBean hotWordBean = (HotWordBean) requestResultBean.getData();
                    // Tapping a hot word fills the field, puts the cursor at its end, hides the
                    // suggestion panel and starts a page-1 search; the word is not saved to
                    // history.
                    searchTipsHot.initViews(hotWordBean.getList(), index -> {
                        int length = hotWordBean.getList().get(index).length();
                        etSearchText.setText(hotWordBean.getList().get(index));
                        etSearchText.setSelection(length);
                        keyword = etSearchText.getText().toString();
                        relativeLayoutCaixiang.setVisibility(View.GONE);
                        page = 1;
                        requestTask(1, "refresh");
                    });
                    break;
                case 1://搜索结果
                    TemplateIndexBean templateIndexBean = (TemplateIndexBean) requestResultBean.getData();
                    // A refresh empties the list and re-enables load-more, while a load-more
                    // returning an empty page marks the end. For example, with pages 1 and 2
                    // holding 10 items each, an empty page 3 sets no-more-data and leaves the 20
                    // items shown.
                    if (state == 4) {
                        templateListBeans.clear();
                        smartRefreshLayout.setNoMoreData(false);
                    } else {
                        if (templateIndexBean.getList().size() == 0) {
                            smartRefreshLayout.setNoMoreData(true);
                        }
                    }
                    // setList is handed the whole accumulated list after each answer, not just the
                    // new page.
                    templateListBeans.addAll(templateIndexBean.getList());
                    contentAdapter.setList(templateListBeans);

                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishRefresh();
                    // The empty view replaces the refresh layout only when the whole list is
                    // empty, as after a refresh that returns nothing; an empty load-more keeps
                    // earlier results visible.
                    if (templateListBeans.size() == 0) {
                        listNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        listNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);

                    }
                    break;
            }
        } else {
            // A failed load-more gives its page back, so the next one asks for it again.
            if (what == 1 && state == 5) {
                page--;
            }
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
            ToastUtil.show(requestResultBean.getMsg());
        }
    }

    @OnClick({R.id.clearTxt, R.id.delete_history_btn, R.id.searchCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clearTxt:
                // Clearing the text also fires afterTextChanged with empty text, which rebuilds
                // the history tips; this branch then hides results and shows the suggestion panel
                // again.
                etSearchText.setText(null);
                smartRefreshLayout.setVisibility(View.GONE);
                listNoData.setVisibility(View.GONE);
                relativeLayoutCaixiang.setVisibility(View.VISIBLE);
                break;
            case R.id.delete_history_btn:
                // Wipes the stored history; the tips come back only after a new search is saved
                // and initHistory runs again.
                SPUtils.clearSp(this, CommonConstants.TAB_SEARCH);
                searchTipsHistory.setVisibility(View.GONE);
                break;
            case R.id.searchCancel: //取消按钮
                finish();
                break;
        }
    }

    /**
     * Reads the saved history and hides the tips view when there is none. Otherwise it keeps the
     * last ten entries and shows them newest first. clicked=true removes the tip views added
     * earlier before adding new ones, so a rebuild does not duplicate them.
     */
    private void initHistory(boolean clicked) {
        ArrayList<String> searchHistory = (ArrayList<String>) SPUtils.getObjFromSp(this, CommonConstants.TAB_SEARCH);
        if (searchHistory == null || searchHistory.size() == 0) {
            searchTipsHistory.setVisibility(View.GONE);
            return;
        } else {
            searchTipsHistory.setVisibility(View.VISIBLE);
        }
        //只显示最多10条搜索历史
        searchHistory = minusListToTen(searchHistory, 10);
        // For 12 saved entries, minusListToTen drops the two oldest at the front, leaving entries
        // 3 to 12, and the reverse puts entry 12 first.
        Collections.reverse(searchHistory);
        if (clicked) {
            searchTipsHistory.removeAllViews();
        }
        ArrayList<String> finalSearchHistory = searchHistory;
        // A tip click runs a page-1 search for that entry without saving it again, so the history
        // order is unchanged.
        searchTipsHistory.initViews(searchHistory, index -> {
            int length = finalSearchHistory.get(index).length();
            etSearchText.setText(finalSearchHistory.get(index));
            etSearchText.setSelection(length);
            keyword = etSearchText.getText().toString();
            page = 1;
            requestTask(1, "refresh");
            relativeLayoutCaixiang.setVisibility(View.GONE);
        });
    }

    /**
     * Trims from the front of the list in place, so the list passed in loses its oldest entries,
     * and that same list is returned; a list of count entries or fewer is left untouched.
     */
    private ArrayList<String> minusListToTen(ArrayList<String> list, int count) {
        int size = list.size();
        if (size > count) {
            for (int i = 0; i < size - count; i++) {
                list.remove(0);
            }
        }
        return list;
    }

    /**
     * 把搜索信息存入SharedPreference
     */
    private void saveSearchHistoryToSharePreference() {
        ArrayList<String> searchHistory = (ArrayList<String>) SPUtils.getObjFromSp(this, CommonConstants.TAB_SEARCH);
        if (searchHistory != null) {
            String history = etSearchText.getText().toString();
            // An equal entry already stored is removed before appending, so a repeated term moves
            // to the end as newest instead of appearing twice; only the first match is removed.
            for (int i = 0; i < searchHistory.size(); i++) {
                if (searchHistory.get(i).equals(history)) {
                    searchHistory.remove(i);
                    break;
                }
            }
            searchHistory.add(etSearchText.getText().toString());

        } else {
            searchHistory = new ArrayList<>();
            searchHistory.add(etSearchText.getText().toString());
        }
        // The whole list is written back with no size cap; trimming to ten happens only when it is
        // displayed.
        SPUtils.saveObj2SP(this, searchHistory, CommonConstants.TAB_SEARCH);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the keyboard's search action is handled and consumed; any other action returns
        // false so default handling continues.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);

            // keyword is assigned even when empty; an empty search hides the results instead of
            // sending a request.
            if (!(keyword = textView.getText().toString()).isEmpty()) {
                page = 1;
                relativeLayoutCaixiang.setVisibility(View.GONE);
                smartRefreshLayout.setVisibility(View.VISIBLE);
                requestTask(1, "refresh");
            } else {
                smartRefreshLayout.setVisibility(View.GONE);
            }

            //存取到sharePreference里面
            if (etSearchText.getText().toString().length() > 0) {
                saveSearchHistoryToSharePreference();
            }
            return true;
        }

        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon is visible exactly when the field holds text.
        clearTxt.setVisibility(s.toString().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // When the field becomes empty, the history tips are rebuilt with clicked=true so recently
        // saved searches appear.
        if (s.toString().length() == 0) {
            initHistory(true);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

        // position indexes templateListBeans directly, since that list backs the grid.
        TemplatePreviewActivity.JumpPreview(getContext(), templateListBeans, position);
    }
}
