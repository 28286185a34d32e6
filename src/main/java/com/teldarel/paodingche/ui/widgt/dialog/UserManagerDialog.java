/*
 * Shows a bottom-anchored dialog with a four-column grid of roles, so the user can pick one. The
 * role whose id matches the given role id is highlighted first, and each tap is sent to the item
 * callback. The Builder collects settings, and its constructor takes the role list and current
 * role id. Constructing a UserManagerDialog builds the Android Dialog at once and stores it back
 * on the Builder. show() and dismiss() then act on that stored dialog.
 */
package com.teldarel.paodingche.ui.widgt.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.annotation.UiThread;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.teldarel.paodingche.ui.adapter.UserBottomDialogItemAdapter;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.paodingche.model.RoleInfo;
import com.teldarel.paodingche.utils.DisplayUtil;

import java.util.ArrayList;

/**
 * 专为用户角色管理的dialog
 */
public class UserManagerDialog {
    /**
     * Holds all settings and the built Dialog. The dialog lives in mBuilder.bottomDialog, not in
     * this class, so every instance made from one Builder shares it.
     */
    protected final Builder mBuilder;

    public final Builder getBuilder() {
        return mBuilder;
    }

    /**
     * Builds the dialog immediately, so this must run on the UI thread. If build() is called twice
     * on one Builder, the second dialog replaces the builder's reference, and show()/dismiss() on
     * the first instance then act on the second dialog.
     */
    protected UserManagerDialog(Builder builder) {
        this.mBuilder = builder;
        mBuilder.bottomDialog = initBottomDialog(builder);
    }

    // Public

    @UiThread
    public void show() {
        // Does nothing when no dialog has been stored.
        if (mBuilder == null || mBuilder.bottomDialog == null)
            return;
        mBuilder.bottomDialog.show();
    }

    @UiThread
    public void dismiss() {
        if (mBuilder == null || mBuilder.bottomDialog == null)
            return;
        mBuilder.bottomDialog.dismiss();
    }


    @UiThread
    private Dialog initBottomDialog(final Builder builder) {
        // The dialog takes the BottomDialogs theme and the builder's context, which the Builder
        // constructor has already required to be an Activity.
        final Dialog bottomDialog = new Dialog(builder.context, R.style.BottomDialogs);
        // Inflates with a null parent, so the root's own layout parameters are not applied. The
        // window size is set explicitly further down instead.
        final View contentView = builder.activity.getLayoutInflater().inflate(R.layout.dialog_usermanager_view, null);
        TextView vTitle = (TextView) contentView.findViewById(R.id.bottomDialog_title);
        RecyclerView ry_bottom_dia_item = (RecyclerView) contentView.findViewById(R.id.ry_bottom_dia_item);
        //RecycleView item
        GridLayoutManager gridLayoutManager = new GridLayoutManager(builder.context, 4);
        // Four items per row.
        ry_bottom_dia_item.setLayoutManager(gridLayoutManager);
        ry_bottom_dia_item.addItemDecoration(new DividerItemDecoration(2, 0, 30, 0, 0));
        // The adapter gets the builder's list object itself. Adapter positions therefore index
        // straight into builder.priceItems, which the click handler below relies on.
        final UserBottomDialogItemAdapter userBottomDialogItemAdapter = new UserBottomDialogItemAdapter(builder.context, builder.priceItems);
        ry_bottom_dia_item.setAdapter(userBottomDialogItemAdapter);


        // Title
        if (builder.title != null) {
            vTitle.setText(builder.title);
        }

        // Linear scan that selects the first role whose id equals roleId. For example, roleId "b"
        // with ids [a, b, c] selects index 1. With an empty or null roleId, or no match,
        // setDefSelect is never called.
        if (!TextUtils.isEmpty(builder.roleId)) {
            for (int i = 0; i < builder.priceItems.size(); i++) {
                if (builder.roleId.equals(builder.priceItems.get(i).id)) {
                    userBottomDialogItemAdapter.setDefSelect(i);
                    break;
                }
            }
        }
        // Moves the highlight to the tapped position before notifying the callback. Inside the
        // lambda, "this" is this UserManagerDialog, so the callback can dismiss it. Tapping alone
        // never closes the dialog.
        userBottomDialogItemAdapter.setOnItemListener((v, pos, id) -> {
            //选中Item
            userBottomDialogItemAdapter.setDefSelect(pos);
            if (builder.itemCallback != null) {
                builder.itemCallback.onItem(this, builder.priceItems.get(pos));
            }
        });

        bottomDialog.setContentView(contentView);
        bottomDialog.setCancelable(builder.isCancelable);
        // Full screen width and content height; together with bottom gravity, the dialog sits
        // along the bottom edge.
        bottomDialog.getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
        );
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM); //显示再最下边
        return bottomDialog;
    }


    /**
     * Fluent setters each return this, so calls can be chained, ending in build() or show().
     */
    public static class Builder {
        protected Activity activity;
        protected Context context;
        protected Drawable icon;
        protected CharSequence title;
        protected CharSequence content;
        protected CharSequence btn_positive;
        protected CharSequence btn_negative;
        protected ButtonCallback btn_negative_callback;
        protected ButtonCallback btn_positive_callback;
        protected String roleId;
        protected boolean isCancelable;
        protected int customViewPaddingLeft;
        protected int customViewPaddingRight;
        protected int customViewPaddingTop;
        protected int customViewPaddingBottom;
        /**
         * The constructor replaces this empty list with the caller's list. A null argument
         * therefore leaves the field null.
         */
        protected ArrayList<RoleInfo.Role> priceItems = new ArrayList<>();

        /**
         * Filled in by the UserManagerDialog constructor, not by any setter.
         */
        protected Dialog bottomDialog;

        /**
         * Called with the dialog and the tapped Role. When it is null, taps only move the
         * highlight.
         */
        protected ItemCallback itemCallback;

        protected View customView;

        /**
         * Casts the context to Activity, so any other Context throws ClassCastException here. The
         * dialog is cancelable unless setCancelable(false) is called.
         */
        public Builder(@NonNull Context context, ArrayList<RoleInfo.Role> price, String id) {
            this.activity = (Activity) context;
            this.context = context;
            this.isCancelable = true;
            this.priceItems = price;
            this.roleId = id;
        }



        /**
         * Resolves the string through the context, then delegates to the CharSequence overload.
         */
        public Builder setTitle(@StringRes int titleRes) {
            setTitle(this.context.getString(titleRes));
            return this;
        }

        public Builder setTitle(@NonNull CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContent(@StringRes int contentRes) {
            setContent(this.context.getString(contentRes));
            return this;
        }

        public Builder setContent(@NonNull CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setIcon(@NonNull Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder setIcon(@DrawableRes int iconRes) {
            // Loads the drawable with a null theme.
            this.icon = ResourcesCompat.getDrawable(this.context.getResources(), iconRes, null);
            return this;
        }

        public Builder setPositiveText(@StringRes int buttonTextRes) {
            setPositiveText(this.context.getString(buttonTextRes));
            return this;
        }

        public Builder setPositiveText(@NonNull CharSequence buttonText) {
            this.btn_positive = buttonText;
            return this;
        }

        public Builder onPositive(@NonNull ButtonCallback buttonCallback) {
            this.btn_positive_callback = buttonCallback;
            return this;
        }

        public Builder setNegativeText(@StringRes int buttonTextRes) {
            setNegativeText(this.context.getString(buttonTextRes));
            return this;
        }

        public Builder setNegativeText(@NonNull CharSequence buttonText) {
            this.btn_negative = buttonText;
            return this;
        }

        public Builder setOnItemClick(@NonNull ItemCallback callback) {
            itemCallback = callback;
            return this;
        }

        public Builder onNegative(@NonNull ButtonCallback buttonCallback) {
            this.btn_negative_callback = buttonCallback;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            isCancelable = cancelable;
            return this;
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            customViewPaddingLeft = 0;
            customViewPaddingRight = 0;
            customViewPaddingTop = 0;
            customViewPaddingBottom = 0;
            return this;
        }

        public Builder setCustomView(View customView, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
            this.customView = customView;

            customViewPaddingLeft = DisplayUtil.dpToPixels(this.context, paddingLeft);
            customViewPaddingRight = DisplayUtil.dpToPixels(this.context, paddingRight);
            customViewPaddingTop = DisplayUtil.dpToPixels(this.context, paddingTop);
            customViewPaddingBottom = DisplayUtil.dpToPixels(this.context, paddingBottom);
            return this;
        }

        /**
         * Each call creates a new dialog and overwrites bottomDialog on this Builder.
         */
        @UiThread
        public UserManagerDialog build() {
            return new UserManagerDialog(this);
        }


        @UiThread
        public UserManagerDialog show() {
            // Builds and shows the dialog in one step, returning the instance so it can be
            // dismissed later.
            UserManagerDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
    /**
     * Receives the dialog so the handler can dismiss it.
     */
    public interface ButtonCallback {
        void onClick(@NonNull UserManagerDialog dialog);
    }

    /**
     * priceItem is the Role at the tapped grid position.
     */
    public interface ItemCallback {
        void onItem(@NonNull UserManagerDialog dialog, RoleInfo.Role priceItem);
    }
}
