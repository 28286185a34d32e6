/*
 * Search input screen. It opens with the keyboard focused on the search field. On the keyboard's
 * search action or a hardware Enter press, it opens SerachResultAct with the trimmed text under
 * "key", or shows a toast if the text is empty.
 */
package com.teldarel.paodingche.ui.activity.serach;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import butterknife.BindView;

import cn.teldarel.paodingche.ui.activitys.serach.SerachResultAct;
import cn.teldarel.paodingche.ui.widgt.ClearEditText;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;
import com.teldarel.paodingche.utils.KeyboardUtils;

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
            // Trimming makes input of only spaces count as empty. For example, "  " becomes "" and
            // triggers the toast.
            String searchStr = searchView.getText().toString().trim();

            // Handles both the keyboard's search action and a hardware Enter key (on key down only).
            // event is null for plain IME actions, hence the null check.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN)) {
                // The toast reminds the user to type something, and no search is started.
                if (TextUtils.isEmpty(searchStr)) {
                    Toast.makeText(this, "请输入需要搜索的内容", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this, SerachResultAct.class);
                    intent.putExtra("key", searchStr);
                    startActivity(intent);
                }
            }

            // Returning false marks the action as not consumed, so the editor's default handling
            // for it still runs.
            return false;
        });
    }
}
