/*
 * Builds the friend page: a search entry, three list shortcuts, and groups of featured users
 * fetched from the server. layoutInit first renders any group list cached on disk under a key made
 * from the hash of "friend", then requests a fresh list. The handler renders the reply and writes
 * it back to the cache as JSON under the same key and "list" name. setProfessor rebuilds the whole
 * group container on each call, so the fresh render replaces the cached one instead of stacking
 * under it. Tapping a user row opens that user's profile through the UserInfo stored in the row's
 * tag.
 */
package cn.teldarel.findcarowner.ui.fragments.main.discovery;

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

import cn.teldarel.findcarowner.ui.activitys.account.NewUserCenterAct;
import cn.teldarel.findcarowner.ui.fragments.base.BaseFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.model.FriendInfo;
import com.teldarel.findcarowner.model.ProfessorInfo;
import com.teldarel.findcarowner.model.UserInfo;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.support.lib.FileCacheKit;
import com.teldarel.findcarowner.ui.activity.base.PublicAct;
import com.teldarel.findcarowner.ui.activity.serach.SerachAct;
import com.teldarel.findcarowner.ui.widgt.MyGridView;
import com.teldarel.findcarowner.ui.widgt.PDCTextView;
import com.teldarel.findcarowner.ui.widgt.ShapedImageView;
import com.teldarel.findcarowner.utils.DisplayUtil;

import java.util.ArrayList;

/**
 * 发现二级页面里的交友页面
 */
public class FriendFragment extends BaseFragment {

    @BindView(R.id.et_serach_contact)
    TextView etSerachContact;
    @BindView(R.id.tv_common_car)
    TextView tvCommonCar;
    @BindView(R.id.tv_intrested_person)
    TextView tvIntrestedPerson;
    @BindView(R.id.tv_near_by_person)
    TextView tvNearByPerson;
    @BindView(R.id.gv_friend_hot_lable)
    MyGridView gvFriendHotLable;
    @BindView(R.id.ll_professor)
    LinearLayout llProfessor;


    @Override
    protected int inflateContentView() {
        return R.layout.fragment_friend;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        // The anonymous TypeToken subclass keeps the generic element type, so the cached JSON
        // comes back as ProfessorInfo objects. The null check skips rendering when the cache
        // returns nothing.
        ArrayList<ProfessorInfo> professorInfos = FileCacheKit.getInstance().getAsObject("" + "friend".hashCode(), "list", new TypeToken<ArrayList<ProfessorInfo>>() {
        });
        if (professorInfos != null) setProfessor(professorInfos);
        // The request is sent after the cache read, so cached groups appear first and are replaced
        // when the reply arrives.
        HttpUtil.getInstance().DoGetFriendList(handler, getActivity());
    }

    @OnClick({R.id.et_serach_contact, R.id.tv_common_car, R.id.tv_intrested_person, R.id.tv_near_by_person})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.et_serach_contact:
                intent = new Intent(getActivity(), SerachAct.class);
                startActivity(intent);
                break;
            case R.id.tv_common_car:
                // The three list shortcuts open the same PublicAct and differ only in the pos
                // extra: 3, 4 or 5.
                intent = new Intent(getActivity(), PublicAct.class);
                intent.putExtra("pos", 3);
                startActivity(intent);
                break;
            case R.id.tv_intrested_person:
                intent = new Intent(getActivity(), PublicAct.class);
                intent.putExtra("pos", 4);
                startActivity(intent);
                break;
            case R.id.tv_near_by_person:
                intent = new Intent(getActivity(), PublicAct.class);
                intent.putExtra("pos", 5);
                startActivity(intent);
                break;

        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Only code 10000 is handled. Its obj is a FriendInfo whose recusers list is
                // rendered and then cached asynchronously, using the same key and "list" name as
                // the read in layoutInit. Exceptions are caught and nothing more is done.
                switch (msg.what) {
                    case 10000:
                        FriendInfo friendInfo = (FriendInfo) msg.obj;
                        ArrayList<ProfessorInfo> professorInfoArrayList = friendInfo.recusers;
                        setProfessor(professorInfoArrayList);
                        // The list is written with the shared Gson instance from DisplayUtil, in
                        // the JSON form that the TypeToken read in layoutInit parses back.
                        FileCacheKit.getInstance().putAsync("" + "friend".hashCode(), DisplayUtil.getGson().toJson(professorInfoArrayList), "list", null);
                        break;
                }
            } catch (Exception e) {

            }
        }
    };


    private void setProfessor(ArrayList<ProfessorInfo> professorInfos) {
        // Clearing first means each call replaces the earlier render instead of adding to it.
        llProfessor.removeAllViews();
        for (int i = 0; i < professorInfos.size(); i++) {

            // Inflates one professor_item per group, titled with media_name, and fills its
            // ll_professor_detail with one doctor_item row per user in that group.
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.professor_item, null);
            TextView title = (TextView) v.findViewById(R.id.tv_professor_title);
            title.setText(professorInfos.get(i).media_name);
            LinearLayout ll_professor_detail = (LinearLayout) v.findViewById(R.id.ll_professor_detail);
            for (int j = 0; j < professorInfos.get(i).users.size(); j++) {
                View v1 = LayoutInflater.from(getActivity()).inflate(R.layout.doctor_item, null);
                ShapedImageView userImg = (ShapedImageView) v1.findViewById(R.id.professor_img);
                View divider = v1.findViewById(R.id.friendg_divider);
                // The divider shows under every row except the last, and a group with a single
                // user has none. Example: three users give VISIBLE, VISIBLE, GONE.
                if (professorInfos.get(i).users.size() > 1) {
                    if (j < professorInfos.get(i).users.size() - 1) {
                        divider.setVisibility(View.VISIBLE);
                    } else {
                        divider.setVisibility(View.GONE);
                    }
                } else {
                    divider.setVisibility(View.GONE);
                }
                // Glide is tied to this fragment, so its loads follow the fragment's lifecycle.
                // The default face is shown until the image arrives, and DiskCacheStrategy.ALL
                // keeps the image on disk.
                Glide.with(this).load(professorInfos.get(i).users.get(j).face).placeholder(R.mipmap.default_user_face).diskCacheStrategy(DiskCacheStrategy.ALL).into(userImg);
                TextView tv_doc_name = (TextView) v1.findViewById(R.id.tv_doc_name);
                tv_doc_name.setText(professorInfos.get(i).users.get(j).nickname);
                ImageView icon_gender = (ImageView) v1.findViewById(R.id.iv_doc_gender);
                // Only the string "1" gives the male icon. Any other value, null included, gives
                // the female icon.
                if ("1".equals(professorInfos.get(i).users.get(j).gender)) {
                    icon_gender.setImageResource(R.mipmap.icon_male);
                } else {
                    icon_gender.setImageResource(R.mipmap.icon_female);
                }

                PDCTextView tv_doc_car_type = (PDCTextView) v1.findViewById(R.id.tv_doc_car_type);
                TextView tv_doc_signure = (TextView) v1.findViewById(R.id.tv_doc_signure);
                tv_doc_car_type.setText(professorInfos.get(i).users.get(j).carname);
                tv_doc_signure.setText(professorInfos.get(i).users.get(j).signature);
                // The row's tag carries its user, so a single listener class can serve every row.
                v1.setTag(professorInfos.get(i).users.get(j));
                v1.setOnClickListener(new PreviousArrOnClickListener());
                ll_professor_detail.addView(v1);
            }
            llProfessor.addView(v);
        }


    }

    /**
     * Reads the UserInfo from the clicked row's tag and opens that user's profile by uid.
     */
    class PreviousArrOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            UserInfo data = (UserInfo) v.getTag();
            NewUserCenterAct.newInstance(getActivity(), data.uid);
        }
    }

}
