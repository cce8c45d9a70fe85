/*
 * Declares the resource lookups an activity offers other code: strings by id, optionally formatted
 * with arguments, drawables and colors by id, and its Context.
 */
package com.selnetec.bainian.app.base;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public interface IBaseActivity {
    String getResourceString(@StringRes int id);

    String getResourceString(@StringRes int id, Object... formatArgs);

    Drawable getResourceDrawable(@DrawableRes int id);

    int getResourceColor(@ColorRes int id);

    Context getContext();
}
