/*
 * Declares the resource lookups a fragment offers: a string and a drawable by id, and a color
 * resolved against a Resources.Theme that the caller passes in.
 */
package com.selnetec.bainian.app.base;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public interface IBaseFragment {
    /**
     * 获取字符串资源
     *
     * @param id 资源id
     * @return 字符串
     */
    String getResourceString(@StringRes int id);

    Drawable getResourceDrawable(@DrawableRes int id);

    int getResourceColor(@ColorRes int id, Resources.Theme themes);
}
