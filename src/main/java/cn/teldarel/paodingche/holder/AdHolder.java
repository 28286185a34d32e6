/*
 * Shows an auto-playing image carousel in a list row. Each setData call gives the pager a new
 * HomeBannerAdapter filled with the item's ad image list and a 2.5-second play delay.
 */
package cn.teldarel.paodingche.holder;

import android.content.Context;
import android.view.ViewGroup;

import cn.teldarel.paodingche.ui.adapter.HomeBannerAdapter;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.rollviewpager.RollPagerView;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.model.AdInfo;

public class AdHolder extends BaseViewHolder<AdInfo> {
    private Context mContext;
    private RollPagerView loop_view_pager;

    public AdHolder(ViewGroup parent) {
        super(parent, R.layout.layout_adholder);
        mContext = parent.getContext();
        loop_view_pager = $(R.id.lv_left);

    }

    @Override
    public void setData(AdInfo data) {
        super.setData(data);
        //设置播放时间间隔
        loop_view_pager.setPlayDelay(2500);
        //设置适配器
        HomeBannerAdapter homeBannerAdapter = new HomeBannerAdapter(loop_view_pager, mContext);
        loop_view_pager.setAdapter(homeBannerAdapter);
        homeBannerAdapter.setImgs(data.getAdlist().getLists()); //设置图片
    }
}
