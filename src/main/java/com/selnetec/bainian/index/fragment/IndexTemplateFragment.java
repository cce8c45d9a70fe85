/*
 * Builds the home template screen: a horizontal strip of radio-button tabs kept in step with a
 * view pager of per-category pages, plus a filter popup for the category pages. When the category
 * request succeeds, two fixed entries (ids 0 and 1) go ahead of the server categories. Each tab's
 * radio id equals its list index and page index, and the tab listener, onPageSelected and the
 * event-bus jump all rely on that. The filter groups write into this fragment's four filter
 * fields, and confirm or reset pushes them to the selected IndexContentFragment through setData.
 */
package com.selnetec.bainian.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.selnetec.bainian.R;
import com.selnetec.bainian.app.base.BaseFragment;
import com.selnetec.bainian.app.intent.PosterPresenter;
import com.selnetec.bainian.app.model.RequestResultBean;
import com.selnetec.bainian.index.adapter.IndexHorizontaListViewAdapter;
import com.selnetec.bainian.index.bean.MessageEvent;
import com.selnetec.bainian.index.bean.TemplateCategoryBean;
import com.selnetec.bainian.index.util.PhoneInfoUtils;
import com.selnetec.bainian.index.util.PopupWindowUtils;
import com.selnetec.bainian.index.view.LoginActivity;
import com.selnetec.bainian.index.view.SearchActivity;
import com.selnetec.bainian.index.weight.NoPreloadViewPager;
import com.cykjlibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexTemplateFragment extends BaseFragment implements View.OnClickListener,
        NoPreloadViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener, PopupWindow.OnDismissListener {
    @BindView(R.id.parent_layout)
    RelativeLayout parentLayout;
    @BindView(R.id.screen_btn)
    LinearLayout screenBtn;
    @BindView(R.id.hvChannel)
    HorizontalScrollView hvChannel;
    @BindView(R.id.rgChannel)
    RadioGroup rgChannel;
    @BindView(R.id.viewpager)
    NoPreloadViewPager viewpager;
    @BindView(R.id.screen_status_img)
    ImageView screenStatusImg;
    @BindView(R.id.search_btn)
    RelativeLayout searchBtn;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.login_status_layout)
    RelativeLayout loginStatusLayout;
    private IndexHorizontaListViewAdapter viewPagerAdapter;
    private PosterPresenter posterPresenter;
    private List<TemplateCategoryBean.ListBean> categoryList = new ArrayList<>();
    private ArrayList<Fragment> templateFragments = new ArrayList<>();

    private RecommendFragment recommendFragment;
    private PopupWindowUtils popupWindowUtils;
    private RadioGroup templateTypeGroup, templateSizeGroup, templateTimeGroup, templatePicGroup;
    private TextView resetBtn;
    private Button confirmBtn;
    private View filterViewPopupWindow;
    private int type = 0;
    private int duration = 0;
    private int screen_type = 0;
    private int image_count = 0;
    /**
     * Index of the checked tab, equal to its page index; -1 until the first tab is checked, and
     * searchTemplate reads it as a page index.
     */
    private int checkedItem = -1;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_index_template_layout, container, false);
    }

    @Override
    protected void obtainData() {
        // Registered here and unregistered in onDestroy, so the bus subscribers below receive
        // events between those two points.
        EventBus.getDefault().register(this);
        posterPresenter = new PosterPresenter(this);
        // The adapter is given the same list that initViewPager fills later, which is why the
        // notifyDataSetChanged call there makes the pages appear.
        viewPagerAdapter = new IndexHorizontaListViewAdapter(getActivity().getSupportFragmentManager(), templateFragments);
        viewpager.setAdapter(viewPagerAdapter);
        viewpager.setOffscreenPageLimit(1);
        initPopupWindow();
    }

    /**
     * The filter content is inflated once and its groups and buttons are kept. The same view is
     * shown each time the popup opens, so the checked buttons persist between openings.
     */
    private void initPopupWindow() {
        popupWindowUtils = PopupWindowUtils.getInstance();
        popupWindowUtils.initPopupWindow(getContext());
        filterViewPopupWindow = LayoutInflater.from(getContext()).inflate(R.layout.popupwindow_filter, null);
        templateTypeGroup = filterViewPopupWindow.findViewById(R.id.radioGroup_template_type);
        templateSizeGroup = filterViewPopupWindow.findViewById(R.id.radioGroup_screen);
        templateTimeGroup = filterViewPopupWindow.findViewById(R.id.radioGroup_time_hori);
        templatePicGroup = filterViewPopupWindow.findViewById(R.id.radioGroup_pic_num);
        resetBtn = filterViewPopupWindow.findViewById(R.id.button_reset);
        confirmBtn = filterViewPopupWindow.findViewById(R.id.button_confirm_template);
    }

    @Override
    protected void initEvent() {
        searchBtn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        screenBtn.setOnClickListener(this);
        // Only requests the categories; tabs and pages are built once that reply reaches
        // onSuccess.
        requestTask(1);
        rgChannel.setOnCheckedChangeListener((group, checkedId) -> {
            checkedItem = checkedId;
            // This works because initTab gave each radio button its list index as id: the third
            // tab has id 2 and shows page 2.
            viewpager.setCurrentItem(checkedId);
            // The two fixed pages are not IndexContentFragments, so the filter button is hidden
            // there and the cast below is skipped.
            screenBtn.setVisibility(checkedId == 0 || checkedId == 1 ? View.GONE : View.VISIBLE);
            if (checkedId == 0 || checkedId == 1) {
                return;
            }
            // The page's stored values are child positions (类型 stores 0, 2, 3 for 0, 1, 2). Checking them
            // fires onCheckedChanged, which copies this page's filter into this fragment's fields
            // before the popup is shown.
            IndexContentFragment fragment = (IndexContentFragment) templateFragments.get(checkedItem);
            ((RadioButton) templateTypeGroup.getChildAt(Math.max(0, fragment.getType() - 1))).setChecked(true);
            ((RadioButton) templateSizeGroup.getChildAt(fragment.getScreen_type())).setChecked(true);
            ((RadioButton) templateTimeGroup.getChildAt(fragment.getDuration())).setChecked(true);
            ((RadioButton) templatePicGroup.getChildAt(fragment.getImage_count())).setChecked(true);
            // The icon reflects whether this page last received a non-default filter.
            screenStatusImg.setImageResource(fragment.isScreen() ? R.mipmap.screen_top_img_selected : R.mipmap.screen_top_img);
        });
        viewpager.setOnPageChangeListener(this);
        templateTypeGroup.setOnCheckedChangeListener(this);
        templateSizeGroup.setOnCheckedChangeListener(this);
        templateTimeGroup.setOnCheckedChangeListener(this);
        templatePicGroup.setOnCheckedChangeListener(this);
        resetBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }

    @Override
    public void onRequestData(int requestCode, String... extra) {
        if (requestCode == 1) {
            posterPresenter.getTemplateCategory(2, requestCode, 4);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object data, int task) {
        super.onSuccess(requestCode, data, task);
        RequestResultBean result = (RequestResultBean) data;
        if (result.getError() == 0) {
            if (requestCode == 1) {
                TemplateCategoryBean templateCategory = (TemplateCategoryBean) result.getData();
                // The two local entries go first so list positions 0 and 1 line up with the fixed
                // RecommendFragment and SuperSpeakMainFragment pages built in initViewPager.
                TemplateCategoryBean.ListBean recommend = new TemplateCategoryBean.ListBean();
                recommend.setName("首页");
                recommend.setId(0);
                categoryList.add(recommend);

                TemplateCategoryBean.ListBean greetingVideo = new TemplateCategoryBean.ListBean();
                greetingVideo.setName("拜年视频");
                greetingVideo.setId(1);
                categoryList.add(greetingVideo);

                categoryList.addAll(templateCategory.getList());
                initTab();
                initViewPager();
                // Checking child 0 fires the tab listener, which shows page 0 and hides the filter
                // button; size 16 matches what onPageSelected gives the current tab.
                rgChannel.getChildAt(0).setSelected(true);
                RadioButton radioButton = (RadioButton) rgChannel.getChildAt(0);
                radioButton.setChecked(true);
                radioButton.setTextSize(16);
            }
        } else {
            ToastUtil.show(result.getMsg());
        }
    }

    private void initViewPager() {
        recommendFragment = new RecommendFragment();
        templateFragments.add(recommendFragment);
        SuperSpeakMainFragment superSpeakMainFragment = new SuperSpeakMainFragment();
        templateFragments.add(superSpeakMainFragment);
        // Starts at 2 to skip the fixed pages. Each server category gets its own content fragment
        // with its id as argument, so page i shows categoryList.get(i).
        for (int i = 2; i < categoryList.size(); i++) {
            TemplateCategoryBean.ListBean category = categoryList.get(i);
            Bundle bundle = new Bundle();
            bundle.putInt("categoryId", category.getId());
            IndexContentFragment fragment = new IndexContentFragment();
            fragment.setArguments(bundle);
            templateFragments.add(fragment);
        }
        viewPagerAdapter.notifyDataSetChanged();
    }


    private void initTab() {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        final RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < categoryList.size(); i++) {
            RadioButton mRadioButton = (RadioButton) mInflater.inflate(R.layout.tab_rb, null);
            // The id is set to the list position, a small integer rather than a generated resource
            // id, and every tab-to-page translation in this class depends on it.
            mRadioButton.setId(i);
            mRadioButton.setText(categoryList.get(i).getName());
            rgChannel.addView(mRadioButton, params);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.login_btn:
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;
            case R.id.screen_btn:
                // This fragment is set as dismiss listener on each opening, so onDismiss restores
                // the window alpha. The popup is anchored to the root layout and offset down by
                // the status-bar height.
                popupWindowUtils.initPopupWindow(getContext()).setOnDismissListener(this);
                popupWindowUtils.makePopupWindowFromBottom(filterViewPopupWindow);
                int height = PhoneInfoUtils.getStatusHeight(getContext());
                popupWindowUtils.showPopupWindowFromTop(parentLayout, 0, height);
                break;
            case R.id.button_reset:
                // Fields are zeroed directly. Checking the first button of each group then runs
                // onCheckedChanged, which maps those buttons to 0 as well. The page is reloaded
                // with the filter marked inactive.
                type = 0;
                duration = 0;
                screen_type = 0;
                image_count = 0;
                ((RadioButton) templateTypeGroup.getChildAt(0)).setChecked(true);
                ((RadioButton) templateSizeGroup.getChildAt(0)).setChecked(true);
                ((RadioButton) templateTimeGroup.getChildAt(0)).setChecked(true);
                ((RadioButton) templatePicGroup.getChildAt(0)).setChecked(true);
                searchTemplate(false);
                break;
            case R.id.button_confirm_template:
                // The filter counts as active when any field is non-zero; duration 2 alone lights
                // the icon.
                searchTemplate(!(type == 0 && duration == 0 && screen_type == 0 && image_count == 0));
                break;
        }
    }

    /**
     * Packs the current filter fields for the selected page and closes the popup; setData on that
     * page reloads it from page 1. The cast holds because the popup only opens from the filter
     * button, which is hidden on pages 0 and 1.
     */
    private void searchTemplate(boolean isFilter) {
        screenStatusImg.setImageResource(isFilter ? R.mipmap.screen_top_img_selected : R.mipmap.screen_top_img);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("duration", duration);
        bundle.putInt("screen_type", screen_type);
        bundle.putInt("image_count", image_count);
        bundle.putBoolean("screen", isFilter);
        IndexContentFragment fragment = (IndexContentFragment) templateFragments.get(checkedItem);
        fragment.setData(bundle);
        popupWindowUtils.dismissPopupWindow();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the tab at position is enlarged and marked selected; every other tab goes back to
        // size 14.
        int childCount = rgChannel.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RadioButton childButton = (RadioButton) rgChannel.getChildAt(i);
            if (position == i) {
                childButton.setTextSize(16);
                childButton.setSelected(true);
            } else {
                childButton.setTextSize(14);
                childButton.setSelected(false);
            }
        }

        RadioButton childButton = (RadioButton) rgChannel.getChildAt(position);
        // Checking the button also runs the tab listener, so a swipe updates checkedItem, the
        // filter button and the restored filter just as a tap does.
        childButton.setChecked(true);
        int left = childButton.getLeft();
        int width = childButton.getMeasuredWidth();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        // Offset that centres the tab on screen. For example, left 600 and width 200 on a
        // 1080-pixel screen give 600 + 100 - 540 = 160.
        int len = left + width / 2 - screenWidth / 2;
        hvChannel.smoothScrollTo(len, 0);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(Bundle bundle) {
        // Only bundles typed "jump_category" are acted on, and the bundle must carry a type
        // string. A missing category_id reads as 0, the first fixed entry. With no matching id,
        // the page stays as it is.
        if (bundle.getString("type").equalsIgnoreCase("jump_category")) {
            int categoryId = bundle.getInt("category_id", 0);
            for (int i = 0; i < categoryList.size(); i++) {
                if (categoryId == categoryList.get(i).getId()) {
                    viewpager.setCurrentItem(i);
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(MessageEvent event) {
        event.getName();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // All four groups share this listener, so one switch covers their ids. Screen, duration
        // and image-count values equal the button's position in its group, which lets the tab
        // listener restore them with getChildAt(value). An id not listed here leaves every field
        // unchanged.
        switch (checkedId) {
            case R.id.radioButton_all_popupFilter_screen:
                screen_type = 0;
                break;
            case R.id.radioButton_vertical_popupFilter_screen:
                screen_type = 1;
                break;
            case R.id.radioButton_horizontal_popupFilter_screen:
                screen_type = 2;
                break;
            case R.id.radioButton_template_type_one:
                type = 0;
                break;
            case R.id.radioButton_template_type_two:
                type = 2;
                break;
            case R.id.radioButton_template_type_three:
                type = 3;
                break;
            case R.id.radioButton_all_popupFilter_time_hori:
                duration = 0;
                break;
            case R.id.radioButton_zeroToTen_popupFilter_time_hori:
                duration = 1;
                break;
            case R.id.radioButton_temToThirty_popupFilter_time_hori:
                duration = 2;
                break;
            case R.id.radioButton_thirtyToSixty_popupFilter_time_hori:
                duration = 3;
                break;
            case R.id.radioButton_sixtyToAll_popupFilter_time_hori:
                duration = 4;
                break;
            case R.id.radioGroup_pic_num_one:
                image_count = 0;
                break;
            case R.id.radioGroup_pic_num_two:
                image_count = 1;
                break;
            case R.id.radioGroup_pic_num_three:
                image_count = 2;
                break;
            case R.id.radioGroup_pic_num_four:
                image_count = 3;
                break;
            case R.id.radioGroup_pic_num_five:
                image_count = 4;
                break;
        }
    }

    @Override
    public void onDismiss() {
        // Sets the window alpha back to fully opaque whenever the popup closes.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 1f;
        getActivity().getWindow().setAttributes(params);
    }

}
