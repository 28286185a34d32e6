/*
 * Lets the user pick a common phrase and hands it back to the caller as the activity result. The
 * "type" extra, 0 by default, chooses which list getWordList loads. The reply comes back through
 * onSuccess and fills the adapter. Tapping a row sends back its content under "content" with
 * RESULT_OK and closes the screen.
 */
package cn.teldarel.carnum.ui.activitys.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.teldarel.carnum.bean.WordInfo;
import cn.teldarel.carnum.support.http.RequestService;
import cn.teldarel.carnum.ui.adapter.WordAdapter;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.carnum.ui.activity.base.BaseActivity;

import java.util.ArrayList;

public class WordActivity extends BaseActivity {
    private int        type = 0;
    @BindView(R.id.ry_word)
    EasyRecyclerView ry_word;
    private WordAdapter wordAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_word;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle("常用语");

        type = getIntent().getIntExtra("type", 0);
        ry_word.setLayoutManager(new LinearLayoutManager(this));
        ry_word.addItemDecoration(new DividerItemDecoration(0, Color
                .parseColor("#ecebf1"), 2, 0, 0));
        wordAdapter = new WordAdapter(this);
        ry_word.setAdapterWithProgress(wordAdapter);
        // The caller reads the chosen phrase under the "content" key, and only a tap returns
        // RESULT_OK.
        wordAdapter.setOnItemClickListener(i -> {
            String content = wordAdapter.getItem(i).content;
            Intent intent = new Intent();
            intent.putExtra("content", content);
            setResult(RESULT_OK, intent);
            finish();
        });

        // The request is registered with addDisposable, and its reply arrives in onSuccess.
        addDisposable(RequestService.getInstance(this).getWordList(this, type));
    }

    @Override
    public void onSuccess(int flag, Object res) {
        super.onSuccess(flag, res);
        switch (flag) {
            // Flag 0 carries the phrase list, which is appended to whatever rows the adapter
            // already holds.
            case 0:
                ArrayList<WordInfo> wordInfos = (ArrayList<WordInfo>) res;
                wordAdapter.addAll(wordInfos);
                break;
        }
    }
}
