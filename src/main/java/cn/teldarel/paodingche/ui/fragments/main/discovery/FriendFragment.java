/*
 * Shows groups of recommended users, each group a titled row of user cards. layoutInit first draws
 * any list cached on disk, then asks the server for a fresh one. The handler draws the reply's
 * recusers and writes them back to the cache as JSON, so the next open shows the last result
 * before the network answers. Each user card stores its user object as its tag, which the click
 * listener uses to open that user's page. Four header views open search or PublicAct with pos 3, 4
 * or 5.
 */
package cn.teldarel.paodingche.ui.fragments.main.discovery;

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

import cn.teldarel.paodingche.ui.activitys.account.NewUserCenterAct;
import cn.teldarel.paodingche.ui.fragments.base.BaseFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.model.FriendInfo;
import com.teldarel.paodingche.model.ProfessorInfo;
import com.teldarel.paodingche.model.UserInfo;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.support.lib.FileCacheKit;
import com.teldarel.paodingche.ui.activity.base.PublicAct;
import com.teldarel.paodingche.ui.activity.serach.SerachAct;
import com.teldarel.paodingche.ui.widgt.MyGridView;
import com.teldarel.paodingche.ui.widgt.PDCTextView;
import com.teldarel.paodingche.ui.widgt.ShapedImageView;
import com.teldarel.paodingche.utils.DisplayUtil;

import java.util.ArrayList;

public class FriendFragment extends BaseFragment {

    @BindView(R.id.et_serach_contact)
    TextView etSerachContact;
    @BindView(R.id.tv_coupon_cash)
    TextView tvCommonCar;
    @BindView(R.id.tv_introduce_tips)
    TextView tvIntrestedPerson;
    @BindView(R.id.tv_no_violation)
    TextView tvNearByPerson;

    @BindView(R.id.ll_professor_detail)
    LinearLayout llProfessor;

    @BindView(R.id.gv_friend_hot_lable)
    MyGridView gvFriendHotLable;


    @Override
    protected int inflateContentView() {
        return R.layout.fragment_friend;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);

        // The key ("friend".hashCode() as a string) and the "list" name must match the putAsync
        // call in handler, or the cache is never found.
        ArrayList<ProfessorInfo> professorInfos = FileCacheKit.getInstance().getAsObject("" + "friend".hashCode(), "list", new TypeToken<ArrayList<ProfessorInfo>>() {
        });
        if (professorInfos != null) {
            setProfessor(professorInfos);
        }

        // Sent after the cached list is drawn, so the cached cards stay on screen until a 10000
        // reply replaces them.
        HttpUtil.getInstance().DoGetFriendList(handler, getActivity());
    }

    @OnClick({R.id.et_serach_contact, R.id.tv_coupon_cash, R.id.tv_introduce_tips, R.id.tv_no_violation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_serach_contact:
                Intent intent = new Intent(getActivity(), SerachAct.class);
                startActivity(intent);
                break;
            case R.id.tv_coupon_cash:
                intent = new Intent(getActivity(), PublicAct.class);
                intent.putExtra("pos", 3);
                startActivity(intent);
                break;
            case R.id.tv_introduce_tips:
                intent = new Intent(getActivity(), PublicAct.class);
                intent.putExtra("pos", 4);
                startActivity(intent);
                break;
            case R.id.tv_no_violation:
                intent = new Intent(getActivity(), PublicAct.class);
                intent.putExtra("pos", 5);
                startActivity(intent);
                break;
        }
    }


    /**
     * Clearing the container first lets a second call (cache, then network) replace the cards
     * instead of adding a second copy. A null list, or a group with null users, throws here.
     */
    private void setProfessor(ArrayList<ProfessorInfo> professorInfos) {

        llProfessor.removeAllViews();
        for (int i = 0; i < professorInfos.size(); i++) {

            View v = LayoutInflater.from(getActivity()).inflate(R.layout.professor_item, null);
            TextView title = (TextView) v.findViewById(R.id.tv_publish_data);
            title.setText(professorInfos.get(i).media_name);
            LinearLayout ll_professor_detail = (LinearLayout) v.findViewById(R.id.ll_ranking);
            for (int j = 0; j < professorInfos.get(i).users.size(); j++) {
                View v1 = LayoutInflater.from(getActivity()).inflate(R.layout.doctor_item, null);
                ShapedImageView userImg = (ShapedImageView) v1.findViewById(R.id.progress);
                View divider = v1.findViewById(R.id.friendg_divider);
                // Hides the divider after the last user of a group. Example: with 3 users, j=0 and
                // j=1 show a divider and j=2 hides it. With one user, j=0 is also the last, so the
                // first test only repeats that case.
                if ((professorInfos.get(i).users.size() <= 1)||(j >= professorInfos.get(i).users.size() -1)) {
                    divider.setVisibility(View.GONE);
                }else {
                    divider.setVisibility(View.VISIBLE);
                }

                Glide.with(this).load(professorInfos.get(i).users.get(j).face).placeholder(R.mipmap.default_user_face).diskCacheStrategy(
                        DiskCacheStrategy.ALL).into(userImg);
                TextView tv_doc_name = (TextView) v1.findViewById(R.id.tv_doc_signure);
                tv_doc_name.setText(professorInfos.get(i).users.get(j).nickname);

                ImageView icon_gender = (ImageView) v1.findViewById(R.id.iv_doc_gender);
                // Only the string "1" picks the male icon; any other value, null included, shows
                // the female icon.
                if ("1".equals(professorInfos.get(i).users.get(j).gender)) {
                    icon_gender.setImageResource(R.mipmap.icon_male);
                } else {
                    icon_gender.setImageResource(R.mipmap.icon_female);
                }
                PDCTextView tv_doc_car_type = (PDCTextView) v1.findViewById(R.id.tv_doc_name);
                TextView tv_doc_signure = (TextView) v1.findViewById(R.id.tv_empty_message);
                tv_doc_car_type.setText(professorInfos.get(i).users.get(j).carname);
                tv_doc_signure.setText(professorInfos.get(i).users.get(j).signature);
                // PreviousArrOnClickListener casts this tag back to UserInfo to read the uid.
                v1.setTag(professorInfos.get(i).users.get(j));
                v1.setOnClickListener(new PreviousArrOnClickListener());
                ll_professor_detail.addView(v1);
            }

            llProfessor.addView(v);

        }
    }

    class PreviousArrOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            UserInfo data = (UserInfo) v.getTag();
            NewUserCenterAct.newInstance(getActivity(), data.uid);
        }
    }

    /**
     * Only code 10000 is handled, and exceptions are swallowed without logging. If recusers is
     * null, setProfessor throws before the cache write, so both the cards on screen and the cache
     * stay as they were.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 10000:
                        FriendInfo friendInfo = (FriendInfo) msg.obj;
                        ArrayList<ProfessorInfo> professorInfoArrayList = friendInfo.recusers;
                        setProfessor(professorInfoArrayList);
                        // Written after drawing, so a reply whose list fails to draw is never
                        // cached.
                        FileCacheKit.getInstance().putAsync("" + "friend".hashCode(), DisplayUtil.getGson().toJson(professorInfoArrayList), "list", null);
                        break;
                }
            } catch (Exception e) {
            }
        }
    };
}
