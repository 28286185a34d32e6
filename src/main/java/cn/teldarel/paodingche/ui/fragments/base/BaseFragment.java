/*
 * Base for fragments that inflate the layout id from inflateContentView, bind views with
 * ButterKnife in layoutInit, and show a progress dialog. onViewCreated calls checkPermisson before
 * layoutInit, so subclasses that override layoutInit must call super before they use bound fields.
 * The dialog reference is static and shared by all instances, so hideDialog closes whichever
 * dialog was opened last by any fragment.
 */
package cn.teldarel.paodingche.ui.fragments.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;

public abstract class BaseFragment extends Fragment {
    private static MaterialDialog materialDialog;
    private ViewGroup rootView;
    private boolean _isVisible;

    protected abstract int inflateContentView();

    protected void layoutInit(Bundle savedInstanceSate) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _isVisible = true;
        View rootView;
        // A layout id of zero or less falls back to the default Fragment view, and rootView is
        // then left unset.
        if (inflateContentView() > 0) {
            // The layout is inflated with no parent, so full-size layout params are set explicitly
            // on the next line.
            this.rootView = (ViewGroup) inflater.inflate(inflateContentView(), null);
            this.rootView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            rootView = this.rootView;
        } else {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
        }

        return rootView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkPermisson();
        layoutInit(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public Context getContext() {
        // getActivity() returns null while the fragment is detached, so this returns null then
        // too.
        return getActivity();
    }

    /**
     * 权限
     */
    public void checkPermisson() {
    }

    /**
     * 显示圆形提示框
     */
    public void showIndeterminateProgressDialog(boolean horizontal, String content, Activity activity) {
        // progress(true, 0) makes the progress indeterminate, and horizontal chooses its style.
        materialDialog = new MaterialDialog.Builder(activity)
                .content(content)
                .progress(true, 0)
                .progressIndeterminateStyle(horizontal).show();
    }

    public void hideDialog() {
        // The null check makes repeated calls, or calls with no open dialog, do nothing.
        if (materialDialog != null) {
            materialDialog.dismiss();
            materialDialog = null;
        }
    }

}
