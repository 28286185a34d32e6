/*
 * Builds the friend discovery page: recommended groups, each with a title and one row per user,
 * plus buttons that open search and three listings on another screen. layoutInit first draws any
 * list cached on disk, then requests a fresh one. When the handler receives that list, it redraws
 * the groups and writes the list back to the cache under the same key, so the next visit starts
 * from the latest copy. Tapping a user row opens that user's profile through the UserInfo stored
 * as the row's tag.
 */
package cn.teldarel.carnum.ui.fragments.main.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.carnum.ui.activitys.account.NewUserCenterAct;
import cn.teldarel.carnum.ui.fragments.base.BaseFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;
import com.teldarel.carnum.R;
import com.teldarel.carnum.model.FriendInfo;
import com.teldarel.carnum.model.ProfessorInfo;
import com.teldarel.carnum.model.UserInfo;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.support.lib.FileCacheKit;
import com.teldarel.carnum.ui.activity.base.PublicAct;
import com.teldarel.carnum.ui.activity.serach.SerachAct;
import com.teldarel.carnum.ui.widgt.MyGridView;
import com.teldarel.carnum.ui.widgt.PDCTextView;
import com.teldarel.carnum.ui.widgt.ShapedImageView;
import com.teldarel.carnum.utils.DisplayUtil;

import java.util.ArrayList;

/**
 * 类说明  朋友圈页面
 */
public class FriendFragment extends BaseFragment {

    @BindView(R.id.et_serach_contact)
    TextView etSerachContact;
    @BindView(R.id.gv_friend_hot_lable)
    MyGridView gvFriendHotLable;

    @BindView(R.id.ll_professor)
    LinearLayout llProfessor;
    @BindView(R.id.tv_common_car)
    TextView tvCommonCar;
    @BindView(R.id.tv_intrested_person)
    TextView tvIntrestedPerson;
    @BindView(R.id.tv_near_by_person)
    TextView tvNearByPerson;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_friend;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        // The cache key is the string form of "friend".hashCode() with sub-key "list". The handler
        // writes with the same pair, and the two must stay equal for the cached copy to be found.
        ArrayList<ProfessorInfo> professorInfoArrayListTemp = FileCacheKit.getInstance().
                getAsObject(""
                        + "friend".hashCode(), "list", new TypeToken<ArrayList<ProfessorInfo>>() {
                });
        // With no cached copy, the section stays empty until the network reply arrives.
        if (professorInfoArrayListTemp != null) {
            setProfessor(professorInfoArrayListTemp);
        }

        // The reply comes back to handler as message 10000.
        HttpUtil.getInstance().DoGetFriendList(handler, getActivity());


    }


    //教授的排版
    private void setProfessor(ArrayList<ProfessorInfo> professorInfos) {
        // Clears earlier rows first. This runs twice on a visit that has a cached copy, once for
        // the cache and once for the reply, and the second pass must not add to the first.
        llProfessor.removeAllViews();
        for (int i = 0; i < professorInfos.size(); i++) {
            // Builds one block per group, inflated with no parent, holding the group title and a
            // column of user rows.
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.professor_item, null);
            TextView title = (TextView) v.findViewById(R.id.tv_professor_title);
            title.setText(professorInfos.get(i).media_name);
            LinearLayout ll_professor_detail = (LinearLayout) v.findViewById(R.id.ll_professor_detail);
            for (int j = 0; j < professorInfos.get(i).users.size(); j++) {
                View v1 = LayoutInflater.from(getActivity()).inflate(R.layout.doctor_item, null);
                ShapedImageView userImg = (ShapedImageView) v1.findViewById(R.id.professor_img);
                View divider = v1.findViewById(R.id.friendg_divider);
                // The divider shows under every row but the last. In a group of three users, the
                // first two rows get dividers, and a single user gets none.
                if (professorInfos.get(i).users.size() > 1 && j < professorInfos.get(i).users.size() - 1) {
                    divider.setVisibility(View.VISIBLE);
                } else {
                    divider.setVisibility(View.GONE);
                }
                // Shows the default face until the picture loads. The picture is cached on disk
                // both as fetched and as resized.
                Glide.with(this).load(professorInfos.get(i).users.get(j).face).
                        placeholder(R.mipmap.default_user_face)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(userImg);

                TextView tv_doc_name = (TextView) v1.findViewById(R.id.tv_doc_name);
                tv_doc_name.setText(professorInfos.get(i).users.get(j).nickname);
                ImageView icon_gender = (ImageView) v1.findViewById(R.id.iv_doc_gender);
                // Only the gender value "1" gives the male icon; any other value, null included,
                // gives the female one.
                if ("1".equals(professorInfos.get(i).users.get(j).gender)) {
                    icon_gender.setImageResource(R.mipmap.icon_male);
                } else {
                    icon_gender.setImageResource(R.mipmap.icon_female);

                }
                PDCTextView tv_doc_car_type = (PDCTextView) v1.findViewById(R.id.tv_doc_car_type);
                TextView tv_doc_signure = (TextView) v1.findViewById(R.id.tv_doc_signure);
                tv_doc_car_type.setText(professorInfos.get(i).users.get(j).carname);
                tv_doc_signure.setText(professorInfos.get(i).users.get(j).signature);
                // The user is stored on the row so that one listener class can tell which user was
                // tapped.
                v1.setTag(professorInfos.get(i).users.get(j));
                v1.setOnClickListener(new PreviousArrOnClickListener());
                ll_professor_detail.addView(v1);
            }
            llProfessor.addView(v);
        }


    }


    /**
     * Reads the UserInfo set as the view's tag in setProfessor and opens that user's profile by
     * uid. A view without such a tag would fail the cast.
     */
    class PreviousArrOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            UserInfo data = (UserInfo) v.getTag();
            NewUserCenterAct.newInstance(getActivity(), data.uid);
        }
    }


    /**
     * The three listing buttons open the same screen and differ only in the "pos" extra: 3, 4 or
     * 5.
     */
    @OnClick({R.id.et_serach_contact, R.id.tv_common_car, R.id.tv_intrested_person, R.id.tv_near_by_person})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_serach_contact:
                Intent intent = new Intent(getActivity(), SerachAct.class);
                startActivity(intent);


                break;
            case R.id.tv_common_car:
                Intent intent1 = new Intent(getActivity(), PublicAct.class);
                intent1.putExtra("pos", 3);
                startActivity(intent1);
                break;
            case R.id.tv_intrested_person:
                Intent intent2 = new Intent(getActivity(), PublicAct.class);
                intent2.putExtra("pos", 4);
                startActivity(intent2);
                break;
            case R.id.tv_near_by_person:
                Intent intent3 = new Intent(getActivity(), PublicAct.class);
                intent3.putExtra("pos", 5);
                startActivity(intent3);

                break;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any exception while drawing or caching, such as a null recusers list, is swallowed
            // without a log, and the page stays as it was.
            try {
                switch (msg.what) {
                    // Code 10000 carries a FriendInfo whose recusers list is drawn and then
                    // cached; any other code is ignored.
                    case 10000: {

                        FriendInfo friendInfo = (FriendInfo) msg.obj;
                        ArrayList<ProfessorInfo> professorInfoArrayList = friendInfo.recusers;
                        setProfessor(professorInfoArrayList);
                        // The list is turned into JSON with the shared Gson and written in the
                        // background, with no callback.
                        FileCacheKit.getInstance().putAsync(""
                                        + "friend".hashCode(),
                                DisplayUtil.getGson().toJson(professorInfoArrayList), "list", null);


                    }
                    break;
                }
            } catch (Exception e) {
            }
        }
    };


}
