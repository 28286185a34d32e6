/*
 * Supplies the pages of a drop-down filter menu built from the given titles, cities and tags. Menu
 * position 0 shows a two-column city and area picker, and position 1 shows a grid of tags. Each
 * selection goes through onFilterDone to the listener with the position that made it, the chosen
 * objects, and null for the parts that position does not use. The number of menus is
 * titles.length, so the titles decide how many tabs appear, not the switch in getView.
 */
package cn.teldarel.carnum.ui.activitys.trade.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import cn.teldarel.carnum.bean.CityInfo;
import cn.teldarel.carnum.bean.TradeTagInfo;
import cn.teldarel.carnum.ui.activitys.trade.OnFilterDoneListener;
import cn.teldarel.carnum.ui.widgt.DropDownMenu.adapter.MenuAdapter;
import cn.teldarel.carnum.ui.widgt.DropDownMenu.adapter.SimpleTextAdapter;
import cn.teldarel.carnum.ui.widgt.DropDownMenu.typeview.DoubleListView;
import cn.teldarel.carnum.ui.widgt.DropDownMenu.typeview.SingleGridView;
import cn.teldarel.carnum.ui.widgt.DropDownMenu.typeview.SingleListView;
import cn.teldarel.carnum.ui.widgt.DropDownMenu.util.UIUtil;
import cn.teldarel.carnum.ui.widgt.DropDownMenu.view.FilterCheckedTextView;

import com.teldarel.carnum.R;
import com.teldarel.carnum.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class TradeMenuAdapter implements MenuAdapter {
    private final Context mContext;
    private String[] titles;
    private ArrayList<CityInfo> cityInfos;
    private List<TradeTagInfo.TagInfo> tradeTagInfos;
    private OnFilterDoneListener onFilterDoneListener;

    public TradeMenuAdapter(Context context, String[] titles, ArrayList<CityInfo> citys, List<TradeTagInfo.TagInfo> tags, OnFilterDoneListener onFilterDoneListener) {
        this.mContext = context;
        this.titles = titles;
        this.cityInfos = citys;
        this.tradeTagInfos=tags;
        this.onFilterDoneListener = onFilterDoneListener;
    }

    @Override
    public int getMenuCount() {
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // Every menu gets the same bottom margin: 140 dp converted to pixels for this screen.
        return DisplayUtil.dpToPx(mContext, 140);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // Positions 0 and 1 always build a new view. Any other position returns the child already
        // at that index of the container, or null if there is none.
        View view = parentContainer.getChildAt(position);
        switch (position) {
            case 0:
                view =createDoubleListView();
                break;
            case 1:
                view = createSingleGridView();
                break;
        }
        return view;
    }



    /**
     * 单列表
     */
    private View createSingleListView() {
        // Single-column list of tags with nothing selected; a tap reports position 1 with only the
        // tag set, the same shape as the grid.
        SingleListView<TradeTagInfo.TagInfo> singleListView = new SingleListView<TradeTagInfo.TagInfo>(mContext)
                .adapter(new SimpleTextAdapter<TradeTagInfo.TagInfo>(null, mContext) {
                    @Override
                    public String provideText(TradeTagInfo.TagInfo string) {
                        return string.name;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        int dp = UIUtil.dp(mContext, 15);
                        checkedTextView.setPadding(dp, dp, 0, dp);
                    }
                })
                .onItemClick(item -> onFilterDone(1, null, null, item));
        singleListView.setList(tradeTagInfos, -1);
        return singleListView;
    }

    /**
     * 双列表
     */
    private View createDoubleListView() {
        // The left column lists cities and the right column lists the areas of the chosen city.
        DoubleListView<CityInfo, CityInfo.AreaInfo> comTypeDoubleListView = new DoubleListView<CityInfo, CityInfo.AreaInfo>(mContext)
                .leftAdapter(new SimpleTextAdapter<CityInfo>(null, mContext) {
                    @Override
                    public String provideText(CityInfo filterType) {
                        return filterType.name;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(UIUtil.dp(mContext, 44), UIUtil.dp(mContext, 15), 0, UIUtil.dp(mContext, 15));
                    }
                }).rightAdapter(new SimpleTextAdapter<CityInfo.AreaInfo>(null, mContext) {
                    @Override
                    public String provideText(CityInfo.AreaInfo s) {
                        return s.name;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(UIUtil.dp(mContext, 30), UIUtil.dp(mContext, 15), 0, UIUtil.dp(mContext, 15));
                        checkedTextView.setBackgroundResource(android.R.color.white);
                    }
                }).onLeftItemClickListener((item, position) -> {
                    // Returning the city's area list makes it the new content of the right column.
                    // Choosing an area there reports position 0 with the city and the area, and a
                    // null tag.
                    List<CityInfo.AreaInfo> child = item.citys;
                    return child;
                }).onRightItemClickListener((item, string) -> onFilterDone(0, item, string, null));
        // The first city starts selected and its areas fill the right column with none selected;
        // get(0) needs cityInfos to hold at least one city.
        comTypeDoubleListView.setLeftList(cityInfos,0);
        comTypeDoubleListView.setRightList(cityInfos.get(0).citys,-1);
        comTypeDoubleListView.getLeftListView().setBackgroundColor(mContext.getResources().getColor(R.color.b_c_fafafa));
        return comTypeDoubleListView;
    }

    /**
     * Tag grid with nothing selected (-1); a tap reports position 1 with only the tag set, and
     * null city and area.
     */
    private View createSingleGridView() {
        SingleGridView<TradeTagInfo.TagInfo> singleGridView = new SingleGridView<TradeTagInfo.TagInfo>(mContext)
                .adapter(new SimpleTextAdapter<TradeTagInfo.TagInfo>(null, mContext) {
                    @Override
                    public String provideText(TradeTagInfo.TagInfo s) {
                        return s.name;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(0, UIUtil.dp(context, 5), 0, UIUtil.dp(context, 5));
                        checkedTextView.setGravity(Gravity.CENTER);
                        checkedTextView.setBackgroundResource(R.drawable.selector_filter_grid);
                    }
                })
                .onItemClick(item -> onFilterDone(1,null,null,item));
        singleGridView.setList(tradeTagInfos,-1);
        return singleGridView;
    }

    /**
     * The selection is dropped when no listener was given.
     */
    private void onFilterDone(int position, CityInfo cityInfo, CityInfo.AreaInfo areaInfo, TradeTagInfo.TagInfo tagInfo) {
        if (onFilterDoneListener!=null){
           onFilterDoneListener.onFilterDone(position,cityInfo,areaInfo,tagInfo);
        }
    }


}
