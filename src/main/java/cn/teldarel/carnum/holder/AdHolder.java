/*
 * Binds an AdInfo row to a RollPagerView banner. The constructor inflates the layout and finds the
 * pager. Each setData call sets a 2500 ms autoplay delay, attaches a new HomeBannerAdapter and
 * passes it the entries of the ad list.
 */
package cn.teldarel.carnum.holder;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.carnum.ui.adapter.HomeBannerAdapter;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.rollviewpager.RollPagerView;
import com.teldarel.carnum.R;
import com.teldarel.carnum.model.AdInfo;

public class AdHolder extends BaseViewHolder<AdInfo> {
    private RollPagerView loop_view_pager;
    private Context mContext;

    public AdHolder(ViewGroup parent) {
        super(parent, R.layout.layout_adholder);
        this.mContext = parent.getContext();
        loop_view_pager = (RollPagerView) $(R.id.loop_view_pager);
    }

    @Override
    public void setData(AdInfo data) {
        super.setData(data);
        loop_view_pager.setPlayDelay(2500);
        // A fresh adapter replaces any adapter set by an earlier bind of this recycled holder.
        HomeBannerAdapter homeBannerAdapter = new HomeBannerAdapter(loop_view_pager, mContext);
        loop_view_pager.setAdapter(homeBannerAdapter);
        homeBannerAdapter.setImgs(data.getAdlist().getLists());
    }
}
