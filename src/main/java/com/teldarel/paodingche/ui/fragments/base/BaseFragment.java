/*
 * Gives fragments a shared lifecycle. Subclasses supply a layout id, the view is inflated
 * full-size, views are bound with ButterKnife, and then a permission hook runs. While the view
 * exists, a single wait dialog can be shown and hidden. Rx subscriptions collected through
 * addDisposable are cleared when the view is destroyed, along with the bindings and the dialog.
 * HTTP result callbacks are forwarded to the overridable onSuccess and resultError hooks.
 */
package com.teldarel.paodingche.ui.fragments.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.teldarel.paodingche.support.http.ResultCallback;

import com.afollestad.materialdialogs.MaterialDialog;
import com.teldarel.paodingche.support.dialog.DialogControl;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragment extends Fragment implements DialogControl, ResultCallback {
    private MaterialDialog _waitDialog;
    protected abstract int inflateContentView();

    private Unbinder unbinder;
    /**
     * True from the start of onCreateView until onDestroyView; the wait dialog is only shown or
     * hidden while it is set.
     */
    private boolean _isVisible;
    private ViewGroup rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _isVisible=true;
        if (inflateContentView() > 0) {
            rootView = (ViewGroup) inflater.inflate(inflateContentView(), null);
            // Inflating with a null parent leaves the root without layout params, so full-size
            // params are set here by hand.
            rootView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layoutInit(savedInstanceState);
            return rootView;
        } else {
            // When no layout id above zero is given, the default Fragment view is used, which is
            // null, and layoutInit is never called.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    protected void layoutInit(Bundle savedInstanceSate) {
        unbinder = ButterKnife.bind(this, rootView);
        checkPermisson();
    }

    /**
     * 子类需要进行权限申请，请重载该方法，渲染页面时会进行调用
     */
    public void checkPermisson() {
    }

    @Override
    public void onDestroyView() {
        if( compositeDisposable!= null){
            // clear() disposes the held subscriptions but keeps the container usable for later
            // addDisposable calls.
            compositeDisposable.clear();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // This must run before _isVisible is reset, since hideWaitDialog does nothing once it is
        // false.
        hideWaitDialog();
        _isVisible=false;
        super.onDestroyView();
    }

    private CompositeDisposable compositeDisposable;

    protected void addDisposable(Disposable disposable) {
        if (compositeDisposable == null)
            compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(disposable);
    }
    @Override
    public   MaterialDialog showWaitDialog(String message){
            MaterialDialog dialog=null;
        // One dialog is built lazily and reused, and later calls only swap its message; null is
        // returned when the view is gone.
        if(_isVisible){
            if (_waitDialog == null) {
                _waitDialog = new MaterialDialog.Builder(getActivity()).content(message)
                        .progress(true, 0).progressIndeterminateStyle(false).build();
            }
            if (_waitDialog != null) {
                _waitDialog.setContent(message);
                _waitDialog.show();
            }
            dialog=_waitDialog;
        }

        return dialog;
    }
    @Override
    public   void  hideWaitDialog(){
        if (_isVisible&&_waitDialog != null) {
            try {
                _waitDialog.dismiss();
                // Dropping the reference makes the next showWaitDialog build a fresh dialog.
                _waitDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void success(int flag, Object f) {
        // HTTP results arrive here and are passed to onSuccess and resultError, which do nothing
        // unless overridden.
        onSuccess(flag,f);
    }

    public void onSuccess(int flag,Object f)
    {

    }
    @Override
    public void start() {

    }

    @Override
    public void error(int erno, String m) {
        resultError(erno,m);
    }
    public  void  resultError(int erno,String s)
    {

    }
}
