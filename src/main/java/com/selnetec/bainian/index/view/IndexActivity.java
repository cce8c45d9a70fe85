package com.selnetec.bainian.index.view;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selnetec.bainian.R;
import com.selnetec.bainian.app.base.BaseActivity;
import com.selnetec.bainian.index.fragment.IndexTemplateFragment;
import com.selnetec.bainian.index.fragment.MineFragment;
import com.selnetec.bainian.index.fragment.PersonalCenterFragment;

/**
 * The main screen: a bottom bar of three tabs, each showing its fragment and hiding the others.
 * Showing 我的 or 个人中心 again reloads its user.
 */
public class IndexActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private IndexTemplateFragment indexTemplateFragment;
    private MineFragment mineFragment;
    private PersonalCenterFragment personalCenterFragment;
    private Fragment current;

    /**
     * The tabs, and the profile's children in MineFragment, are made anew each time, so a recreated
     * screen lets the manager restore none of the old ones; the bottom bar's restored tab shows its
     * new fragment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_index);
    }

    @Override
    protected void obtainData() {
        indexTemplateFragment = new IndexTemplateFragment();
        mineFragment = new MineFragment();
        personalCenterFragment = new PersonalCenterFragment();
        show(indexTemplateFragment);
    }

    @Override
    protected void initEvent() {
        ((RadioGroup) findViewById(R.id.index_tab_group)).setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.tab_index:
                show(indexTemplateFragment);
                break;
            case R.id.tab_mine:
                if (mineFragment.isAdded()) {
                    mineFragment.updateUserIndex();
                }
                show(mineFragment);
                break;
            case R.id.tab_personal:
                if (personalCenterFragment.isAdded()) {
                    personalCenterFragment.updateUserIndex();
                }
                show(personalCenterFragment);
                break;
        }
    }

    private void show(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            ft.hide(current);
        }
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.index_frame, fragment);
        }
        ft.commit();
        current = fragment;
    }

    @Override
    public void onRequestData(int type, String... params) {
    }
}
