/*
 * Lists the signed-in user's account records in a RecyclerView. obtainData creates the presenter
 * and adapter, and initEvent wires the back button and calls requestTask(1). onRequestData sends
 * the user id through the presenter, and onSuccess fills the list or shows the server's message.
 * App.userInfo must be set before the request is built.
 */
package com.selnetec.bainian.index.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cykjlibrary.util.ToastUtil;
import com.selnetec.bainian.App;
import com.selnetec.bainian.R;
import com.selnetec.bainian.app.base.BaseActivity;
import com.selnetec.bainian.app.intent.PosterPresenter;
import com.selnetec.bainian.app.model.RequestResultBean;
import com.selnetec.bainian.index.bean.ChargeBean;
import com.selnetec.bainian.index.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The user's account records from nyv2/account/index.
 */
public class AccountIndexActivity extends BaseActivity {
    private PosterPresenter posterPresenter;
    private BaseQuickAdapter<ChargeBean.ListBean, BaseViewHolder> adapter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_account_index);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        // Starts with an empty list, which onSuccess replaces wholesale. Each row shows the
        // record's title, its amount and its create time as a date.
        adapter = new BaseQuickAdapter<ChargeBean.ListBean, BaseViewHolder>(R.layout.adapter_account_item, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder holder, ChargeBean.ListBean item) {
                holder.setText(R.id.account_title, item.getTitle());
                holder.setText(R.id.account_money, item.getMoney());
                // create_time is read as Unix seconds, and DateUtils turns it into yyyy-MM-dd.
                holder.setText(R.id.account_time, DateUtils.timesTwo(String.valueOf(item.getCreate_time())));
            }
        };
        RecyclerView list = findViewById(R.id.account_record_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.return_btn).setOnClickListener(v -> finish());
        requestTask(1);
    }

    @Override
    public void onRequestData(int type, String... extras) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", App.userInfo.getUserid());
        posterPresenter.getAccountIndex(map, type, 4);
    }

    @Override
    public void onSuccess(int type, Object data, int task) {
        super.onSuccess(type, data, task);
        RequestResultBean result = (RequestResultBean) data;
        // A non-zero error code ends here with the server's message and leaves the list as it was.
        if (result.getError() != 0) {
            ToastUtil.show(result.getMsg());
            return;
        }
        ChargeBean bean = (ChargeBean) result.getData();
        adapter.setList(bean.getList());
        // The empty-state view shows only when the returned list has no records.
        findViewById(R.id.list_no_data).setVisibility(bean.getList().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
