/*
 * Shows the paged list of plates matching the province and six characters sent by ChooseCardAct,
 * loaded through RequestService.getCardList and added to ChooseCardAdapter in success. mPage is
 * the shared state: onRefresh resets it to 1, postData sends its current value, and success
 * increments it, so the next onLoadMore asks for the following page. error shows the full error
 * view on the first page and pauses the load-more footer otherwise. Clicking an item opens
 * NewCarCenterAct with that item's caruid.
 */
package cn.teldarel.carnum.ui.activitys.choosecard;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.teldarel.carnum.bean.ChooseResultInfo;
import cn.teldarel.carnum.support.NoticeUtil;
import cn.teldarel.carnum.support.http.RequestService;
import cn.teldarel.carnum.ui.activitys.account.NewCarCenterAct;
import cn.teldarel.carnum.ui.adapter.ChooseCardAdapter;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.baseRecycleview.DividerItemDecoration;
import com.teldarel.carnum.ui.activity.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class ChooseResultAct extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener  {
    @BindView(R.id.ry_choose_result)
    EasyRecyclerView ryChooseResult;
    private String province;
    private String city;
    private String char2;
    private String char3;
    private String char4;
    private String char5;
    private String char6;
    private ChooseCardAdapter chooseCardAdapter;
    /**
     * Next page to request; advanced only in success. Example: refresh sends 1, success makes it
     * 2, load more sends 2, success makes it 3.
     */
    private int mPage=1;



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
        chooseCardAdapter=new ChooseCardAdapter(this);
        ryChooseResult.setAdapterWithProgress(chooseCardAdapter);
        ryChooseResult.setErrorView(R.layout.view_error);

        // Registers this activity as the load-more listener, so scrolling to the footer calls
        // onLoadMore.
        chooseCardAdapter.setMore(R.layout.view_more, this);
        chooseCardAdapter.setNoMore(R.layout.view_nomore);
        ryChooseResult.setLayoutManager(new LinearLayoutManager(this));
        ryChooseResult.addItemDecoration(
                        new DividerItemDecoration(Color.TRANSPARENT, Color.parseColor("#ecebf1"), 2, 0,30));
        chooseCardAdapter.setOnItemClickListener(position -> {
            Intent intent2=new Intent(this, NewCarCenterAct.class);
            intent2.putExtra("carId",chooseCardAdapter.getItem(position).getCaruid());
            startActivity(intent2);
        });
        // Loads page 1 as soon as the list is set up.
        onRefresh();
    }


    private void postData(){
        Map<String,Object> params=new HashMap<>();
        params.put("province",province);
        params.put("char1",city);
        params.put("char2",char2);
        params.put("char3",char3);
        params.put("char4",char4);
        params.put("char5",char5);
        params.put("char6",char6);
        // Page is sent as a string and the page size is fixed at 10.
        params.put("page",""+mPage);
        params.put("count","10");
        addDisposable(RequestService.getInstance(this).getCardList(this,params));
    }


    @Override
    public void success(int flag, Object result) {
        super.success(flag, result);
        hideDialog();
        // The cast assumes every successful result is a ChooseResultInfo; flag is not checked.
        ChooseResultInfo chooseResultInfo=(ChooseResultInfo)result;
        if (mPage==1) {
            // On page 1 a null list leaves the existing items in place instead of clearing them.
            if(chooseResultInfo.getChepailist()!=null) {
                chooseCardAdapter.clear();
                chooseCardAdapter.addAll(chooseResultInfo.getChepailist());
            }
        } else {
            chooseCardAdapter.addAll(chooseResultInfo.getChepailist());
        }
        // Runs whether or not items were added, so the next request always asks for a new page.
        mPage++;
    }

    @Override
    public void error(int code, String msg) {
        super.error(code, msg);
        hideDialog();
        NoticeUtil.showError(msg);
        // mPage is not advanced here, so a retry asks for the same page again.
        if (mPage==1) {
            ryChooseResult.showError();
        } else {
            chooseCardAdapter.pauseMore();
        }
    }

    public void onRefresh() {
        showWaitDialog("查询中...");
        // Must reset before postData, since postData reads mPage.
        mPage=1;
        postData();
    }

    @Override
    public void onLoadMore() {
        postData();
    }
}
