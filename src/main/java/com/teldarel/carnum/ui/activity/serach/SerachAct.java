/*
 * Shows a search box that receives focus and opens the keyboard. Either the keyboard's search
 * action or an Enter key-down starts SerachResultAct with the trimmed text under "key". Blank or
 * whitespace-only input shows a toast instead.
 */
package com.teldarel.carnum.ui.activity.serach;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import butterknife.BindView;

import cn.teldarel.carnum.ui.activitys.serach.SerachResultAct;
import cn.teldarel.carnum.ui.widgt.ClearEditText;

import com.teldarel.carnum.R;
import com.teldarel.carnum.ui.activity.base.BaseActivity;
import com.teldarel.carnum.utils.KeyboardUtils;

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
            // Trimming first means input like "  " counts as empty and triggers the toast rather
            // than a search.
            String searchStr = searchView.getText().toString().trim();
            // IME actions may arrive with a null event, so the event is null-checked. Testing only
            // ACTION_DOWN keeps a hardware Enter press from starting the search twice, once on
            // down and once on up.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN)) {
                if (TextUtils.isEmpty(searchStr))
                    Toast.makeText(SerachAct.this, "请输入需要搜索的内容", Toast.LENGTH_SHORT).show();
                else {
                    Intent intent = new Intent(SerachAct.this, SerachResultAct.class);
                    intent.putExtra("key", searchStr);
                    startActivity(intent);
                }
            }
            // Returning false leaves the action unconsumed, so the text view's own default
            // handling still runs after this listener.
            return false;
        });
    }
}
