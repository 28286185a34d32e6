/*
 * Binds an AdInfo to an auto-scrolling banner row. Each bind builds a fresh HomeBannerAdapter on
 * the RollPagerView, sets the scroll delay and then hands the adapter the image list taken from
 * data.getAdlist().getLists().
 */
package cn.teldarel.findcarowner.holder;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.findcarowner.ui.adapter.HomeBannerAdapter;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.rollviewpager.RollPagerView;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.model.AdInfo;

public class AdHolder extends BaseViewHolder<AdInfo> {

    private RollPagerView loop_view_pager;
    private Context mContext;
    public AdHolder(ViewGroup parent) {
        super(parent, R.layout.layout_adholder);
        mContext=parent.getContext();
        loop_view_pager= $(R.id.loop_view_pager);
    }

    @Override
    public void setData(AdInfo data) {
        super.setData(data);
        // Delay between automatic page turns, in milliseconds, so 2500 gives two and a half
        // seconds per banner.
        loop_view_pager.setPlayDelay(2500);
        // A new adapter is built on every bind, so a recycled holder shows the images of the item
        // it now holds rather than the previous one.
        HomeBannerAdapter homeBannerAdapter=new HomeBannerAdapter(loop_view_pager,mContext);
        loop_view_pager.setAdapter(homeBannerAdapter);
        homeBannerAdapter.setImgs(data.getAdlist().getLists());
    }

}
