/*
 * Base for the app's fragments: a subclass supplies a layout id, onCreateView inflates it
 * full-size, and onViewCreated calls checkPermisson and then layoutInit. layoutInit binds the
 * ButterKnife fields, so an override must call super before touching any bound view. A single
 * indeterminate progress dialog is held statically and shared by every subclass through
 * showIndeterminateProgressDialog and hideDialog.
 */
package cn.teldarel.carnum.ui.fragments.base;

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

    private boolean _isVisible;
    private ViewGroup rootView;
    /**
     * Static, so one instance's hideDialog dismisses the dialog that any other instance showed
     * last.
     */
    private static MaterialDialog materialDialog;

    protected abstract int inflateContentView();

    protected void layoutInit(Bundle savedInstanceSate) {
        ButterKnife.bind(this, rootView);
    }

    /**
     * 检查权限
     */
    public void checkPermisson() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _isVisible = true;
        // A layout id of 0 or less falls back to Fragment's default, which creates no view.
        if (inflateContentView() > 0) {
            // Inflated without a parent, so the root's XML layout params are not applied; the next
            // line sets MATCH_PARENT in both directions explicitly.
            rootView = (ViewGroup) inflater.inflate(inflateContentView(), null);
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return rootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The permission check runs before layoutInit, so its views are still unbound at that
        // point.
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
        // Returns the host activity, so it is null while the fragment is detached.
        return getActivity();
    }

    public void showIndeterminateProgressDialog(boolean horizontal, String content,Activity activity) {
        materialDialog = new MaterialDialog.Builder(activity)
                .content(content)
                .progress(true, 0)
                .progressIndeterminateStyle(horizontal)
                .show();
    }

    public void hideDialog() {
        // Clearing the field after dismiss makes a second call do nothing.
        if (materialDialog != null) {
            materialDialog.dismiss();
            materialDialog = null;
        }
    }
}
