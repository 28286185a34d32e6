/*
 * Base for fragments that inflate a layout by resource id, bind views with ButterKnife and share
 * one progress dialog. onCreateView inflates inflateContentView() when it is positive, and
 * onViewCreated then calls checkPermisson followed by layoutInit, so subclasses that override
 * layoutInit must call super first for their bound fields to be set. The dialog is held in a
 * static field, so show and hide calls from any subclass instance act on the same dialog.
 */
package cn.teldarel.findcarowner.ui.fragments.base;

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
    /** 当前 Fragment 是否处于可见状态标志 */
    private boolean _isVisible;

    /**
     * Static: showing a new dialog replaces the reference, and hideDialog in any fragment
     * dismisses the latest one.
     */
    private static MaterialDialog materialDialog;

    private ViewGroup rootView;

    protected abstract int inflateContentView();

    protected void layoutInit(Bundle savedInstanceSate) {
        ButterKnife.bind(this, rootView);
    }

    public BaseFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this._isVisible = true;
        // 加载视图
        if (inflateContentView() > 0) {
            // Inflated without a parent, so the match-parent layout params are set by hand on the
            // next line.
            rootView = (ViewGroup) inflater.inflate(inflateContentView(), null);
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return rootView;
        }
        // A zero or negative id falls back to Fragment's default view, and rootView stays null.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkPermisson();
        layoutInit(savedInstanceState);
    }

    public void checkPermisson() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        Activity activity = getActivity();
        // Dismisses only when this fragment's activity owns the dialog and is finishing or
        // changing configuration, so a dialog shown for another activity is left alone.
        if (materialDialog != null && activity != null && materialDialog.getOwnerActivity() == activity
                && (activity.isFinishing() || activity.isChangingConfigurations())) {
            materialDialog.dismiss();
            materialDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null once the fragment is detached.
        return getActivity();
    }

    public void showIndeterminateProgressDialog(boolean horizontal, String content, Activity activity) {
        materialDialog = new MaterialDialog.Builder(activity).content(content).progress(true, 0).progressIndeterminateStyle(horizontal).show();
        // The owner is recorded so onDestroy can tell which activity the dialog belongs to.
        materialDialog.setOwnerActivity(activity);
    }

    public void hideDialog() {
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
    }
}
