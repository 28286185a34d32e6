package cn.teldarel.paodingche.support.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher with empty bodies; subclasses override only what they need, usually afterChange.
 */
public class BaseTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        afterChange(s.toString());
    }

    /**
     * 文字改变后回调，参数为当前全部文字
     */
    protected void afterChange(String s) {
    }
}
