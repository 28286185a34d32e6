/*
 * Shows a paged list of plates matching the pattern passed from ChooseCardAct, and opens
 * NewCarCenterAct for a tapped row. init copies the seven pattern extras into fields, sets up the
 * list's progress, more, no-more and error views, then calls onRefresh for the first page.
 * postData sends those fields with mPage to RequestService, which answers through success or
 * error. success adds rows and advances mPage, and onLoadMore just repeats postData with the
 * advanced page. mPage therefore decides both whether rows replace or append and which error
 * display appears.
 */
package cn.teldarel.findcarowner.ui.activitys.choosecard;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.teldarel.findcarowner.bean.ChooseResultInfo;
import cn.teldarel.findcarowner.support.NoticeUtil;
import cn.teldarel.findcarowner.support.http.RequestService;
import cn.teldarel.findcarowner.ui.activitys.account.NewCarCenterAct;
import cn.teldarel.findcarowner.ui.adapter.ChooseCardAdapter;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.findcarowner.ui.activity.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 选牌结果详情
 */
public class ChooseResultAct extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.ry_choose_result)
    EasyRecyclerView ryChooseResult;

    private ChooseCardAdapter chooseCardAdapter;
    /**
     * The 1-based page to request next; onRefresh resets it to 1 and each successful page moves it
     * on by one.
     */
    private int mPage = 1;
    private String province;
    private String city;
    private String char2;
    private String char3;
    private String char4;
    private String char5;
    private String char6;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_result;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle("选牌详情");
        province = getIntent().getStringExtra("province");
        // The extra named char1 holds the city letter; it is kept as city and sent back to the
        // server under char1.
        city = getIntent().getStringExtra("char1");
        char2 = getIntent().getStringExtra("char2");
        char3 = getIntent().getStringExtra("char3");
        char4 = getIntent().getStringExtra("char4");
        char5 = getIntent().getStringExtra("char5");
        char6 = getIntent().getStringExtra("char6");

        ryChooseResult.setAdapterWithProgress(chooseCardAdapter = new ChooseCardAdapter(this));
        ryChooseResult.setErrorView(R.layout.view_error);
        // Scrolling to the footer calls onLoadMore on this activity.
        chooseCardAdapter.setMore(R.layout.view_more, this);
        chooseCardAdapter.setNoMore(R.layout.view_nomore);
        chooseCardAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                // Tapping the error footer retries the paused page load.
                chooseCardAdapter.resumeMore();
            }
        });
        ryChooseResult.setLayoutManager(new LinearLayoutManager(this));
        ryChooseResult.addItemDecoration(new DividerItemDecoration(0, Color.parseColor("#ecebf1"), 2, 0, 30));
        chooseCardAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(ChooseResultAct.this, NewCarCenterAct.class);
            // The tapped row's getCaruid value becomes the carId extra for NewCarCenterAct.
            intent.putExtra("carId", chooseCardAdapter.getItem(position).getCaruid());
            startActivity(intent);
        });
        onRefresh();
    }

    private void postData() {
        Map<String, Object> params = new HashMap<>();
        params.put("province", province);
        params.put("char1", city);
        params.put("char2", char2);
        params.put("char3", char3);
        params.put("char4", char4);
        params.put("char5", char5);
        params.put("char6", char6);
        // Page and count are sent as strings; each request asks for 10 rows starting from page
        // mPage.
        params.put("page", "" + mPage);
        params.put("count", "10");
        addDisposable(RequestService.getInstance(this).getCardList(this, params));
    }

    @Override
    public void success(int flag, Object result) {
        super.success(flag, result);
        hideDialog();
        ChooseResultInfo chooseResultInfo = (ChooseResultInfo) result;
        // On page 1 rows are replaced only when the response has a list, so a null list keeps the
        // current rows; later pages append. Example: after page 1 succeeds mPage becomes 2, so the
        // next onLoadMore asks for page 2 and its rows go below the first ten.
        if (mPage == 1) {
            if (chooseResultInfo.getChepailist() != null) {
                chooseCardAdapter.clear();
                chooseCardAdapter.addAll(chooseResultInfo.getChepailist());
            }
        } else {
            chooseCardAdapter.addAll(chooseResultInfo.getChepailist());
        }
        // This increment is what makes the next onLoadMore fetch the following page.
        mPage++;
    }

    @Override
    public void error(int code, String msg) {
        super.error(code, msg);
        hideDialog();
        NoticeUtil.showError(msg);
        // A failed first page swaps the list for the error layout set in init; a later page
        // pauses the footer.
        if (mPage > 1) {
            chooseCardAdapter.pauseMore();
        } else {
            ryChooseResult.showError();
        }
    }

    public void onRefresh() {
        // hideDialog in both success and error closes this dialog.
        showWaitDialog("查询中...");
        // Resetting to 1 makes success replace the rows rather than append them.
        mPage = 1;
        postData();
    }

    @Override
    public void onLoadMore() {
        // No reset here, since the last success has already advanced mPage.
        postData();
    }

}
