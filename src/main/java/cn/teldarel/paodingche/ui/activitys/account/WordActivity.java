/*
 * Lists stock phrases and returns the tapped one to the caller. init reads the "type" extra, sets
 * up the list and starts the word-list request with that type. The result arrives in onSuccess
 * with flag 0 and is appended to the adapter. Tapping an item sets a RESULT_OK result carrying its
 * text under "content" and closes the screen.
 */
package cn.teldarel.paodingche.ui.activitys.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.teldarel.paodingche.bean.WordInfo;
import cn.teldarel.paodingche.support.http.RequestService;
import cn.teldarel.paodingche.ui.adapter.WordAdapter;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;

import java.util.ArrayList;

public class WordActivity extends BaseActivity {
        @BindView(R.id.save)
        EasyRecyclerView ry_word;
    private WordAdapter wordAdapter;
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
        // A missing "type" extra defaults to 0, which is passed straight to the word-list request.
        type=getIntent().getIntExtra("type",0);
        ry_word.setLayoutManager(new LinearLayoutManager(this));
        ry_word.addItemDecoration(new DividerItemDecoration(0, Color.parseColor("#ecebf1"), 2, 0, 0));
        wordAdapter=new WordAdapter(this);
        ry_word.setAdapterWithProgress(wordAdapter);
        wordAdapter.setOnItemClickListener((i)->{
            String content=wordAdapter.getItem(i).content;
            Intent intent=new Intent();
            intent.putExtra("content",content);
            setResult(RESULT_OK,intent);
            finish();
        });
        // The request reports back through this activity's onSuccess, and the disposable it
        // returns is handed to addDisposable.
        addDisposable(RequestService.getInstance(this).getWordList(this,type));
    }

    @Override
    public void onSuccess(int flag, Object res) {
        super.onSuccess(flag, res);
        switch (flag){
            case 0:
                // Flag 0 is treated as the word list; other flags are handled only by the
                // superclass.
                ArrayList<WordInfo> wordInfos= (ArrayList<WordInfo>) res;
                wordAdapter.addAll(wordInfos);
                break;
        }
    }
}
