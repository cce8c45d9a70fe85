/*
 * Collects a description, a contact and picked screenshot URIs, then submits them. shots ends with
 * an empty placeholder that serves as the add tile, so the real picks are every entry but the
 * last. Tapping that tile opens the picker. onActivityResult inserts each pick before the
 * placeholder, and submit sends the joined list along with the text fields.
 */
package com.selnetec.bainian.index.view;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cykjlibrary.util.ToastUtil;
import com.selnetec.bainian.App;
import com.selnetec.bainian.R;
import com.selnetec.bainian.app.base.BaseActivity;
import com.selnetec.bainian.app.intent.PosterPresenter;
import com.selnetec.bainian.app.model.RequestResultBean;
import com.selnetec.bainian.index.adapter.ScreenShotAdapter;
import com.selnetec.bainian.index.weight.OnGalleryItenClickListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Feedback: a text, a contact and up to four screenshots, sent to nyv1/index/question. The last
 * tile of the grid adds a screenshot through the system picker.
 */
public class FeedbackActivity extends BaseActivity implements OnGalleryItenClickListener {
    private static final int PICK = 1;
    private static final int MAX = 4;
    /**
     * Expected to end with the "" placeholder added in obtainData, so size() - 1 is the count of
     * real screenshots.
     */
    private final ArrayList<String> shots = new ArrayList<>();
    private ScreenShotAdapter adapter;
    private EditText content, contact;
    private PosterPresenter posterPresenter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        content = findViewById(R.id.feedback_content);
        contact = findViewById(R.id.feedback_contact);
        shots.add("");
        adapter = new ScreenShotAdapter(shots, this);
        adapter.setOnItemClickListener(this);
        RecyclerView list = findViewById(R.id.screenshot_list);
        list.setLayoutManager(new GridLayoutManager(this, 4));
        list.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.return_btn).setOnClickListener(v -> finish());
        findViewById(R.id.submit_btn).setOnClickListener(v -> {
            if (content.getText().toString().trim().isEmpty()) {
                ToastUtil.show("请输入问题描述");
            } else {
                requestTask(1);
            }
        });
    }

    @Override
    public void onItemClickListener(View view, int position) {
        // Only the last tile, the placeholder, opens the picker; taps on real screenshots do
        // nothing here.
        if (position != shots.size() - 1) {
            return;
        }
        // With MAX at 4, a list of five entries holds four shots, and 4 >= 4 blocks a fifth.
        if (shots.size() - 1 >= MAX) {
            ToastUtil.show("最多上传" + MAX + "张截图");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK);
    }

    @Override
    public void onItemDeleteClick(View view, int position) {
        // Removes by adapter position, so the position must index shots. The whole list is redrawn
        // afterwards.
        shots.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled or empty results. A pick is stored as its content URI string.
        if (requestCode == PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Inserting at size() - 1 keeps the placeholder last: [a, ""] becomes [a, b, ""].
            shots.add(shots.size() - 1, data.getData().toString());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestData(int type, String... extras) {
        HashMap<String, String> map = new HashMap<>();
        // Works when signed out too, sending userid "0" when there is no user.
        map.put("userid", App.userInfo != null ? App.userInfo.getUserid() : "0");
        map.put("content", content.getText().toString());
        map.put("contact", contact.getText().toString());
        // Joins the real shots without the placeholder: [a, b, ""] gives "a,b".
        map.put("images", String.join(",", shots.subList(0, shots.size() - 1)));
        posterPresenter.question(map, type, 4);
    }

    @Override
    public void onSuccess(int type, Object data, int task) {
        super.onSuccess(type, data, task);
        RequestResultBean result = (RequestResultBean) data;
        ToastUtil.show(result.getMsg());
        // The server's message shows either way. Only error 0 closes the screen; otherwise the
        // inputs stay for another try.
        if (result.getError() == 0) {
            finish();
        }
    }
}
