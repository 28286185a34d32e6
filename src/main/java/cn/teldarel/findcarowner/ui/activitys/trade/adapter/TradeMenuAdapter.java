/*
 * Supplies the drop-down filter menu with its titles and panels. Position 0 builds a
 * province-to-area double list from cityInfos, and position 1 builds a tag grid from
 * tradeTagInfos. Each final pick goes through onFilterDone to the OnFilterDoneListener: position 0
 * carries a city and an area, and position 1 carries only the tag. Panels 0 and 1 are built anew
 * on every getView call, and every menu gets the same fixed bottom margin.
 */
package cn.teldarel.findcarowner.ui.activitys.trade.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import cn.teldarel.findcarowner.bean.CityInfo;
import cn.teldarel.findcarowner.bean.TradeTagInfo;
import cn.teldarel.findcarowner.ui.activitys.trade.OnFilterDoneListener;
import cn.teldarel.findcarowner.ui.widgt.DropDownMenu.adapter.MenuAdapter;
import cn.teldarel.findcarowner.ui.widgt.DropDownMenu.adapter.SimpleTextAdapter;
import cn.teldarel.findcarowner.ui.widgt.DropDownMenu.typeview.DoubleListView;
import cn.teldarel.findcarowner.ui.widgt.DropDownMenu.typeview.SingleGridView;
import cn.teldarel.findcarowner.ui.widgt.DropDownMenu.typeview.SingleListView;
import cn.teldarel.findcarowner.ui.widgt.DropDownMenu.util.UIUtil;
import cn.teldarel.findcarowner.ui.widgt.DropDownMenu.view.FilterCheckedTextView;

import com.teldarel.carnum.R;
import com.teldarel.findcarowner.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class TradeMenuAdapter implements MenuAdapter {

    private final Context mContext;
    /**
     * Menu titles; their count is the number of menus getMenuCount reports.
     */
    private String[] titles;
    /**
     * Provinces, each with its areas in citys; the double list opens on the first entry, so this
     * list must not be empty.
     */
    private ArrayList<CityInfo> cityInfos;
    private List<TradeTagInfo.TagInfo> tradeTagInfos;
    private OnFilterDoneListener onFilterDoneListener;

    public TradeMenuAdapter(Context mContext, String[] titles, ArrayList<CityInfo> cityInfos, List<TradeTagInfo.TagInfo> tradeTagInfos, OnFilterDoneListener onFilterDoneListener) {
        this.mContext = mContext;
        this.titles = titles;
        this.cityInfos = cityInfos;
        this.tradeTagInfos = tradeTagInfos;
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
        // The same 140 dp margin for every menu, converted to pixels for this context's screen
        // density.
        return DisplayUtil.dpToPx(mContext, 140);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // The existing child is returned only for positions other than 0 and 1, and it may be null
        // if there is none; those two positions always get a freshly built panel.
        View view = parentContainer.getChildAt(position);
        switch (position) {
            case 0:
                view = createDoubleListView();
                break;
            case 1:
                view = createSingleGridView();
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Builds a single-column tag list with nothing preselected (-1); a pick reports menu 1 with
     * only the tag set.
     */
    private View createSingleListView() {
        SingleListView<TradeTagInfo.TagInfo> singleListView = new SingleListView<>(mContext)
                .adapter(
                        new SimpleTextAdapter<TradeTagInfo.TagInfo>(null, mContext) {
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
                .onItemClick(
                        item -> {
                            onFilterDone(1, null, null, item);
                        });
        singleListView.setList(tradeTagInfos, -1);
        return singleListView;
    }

    /**
     * Builds provinces on the left and their areas on the right. Picking a province returns its
     * citys, which become the right-hand list; picking an area reports menu 0 with both province
     * and area.
     */
    private View createDoubleListView() {
        DoubleListView<CityInfo, CityInfo.AreaInfo> comTypeDoubleListView
                = new DoubleListView<>(mContext)
                .leftAdapter(new SimpleTextAdapter<CityInfo>(null, mContext) {
                    @Override
                    public String provideText(CityInfo filterType) {
                        return filterType.name;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(UIUtil.dp(mContext, 44), UIUtil.dp(mContext, 15), 0, UIUtil.dp(mContext, 15));
                    }
                })
                .rightAdapter(new SimpleTextAdapter<CityInfo.AreaInfo>(null, mContext) {
                    @Override
                    public String provideText(CityInfo.AreaInfo s) {
                        return s.name;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(UIUtil.dp(mContext, 30), UIUtil.dp(mContext, 15), 0, UIUtil.dp(mContext, 15));
                        checkedTextView.setBackgroundResource(android.R.color.white);
                    }
                })
                .onLeftItemClickListener((item, position) -> {
                    List<CityInfo.AreaInfo> child = item.citys;
                    return child;
                })
                .onRightItemClickListener((item, string) -> {
                    onFilterDone(0, item, string, null);
                });
        // Opens with the first province selected and its areas listed with none selected; an empty
        // cityInfos throws IndexOutOfBoundsException at the get(0) below.
        comTypeDoubleListView.setLeftList(cityInfos, 0);
        comTypeDoubleListView.setRightList(cityInfos.get(0).citys, -1);
        comTypeDoubleListView.getLeftListView().setBackgroundColor(mContext.getResources().getColor(R.color.b_c_fafafa));
        return comTypeDoubleListView;
    }

    /**
     * Builds a tag grid with nothing preselected (-1); cells are centered with a selector
     * background, and a pick reports menu 1 with only the tag.
     */
    private View createSingleGridView() {
        SingleGridView<TradeTagInfo.TagInfo> singleGridView = new SingleGridView<>(mContext)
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
                .onItemClick(item -> {
                    onFilterDone(1, null, null, item);
                });
        singleGridView.setList(tradeTagInfos, -1);
        return singleGridView;
    }

    /**
     * Drops the choice when no listener was given, so a null listener passed to the constructor is
     * allowed.
     */
    private void onFilterDone(int position, CityInfo cityInfo, CityInfo.AreaInfo areaInfo, TradeTagInfo.TagInfo tagInfo) {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(position, cityInfo, areaInfo, tagInfo);
        }
    }
}
