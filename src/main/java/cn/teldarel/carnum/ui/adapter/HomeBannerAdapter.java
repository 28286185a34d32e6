/*
 * Feeds a looping RollPagerView banner with ad entries. setImgs swaps in the list and refreshes
 * it, and getRealCount gives the looping base its true page count. getView builds a
 * StoryHeaderView for each page. Depending on the ad's click type, its click either fires an
 * implicit intent or opens BrowserActivity.
 */
package cn.teldarel.carnum.ui.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.teldarel.carnum.model.AdInfo;
import com.teldarel.carnum.support.klog.KLog;
import com.teldarel.carnum.ui.activity.base.BrowserActivity;
import com.teldarel.carnum.ui.widgt.home.pager.StoryHeaderView;

import java.util.ArrayList;

public class HomeBannerAdapter extends LoopPagerAdapter {
    private ArrayList<AdInfo.AdlistBean.AdBean> mStories = new ArrayList<>();
    private Context mAct;

    public HomeBannerAdapter(RollPagerView viewPager, Context con) {
        super(viewPager);
        mAct = con;
    }

    /**
     * Keeps the given list and calls notifyDataSetChanged, so the pager recounts its pages through
     * getRealCount.
     */
    public void setImgs(ArrayList<AdInfo.AdlistBean.AdBean> datas) {
        mStories = datas;
        notifyDataSetChanged();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        final StoryHeaderView view = StoryHeaderView.newInstance(container);
        AdInfo.AdlistBean.AdBean info = mStories.get(position);
        view.bindData(mAct, info.getImageurl());
        // Click types other than "1" and "2" fall through both branches and do nothing.
        view.setOnClickListener(v -> {
            //"1":網頁,"2":原生
            if ("2".equals(info.getClicktype())) {
                //原生
                if (TextUtils.isEmpty(info.getClickurl())) return;
                String url = info.getClickurl();
                Intent intent = new Intent();
                KLog.e(url.replace(":", ".").replace("//", "").replace("/", "."));
                intent.setAction(url.replace(":", ".").replace("//", "").replace("/", "."));
                // No installed activity may match that action. The exception is logged and the
                // click is dropped rather than crashing the banner.
                try {
                    mAct.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    KLog.e(e.toString());
                }
            } else if ("1".equals(info.getClicktype())) {
                //網頁
                BrowserActivity.launch(mAct, info);
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object here is the view that getView returned for this page, so removing it detaches
        // exactly that page from the container.
        container.removeView((View) object);
    }


    @Override
    public int getRealCount() {
        return mStories.size();
    }
}
