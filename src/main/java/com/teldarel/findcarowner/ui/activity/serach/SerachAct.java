/*
 * Search entry screen: it focuses the input with the keyboard shown, and on the keyboard's search
 * action or Enter it starts SerachResultAct with the trimmed text under "key", or shows a toast
 * when that text is empty.
 */
package com.teldarel.findcarowner.ui.activity.serach;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import butterknife.BindView;

import cn.teldarel.findcarowner.ui.activitys.serach.SerachResultAct;
import cn.teldarel.findcarowner.ui.widgt.ClearEditText;

import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.ui.activity.base.BaseActivity;
import com.teldarel.findcarowner.utils.KeyboardUtils;

public class SerachAct extends BaseActivity {

    @BindView(R.id.searchView)
    ClearEditText searchView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_serach;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle("搜索");
        KeyboardUtils.showAndFocus(this, searchView);
        searchView.setOnEditorActionListener((v, actionId, event) -> {
            String searchStr = searchView.getText().toString().trim();
            // Enter is matched only on ACTION_DOWN, so one key press, which also sends ACTION_UP,
            // starts one search; event can be null for IME actions, hence the null check.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN)) {
                if(TextUtils.isEmpty(searchStr)){
                    Toast.makeText(SerachAct.this,"请输入需要搜索的内容", Toast.LENGTH_SHORT).show();
                }else{
                    Intent intent = new Intent(SerachAct.this, SerachResultAct.class);
                    intent.putExtra("key",searchStr);
                    startActivity(intent);
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after a search is started.
            return false;
        });

    }
}
