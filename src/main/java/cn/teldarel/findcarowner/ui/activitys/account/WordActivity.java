/*
 * Shows a list of common phrases for a given type and returns the tapped one to the caller. init
 * reads the "type" extra, sets up the list and requests the phrases through RequestService. The
 * result comes back through onSuccess and is appended to the adapter. Tapping a row finishes the
 * screen with RESULT_OK and the phrase in the "content" extra, so callers should start it for a
 * result.
 */
package cn.teldarel.findcarowner.ui.activitys.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.teldarel.findcarowner.bean.WordInfo;
import cn.teldarel.findcarowner.support.http.RequestService;
import cn.teldarel.findcarowner.ui.adapter.WordAdapter;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.findcarowner.ui.activity.base.BaseActivity;

import java.util.ArrayList;

public class WordActivity extends BaseActivity {
    @BindView(R.id.ry_word)
    EasyRecyclerView ry_word;

    private WordAdapter wordAdapter;

    /**
     * Phrase category sent with the request; it is 0 when the launching intent has no "type"
     * extra.
     */
    private int type = 0;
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
        ry_word.addItemDecoration(new DividerItemDecoration(0, Color.parseColor("#ecebf1"), 2, 0, 0));
        wordAdapter = new WordAdapter(this);
        ry_word.setAdapterWithProgress(wordAdapter);

        // The result intent carries only the tapped phrase's text, not the whole item.
        wordAdapter.setOnItemClickListener(i -> {
            String content = wordAdapter.getItem(i).content;
            Intent intent = new Intent();
            intent.putExtra("content",content);
            setResult(RESULT_OK,intent);
            finish();
        });

        // The request is registered through the base class's addDisposable.
        addDisposable(RequestService.getInstance(this).getWordList(this, type));

    }

    @Override
    public void onSuccess(int flag, Object res) {
        super.onSuccess(flag, res);
        // Only flag 0 is handled, and its result is cast to a list of WordInfo; other flags are
        // ignored here.
        switch (flag){
            case 0:
                ArrayList<WordInfo> wordInfos = (ArrayList<WordInfo>) res;
                wordAdapter.addAll(wordInfos);
                break;
        }
    }
}
