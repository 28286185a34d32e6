/*
 * Shows one trade listing. The trade id and plate number come in as intent extras, and three
 * requests go out at once: trade details, a test score and a value estimate. Each reply comes back
 * to the single handler, keyed by msg.what, and fills only its own views. The tradeDetailInfo
 * field is set by the 1005 reply, and until then the seller chat, user center and interest clicks
 * do nothing. The customer-service click either reopens a chat cached under last_kefu or asks for
 * the service list, whose 10007 reply opens and caches one.
 */
package cn.teldarel.paodingche.ui.activitys.trade.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.paodingche.bean.IntrestResult;
import cn.teldarel.paodingche.bean.TradeDetailInfo;
import cn.teldarel.paodingche.support.http.PdcSPUtils;
import cn.teldarel.paodingche.ui.activitys.account.NewUserCenterAct;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.hyphenate.easeui.model.ChatInfo;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.model.ServiceInfo;
import com.teldarel.paodingche.model.TestCarInfo;
import com.teldarel.paodingche.model.UserInfo;
import com.teldarel.paodingche.model.ValueInfo;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.support.chat.ChatActivity;
import com.teldarel.paodingche.support.helper.PdcSpHelper;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;
import com.teldarel.paodingche.ui.widgt.ShapedImageView;

import java.util.ArrayList;
import java.util.Random;

public class TradeDetailAct extends BaseActivity {

    /**
     * Set from the car info nickname in the 1005 reply.
     */
    @BindView(R.id.tv_car_area)
    TextView tvCarNum;

    @BindView(R.id.tv_move_car)
    TextView tvLookerCount;

    @BindView(R.id.tv_intrested_person)
    TextView tvIntrestCount;

    @BindView(R.id.tv_ack)
    TextView tvAccountName;

    @BindView(R.id.iv_userhead)
    ShapedImageView ivUserSelfImg;

    @BindView(R.id.tv_trade_extra_word)
    TextView tvTradeDetailExtra;
    @BindView(R.id.tv_place)
    TextView tv_outprice;

    /**
     * Shows the car name from the 1005 reply, or 等待挂牌 when that name is empty.
     */
    @BindView(R.id.tv_car_trade_value)
    TextView tv_car_trade_type;
    /**
     * Province and city from the 1005 reply, joined by three spaces.
     */
    @BindView(R.id.tv_car_trade_test)
    TextView tv_car_trade_area;
    /**
     * Value plus its unit from the 10005 reply.
     */
    @BindView(R.id.tv_car_type)
    TextView tv_car_trade_value;
    /**
     * Test score followed by 分 from the 1003 reply.
     */
    @BindView(R.id.tv_car_trade_type)
    TextView tv_car_trade_test;
    /**
     * Holds one star image per point of the 10005 reply's stars value.
     */
    @BindView(R.id.ry_choose_result)
    LinearLayout ry_carnNum_stars;
    /**
     * Holds one inflated row per desc_array entry of the 1003 reply.
     */
    @BindView(R.id.ry_topic_comment)
    LinearLayout ry_test_result;
    /**
     * Checked and made unclickable once the user has marked interest, either from the detail reply
     * or after a successful interest post.
     */
    @BindView(R.id.recording_hint)
    RadioButton rb_intrest;
    @BindView(R.id.iv_auth)
    ImageView iv_auth;

    /**
     * Both values are read from the intent extras and saved under the same keys; tradeId is also
     * sent with the interest post.
     */
    private String tradeId;
    private String carnum;

    /**
     * Null until the 1005 reply arrives, and each click case that needs it checks for null first.
     */
    private TradeDetailInfo tradeDetailInfo;
    private boolean destroyed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The detail request and the two plate requests are sent back to back, so their replies
        // can land in any order.
        super.init(savedInstanceState);

        showBackButton(true);
        setTitle(R.string.title_trade_title);
        tradeId = getIntent().getStringExtra("tradeId");
        carnum = getIntent().getStringExtra("carnum");
        HttpUtil.getInstance().getTradeDetail(tradeId, handler);
        getTest(carnum);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved under the same key names the intent uses.
        super.onSaveInstanceState(outState);
        outState.putString("tradeId", tradeId);
        outState.putString("carnum", carnum);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // These restored values replace the ones init read from the intent.
        tradeId = savedInstanceState.getString("tradeId");
        carnum = savedInstanceState.getString("carnum");
    }

    @Override
    protected void onDestroy() {
        // Replies that arrive after this would write to unbound views.
        destroyed = true;
        // This clears only the messages already queued; the flag above also rejects replies posted
        // after this point.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The plate goes under the key carnumber for startTest and as a plain argument for
     * getValueResult; both calls reply through handler.
     */
    private void getTest(String carnum) {
        RequestParams params = new RequestParams();
        params.put("carnumber", carnum);
        HttpUtil.getInstance().startTest(params, handler, this);
        HttpUtil.getInstance().getValueResult(carnum, handler, this);
    }

    /**
     * Every case casts msg.obj to the type its reply carries, so a code paired with a different
     * payload throws ClassCastException.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (destroyed) {
                return;
            }
            switch (msg.what) {

                case 1005: {
                    tradeDetailInfo = (TradeDetailInfo) msg.obj;
                    // The badge is hidden only when isvalidate is exactly "0"; null or any other
                    // value shows it, and INVISIBLE keeps its space in the layout.
                    if ("0".equals(tradeDetailInfo.getDatas().getCarinfo().getIsvalidate())) {
                        iv_auth.setVisibility(View.INVISIBLE);
                    } else {
                        iv_auth.setVisibility(View.VISIBLE);
                    }
                    tvCarNum.setText(tradeDetailInfo.getDatas().getCarinfo().getNickname());
                    tvLookerCount.setText(tradeDetailInfo.getDatas().getReadcount() + "次围观");
                    tvIntrestCount.setText(tradeDetailInfo.getDatas().getDigcount() + "人感兴趣");
                    // A price of "0" shows 面议; anything else gets 元 appended, so "5000" shows as
                    // 5000元.
                    if ("0".equals(tradeDetailInfo.getDatas().getOutprice())) {
                        tv_outprice.setText("面议");
                    } else {
                        tv_outprice.setText(tradeDetailInfo.getDatas().getOutprice() + "元");
                    }
                    // The default face shows while the seller's face loads, and
                    // DiskCacheStrategy.ALL caches both the source and the resized image.
                    Glide.with(TradeDetailAct.this).load(tradeDetailInfo.getDatas().getUserinfo().getFace()).
                            placeholder(R.mipmap.default_user_face).
                            diskCacheStrategy(DiskCacheStrategy.ALL).into(ivUserSelfImg);
                    tvAccountName.setText(tradeDetailInfo.getDatas().getUserinfo().getNickname());
                    tvTradeDetailExtra.setText(tradeDetailInfo.getDatas().getDesc());
                    if (TextUtils.isEmpty(tradeDetailInfo.getDatas().getCarinfo().getCarname())) {
                        tv_car_trade_type.setText("等待挂牌");
                    } else {
                        tv_car_trade_type.setText(tradeDetailInfo.getDatas().getCarinfo().getCarname());
                    }
                    // A user who already marked interest sees the button checked and cannot click
                    // it again.
                    rb_intrest.setChecked(tradeDetailInfo.getDatas().isFavinfo());
                    rb_intrest.setClickable(!tradeDetailInfo.getDatas().isFavinfo());
                    tv_car_trade_area.setText(tradeDetailInfo.getDatas().getCarinfo().getCarprovince() + "   " + tradeDetailInfo.getDatas().getCarinfo().getCarcity());
                    break;
                }
                case 1003:
                    ArrayList<TestCarInfo> result = (ArrayList<TestCarInfo>) msg.obj;
                    // Only the first entry is used, so an empty list throws
                    // IndexOutOfBoundsException.
                    TestCarInfo valueInfo = result.get(0);
                    tv_car_trade_test.setText(valueInfo.getScore() + "分");
                    // Old rows are cleared first, so a repeated reply replaces the list instead of
                    // adding to it.
                    ry_test_result.removeAllViews();
                    for (TestCarInfo.DescArrayBean info : valueInfo.getDesc_array()) {
                        View v = LayoutInflater.from(TradeDetailAct.this).inflate(R.layout.trade_test_result_item, null);
                        TextView title = (TextView) v.findViewById(R.id.tv_rmb_violation);
                        TextView content = (TextView) v.findViewById(R.id.tv_result_info);
                        title.setText(info.getTitle() + ":");
                        // Converting to a string after Html.fromHtml drops the markup and keeps
                        // only the plain text.
                        Spanned formatStr = Html.fromHtml(info.getContent());
                        content.setText(formatStr.toString());
                        ry_test_result.addView(v);
                    }
                    break;
                case 10005:
                    ArrayList<ValueInfo> valueResult = (ArrayList<ValueInfo>) msg.obj;
                    // As with the test reply, only the first entry is read.
                    ValueInfo valueInfo1 = valueResult.get(0);
                    tv_car_trade_value.setText(valueInfo1.getJiazhi() + valueInfo1.getJiazhiunit());
                    ry_carnNum_stars.removeAllViews();
                    // The stars string is parsed on every pass: "3" adds three stars, "0" adds
                    // none, and a non-numeric value throws NumberFormatException.
                    for (int i = 0; i < Integer.parseInt(valueInfo1.getStars()); i++) {
                        ImageView star = new ImageView(TradeDetailAct.this);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        // A 5-pixel right margin spaces the stars apart.
                        params.setMargins(0, 0, 5, 0);
                        star.setLayoutParams(params);
                        star.setImageResource(R.mipmap.value_trade_star);
                        ry_carnNum_stars.addView(star);
                    }
                    break;
                case 10007:
                    UserInfo userInfo;
                    ServiceInfo serviceInfo = (ServiceInfo) msg.obj;
                    // pick one of the customer service accounts at random
                    if (serviceInfo.kfusers.size() > 1) {
                        // With min 0 and max size minus 1, nextInt gets size as its bound, so for
                        // three accounts the index is 0 to 2; a single account takes index 0, and
                        // an empty list throws.
                        int max = serviceInfo.kfusers.size() - 1;
                        int min = 0;
                        Random random = new Random();
                        int s = random.nextInt(max - min + 1) + min;
                        userInfo = serviceInfo.kfusers.get(s);
                    } else {
                        userInfo = serviceInfo.kfusers.get(0);
                    }
                    Intent intent = new Intent(TradeDetailAct.this, ChatActivity.class);
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.face = userInfo.face;
                    chatInfo.nickname = userInfo.nickname;
                    chatInfo.userid = userInfo.uid;
                    chatInfo.selfname = PdcSPUtils.getUserName();
                    chatInfo.userid_other = userInfo.uid;
                    chatInfo.userid_self = PdcSPUtils.getUserId();
                    chatInfo.face_self = PdcSPUtils.getUserFace();
                    chatInfo.chat_type = 1;
                    // Cached as JSON so the next ll_to_user_center click opens this chat without
                    // another service request.
                    PdcSpHelper.putString("last_kefu", new Gson().toJson(chatInfo));
                    intent.putExtra("chat", chatInfo);
                    startActivity(intent);
                    break;
                case 10121:
                    IntrestResult intrestResult = (IntrestResult) msg.obj;
                    try {
                        if (tradeDetailInfo != null) {
                            if (intrestResult.code == 200) {
                                // The count starts from the digcount of the detail reply rather
                                // than from the label, so "12" becomes 13人感兴趣 on every successful
                                // post.
                                int iCount = Integer.parseInt(tradeDetailInfo.getDatas().getDigcount());
                                iCount++;
                                tvIntrestCount.setText(iCount + "人感兴趣");
                                rb_intrest.setClickable( false);
                                Toast.makeText(TradeDetailAct.this, intrestResult.msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        // A non-numeric digcount lands here, and the button stays clickable so the
                        // user can retry.
                        rb_intrest.setClickable( true);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @OnClick({R.id.ll_to_detail, R.id.ll_traffic, R.id.ll_to_user_center, R.id.recording_hint})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_to_detail:
                // Opens a chat with the trade's seller; unlike the service chat, it is not cached
                // under last_kefu.
                if(tradeDetailInfo!=null){
                    Intent intent = new Intent(this, ChatActivity.class);
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.face = tradeDetailInfo.getDatas().getUserinfo().getFace();
                    chatInfo.nickname = tradeDetailInfo.getDatas().getUserinfo().getNickname();
                    chatInfo.userid = tradeDetailInfo.getDatas().getUserinfo().getUid();
                    chatInfo.selfname = PdcSPUtils.getUserName();
                    chatInfo.userid_other = tradeDetailInfo.getDatas().getUserinfo().getUid();
                    chatInfo.userid_self = PdcSPUtils.getUserId();
                    chatInfo.face_self = PdcSPUtils.getUserFace();
                    chatInfo.chat_type = 1;
                    intent.putExtra("chat", chatInfo);
                    startActivity(intent);
                }
                break;
            case R.id.ll_traffic:
                if (tradeDetailInfo != null) {
                    Intent intent = new Intent(this, NewUserCenterAct.class);
                    // The seller's uid tells NewUserCenterAct whose page to show.
                    intent.putExtra("uid", tradeDetailInfo.getDatas().getUserinfo().getUid());
                    startActivity(intent);
                }
                break;
            case R.id.ll_to_user_center:
                // With nothing cached, the reply to getService (case 10007) picks an account and
                // opens the chat; otherwise the cached ChatInfo opens straight away.
                if (TextUtils.isEmpty(PdcSpHelper.getString("last_kefu", null))) {
                    HttpUtil.getInstance().getService(handler, this);
                } else {
                    ChatInfo chatInfo = new Gson().fromJson(PdcSpHelper.getString("last_kefu", null), ChatInfo.class);
                    Intent intent1 = new Intent(this, ChatActivity.class);
                    intent1.putExtra("chat", chatInfo);
                    startActivity(intent1);

                }
                break;

            case R.id.recording_hint:
                if (tradeDetailInfo != null) {
                    // Sent only after the details have loaded, so the 10121 case has a count to
                    // increment.
                    HttpUtil.getInstance().postIntrest(tradeId, handler);
                }
                break;

        }

    }
}
