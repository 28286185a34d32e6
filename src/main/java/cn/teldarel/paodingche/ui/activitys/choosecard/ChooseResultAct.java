/*
 * Shows a paged list of cards that match the pattern received from ChooseCardAct. init copies the
 * seven extras into fields, sets up the adapter and loader footers, and calls onRefresh. postData
 * sends those fields with mPage to RequestService. The reply arrives in success or error. success
 * replaces or appends list items and advances mPage. The adapter's footer calls onLoadMore for the
 * next page.
 */
package cn.teldarel.paodingche.ui.activitys.choosecard;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.teldarel.paodingche.bean.ChooseResultInfo;
import cn.teldarel.paodingche.support.NoticeUtil;
import cn.teldarel.paodingche.support.http.RequestService;
import cn.teldarel.paodingche.ui.activitys.account.NewCarCenterAct;
import cn.teldarel.paodingche.ui.adapter.ChooseCardAdapter;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class ChooseResultAct extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener {


    @BindView(R.id.ry_dig_master)
    EasyRecyclerView ryChooseResult;

    private ChooseCardAdapter chooseCardAdapter;
    /**
     * Holds the next page to request; it starts at 1, onRefresh resets it, and only success
     * advances it.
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
        city = getIntent().getStringExtra("char1");
        char2 = getIntent().getStringExtra("char2");
        char3 = getIntent().getStringExtra("char3");
        char4 = getIntent().getStringExtra("char4");
        char5 = getIntent().getStringExtra("char5");
        char6 = getIntent().getStringExtra("char6");

        // The adapter is assigned inline, so it exists before setMore and setNoMore configure its
        // footers.
        ryChooseResult.setAdapterWithProgress(chooseCardAdapter = new ChooseCardAdapter(this));
        ryChooseResult.setErrorView(R.layout.view_error);
        // Registering this activity as the load-more listener is what makes the footer call
        // onLoadMore.
        chooseCardAdapter.setMore(R.layout.view_more, this);
        chooseCardAdapter.setNoMore(R.layout.view_nomore);
        ryChooseResult.setLayoutManager(new LinearLayoutManager(this));
        ryChooseResult.addItemDecoration(new DividerItemDecoration(0, Color.parseColor("#ecebf1"), 2, 0, 30));

        // The position indexes the adapter's current items, and that item's caruid is sent to
        // NewCarCenterAct as "carId".
        chooseCardAdapter.setOnItemClickListener(i -> {
            Intent intent2 = new Intent(this, NewCarCenterAct.class);
            intent2.putExtra("carId", chooseCardAdapter.getItem(i).getCaruid());
            startActivity(intent2);
        });

        // Issues the first request only after the adapter and its listeners are ready to receive
        // results.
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
        // The page is sent as a string, and count is fixed at "10" per page.
        params.put("page", "" + mPage);
        params.put("count", "10");
        addDisposable(RequestService.getInstance(this).getCardList(this, params));
    }

    @Override
    public void success(int flag, Object result) {
        super.success(flag, result);
        hideDialog();
        ChooseResultInfo chooseResultInfo = (ChooseResultInfo) result;
        // A first page replaces the list, but a null list leaves the existing items in place.
        // Later pages always append.
        if (mPage == 1) {
            if (chooseResultInfo.getChepailist() != null) {
                chooseCardAdapter.clear();
                chooseCardAdapter.addAll(chooseResultInfo.getChepailist());
            }
        } else {
            chooseCardAdapter.addAll(chooseResultInfo.getChepailist());
        }
        // For example, after the first page loads, mPage becomes 2, so the next onLoadMore asks
        // for page 2.
        mPage++;

    }

    @Override
    public void error(int code, String msg) {
        super.error(code, msg);
        hideDialog();
        NoticeUtil.showError(msg);
        // mPage does not advance on error, so a retry asks for the same page. Only a failed first
        // page swaps the list for the error layout; a later page pauses the footer.
        if (mPage == 1) {
            ryChooseResult.showError();
        } else {
            chooseCardAdapter.pauseMore();
        }
    }

    public void onRefresh() {
        // The wait dialog shown here is hidden in both success and error.
        showWaitDialog("查询中...");
        mPage = 1;
        postData();
    }

    @Override
    public void onLoadMore() {
        // Unlike onRefresh, this keeps mPage as it is and shows no wait dialog.
        postData();
    }
}
