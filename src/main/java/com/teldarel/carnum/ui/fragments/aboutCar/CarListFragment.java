/*
 * Shows a list of brands sorted by initial letter, with a letter bar for jumping and a right-hand
 * drawer that lists the models of the tapped brand. Tapping a model sends its name, its id and the
 * brand id back to the hosting activity and closes it. layoutInit wires the lists and the drawer,
 * then starts the brand request, whose reply comes to the handle Handler. On code 1003 the handler
 * tags each brand with a letter from setLetters, sorts the brands with the comparator and passes
 * them to the adapter. The brand click sets allCarInfos-derived state in carInfos and id, and the
 * model click reads it.
 */
package com.teldarel.carnum.ui.fragments.aboutCar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.teldarel.carnum.support.NoticeUtil;

import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.AllCarMyAdapter;
import com.teldarel.carnum.adapter.ChildCarAdapter;
import com.teldarel.carnum.model.CarChildInfo;
import com.teldarel.carnum.model.CarParentInfo;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.ui.fragments.base.BaseFragment;
import com.teldarel.carnum.ui.widgt.SideBar;
import com.teldarel.carnum.utils.CharacterParser;
import com.teldarel.carnum.utils.ContactsComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CarListFragment extends BaseFragment {

    private AllCarMyAdapter adapter;
    private ChildCarAdapter childCarAdapter;
    /**
     * Brands in the order that list_main_car shows them after sorting; brand click positions index
     * straight into this list.
     */
    private ArrayList<CarParentInfo> allCarInfos = new ArrayList<>();
    /**
     * Models of the most recently tapped brand; positions from the drawer's clicks index into this
     * list.
     */
    private List<CarChildInfo> carInfos = new ArrayList<>();
    /**
     * Id of the most recently tapped brand, returned as upid; it stays empty until a brand is
     * tapped.
     */
    private String id = "";

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    /**
     * 主内容区的品牌列表
     */
    @BindView(R.id.list_main_car)
    ListView list_main_car;
    /**
     * 右侧抽屉中的车型列表
     */
    @BindView(R.id.list_detail_car)
    ListView list_detail_car;
    @BindView(R.id.car_sidebar)
    SideBar car_sidebar;
    @BindView(R.id.book_dialog)
    TextView book_dialog;
    private ContactsComparator pinyinComparator;

    public static CarListFragment newInstance() {
        CarListFragment contactFragment = new CarListFragment();
        return contactFragment;
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_car_list;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        pinyinComparator = new ContactsComparator();

        // The adapter starts with no data; brands are added only when the request reply reaches
        // handle.
        adapter = new AllCarMyAdapter(getActivity(), null);
        list_main_car.setAdapter(adapter);
        // 设置drawerlayout的LOCK_MODE_LOCKED_CLOSED
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // 设置DrawerLayout的遮罩颜色为透明
        drawer_layout.setScrimColor(0);
        car_sidebar.setTextView(book_dialog);
        // A touched letter scrolls the brand list to the first brand in that section. A result of
        // -1 means no brand starts with that letter, so the list does not move.
        car_sidebar.setOnTouchingLetterChangedListener(s -> {
            //该字母首次出现的位置
            int position = adapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                list_main_car.setSelection(position);
            }

        });
        // arg2 is the tapped position, so allCarInfos must stay in the same order the adapter
        // displays.
        list_main_car.setOnItemClickListener((arg0, arg1, arg2, arg3) -> {
            drawer_layout.openDrawer(Gravity.END);
            carInfos = allCarInfos.get(arg2).level2;
            id = allCarInfos.get(arg2).id;
            childCarAdapter = new ChildCarAdapter(getActivity(), allCarInfos.get(arg2).level2);
            list_detail_car.setAdapter(childCarAdapter);
        });
        // Sets RESULT_OK with the keys choose_car, upid and id, then finishes; the caller has to
        // read these keys.
        list_detail_car.setOnItemClickListener((arg0, arg1, arg2, arg3) -> {
            Intent intent = new Intent();
            intent.putExtra("choose_car", carInfos.get(arg2).name);
            intent.putExtra("upid", id);
            intent.putExtra("id", carInfos.get(arg2).id);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        });

        // handle hides this dialog for every reply code, including codes it otherwise ignores.
        showWaitDialog("加载中...");
        HttpUtil.getInstance().getCarList(new RequestParams(), handle, getActivity());
    }

    /**
     * Replies arrive here with what as a status code and obj as the payload.
     */
    private Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideWaitDialog();
            switch (msg.what) {
                case 1003:
                    // Unchecked cast: a reply with code 1003 must carry an ArrayList of
                    // CarParentInfo.
                    ArrayList<CarParentInfo> allCarNames = (ArrayList<CarParentInfo>) msg.obj;
                    for (int i = 0; i < allCarNames.size(); i++) {
                        CarParentInfo item = allCarNames.get(i);
                        // 汉字转换成拼音
                        item.sortLetters = setLetters(item.name);
                        allCarInfos.add(item);
                    }
                    // 根据a-z进行排序源数据
                    Collections.sort(allCarInfos, pinyinComparator);
                    adapter.addNews(allCarInfos);
                    adapter.notifyDataSetChanged();
                    break;
                case -103:
                    String error = (String) msg.obj;
                    NoticeUtil.showError(error);
                    break;
                case 500:
                    NoticeUtil.showWarning("无网络或连接超时   ( &gt;﹏&lt;。)～");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns the upper-case first letter of the spelling from CharacterParser. It returns # when
     * the name is null, when the spelling is null or empty, or when its first character is not A
     * to Z. For a spelling "aodi" it takes "a", upper-cases it to "A", which matches; a spelling
     * starting with "8" gives "#".
     */
    private String setLetters(String name) {
        String letters = null;
        if (name != null) {
            letters = CharacterParser.getInstance().getSelling(name);
        }
        if (letters == null || letters.isEmpty()) {
            return "#";
        }
        // 正则表达式，判断首字母是否是英文字母
        String  sortString = letters.substring(0, 1).toUpperCase();
        if (sortString.matches("[A-Z]")) {

            sortString = sortString.toUpperCase();
        } else {
            sortString = "#";
        }
        return sortString;
    }

}
