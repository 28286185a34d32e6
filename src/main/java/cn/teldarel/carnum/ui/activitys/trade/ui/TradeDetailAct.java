/*
 * Shows one car-plate trade listing and lets the user register interest, open the seller's
 * profile, chat with the seller or chat with a support agent. init reads the trade id and plate
 * number from the launching Intent and fires three requests: trade detail, plate test and plate
 * value. Their replies arrive as Messages on the shared handler, and each message type fills its
 * own group of views on its own, so they may render in any order. tradeDetailInfo is set only by
 * the trade-detail reply, and the click actions that need the seller's data do nothing until it is
 * set. The destroyed flag and the cleanup in onDestroy stop late replies from touching views after
 * the screen is gone.
 */
package cn.teldarel.carnum.ui.activitys.trade.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.carnum.bean.IntrestResult;
import cn.teldarel.carnum.bean.TradeDetailInfo;
import cn.teldarel.carnum.support.http.PdcSPUtils;
import cn.teldarel.carnum.ui.activitys.account.NewUserCenterAct;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.hyphenate.easeui.model.ChatInfo;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.carnum.model.ServiceInfo;
import com.teldarel.carnum.model.TestCarInfo;
import com.teldarel.carnum.model.UserInfo;
import com.teldarel.carnum.model.ValueInfo;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.support.chat.ChatActivity;
import com.teldarel.carnum.support.helper.PdcSpHelper;
import com.teldarel.carnum.ui.activity.base.BaseActivity;
import com.teldarel.carnum.ui.widgt.ShapedImageView;

import java.util.ArrayList;
import java.util.Random;

/**
 * 交易详情
 */

public class TradeDetailAct extends BaseActivity {

    @BindView(R.id.tv_carNum)
    TextView tvCarNum;
    @BindView(R.id.tv_looker_count)
    TextView tvLookerCount;
    @BindView(R.id.tv_intrest_count)
    TextView tvIntrestCount;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.iv_user_self_img)
    ShapedImageView ivUserSelfImg;
    @BindView(R.id.tv_trade_detail_extra)
    TextView tvTradeDetailExtra;//交易描述
    @BindView(R.id.tv_outprice)
    TextView tv_outprice;//挂牌价格
    @BindView(R.id.tv_car_trade_type)
    TextView tv_car_trade_type;//车牌型号
    @BindView(R.id.tv_car_trade_area)
    TextView tv_car_trade_area;//交易地区
    @BindView(R.id.tv_car_trade_value)
    TextView tv_car_trade_value;//车牌价值
    @BindView(R.id.tv_car_trade_test)
    TextView tv_car_trade_test;//测试分数
    @BindView(R.id.ry_carnNum_stars)
        LinearLayout ry_carnNum_stars;//车牌星级
    @BindView(R.id.ry_test_result)
    LinearLayout ry_test_result;//测试结果
    @BindView(R.id.rb_intrest)
    RadioButton rb_intrest;//是否感兴趣
    @BindView(R.id.iv_auth)
        ImageView iv_auth;//是否认证


    private String tradeId;//交易Id
    private String carnum;//车牌号码
    /**
     * Null until the detail reply arrives; the interest, profile and seller-chat actions check it
     * before using it.
     */
    private TradeDetailInfo tradeDetailInfo;//详情
    /**
     * Set in onDestroy so that handleMessage ignores replies that arrive after the screen is torn
     * down.
     */
    private boolean destroyed;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle(R.string.title_trade_title);
        // No check is made for missing extras; the values go straight into the requests below.
        tradeId = getIntent().getStringExtra("tradeId");
        carnum = getIntent().getStringExtra("carnum");
        // The reply comes back through handler; the test and value requests are issued without
        // waiting for it, so the three results can arrive in any order.
        HttpUtil.getInstance().getTradeDetail(tradeId, handler);
        getTest(carnum);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the ids survive recreation of the activity; they are read back in
        // onRestoreInstanceState.
        outState.putString("tradeId", tradeId);
        outState.putString("carnum", carnum);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        tradeId = savedInstanceState.getString("tradeId");
        carnum = savedInstanceState.getString("carnum");
    }

    @Override
    protected void onDestroy() {
        // The flag is set before the queue is cleared. removeCallbacksAndMessages drops only
        // messages already queued, while replies that arrive afterwards are caught by the flag
        // check in handleMessage.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /*获取测试结果和车牌价值*/
    private void getTest(String carnum) {
        RequestParams params = new RequestParams();
        params.put("carnumber", carnum);
        HttpUtil.getInstance().startTest(params, handler, this);
        HttpUtil.getInstance().getValueResult(carnum, handler, this);
    }


    /**
     * Single dispatch point for every network reply and for the support-chat result. msg.what
     * selects the kind of reply and msg.obj carries the parsed object, which each case casts to
     * its own type.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if (destroyed) {
                return;
            }
            switch (msg.what) {
                case 1005:
                    tradeDetailInfo = (TradeDetailInfo) msg.obj;
                    // The badge is shown for any isvalidate other than exactly "0", so a null
                    // value also shows it.
                    if (!("0").equals(tradeDetailInfo.getDatas().getCarinfo().getIsvalidate())) {
                        iv_auth.setVisibility(View.VISIBLE);
                    } else {
                        iv_auth.setVisibility(View.INVISIBLE);
                    }
                    tvCarNum.setText(tradeDetailInfo.getDatas().getCarinfo().getNickname());
                    tvLookerCount.setText(tradeDetailInfo.getDatas().getReadcount() + "次围观");
                    tvIntrestCount.setText(tradeDetailInfo.getDatas().getDigcount() + "人感兴趣");
                    /*挂牌价格*/
                    if (("0").equals(tradeDetailInfo.getDatas().getOutprice())) {
                        tv_outprice.setText("面议");
                    } else {
                        String price = tradeDetailInfo.getDatas().getOutprice() + "元";
                        tv_outprice.setText(price);

                    }

                    Glide.with(TradeDetailAct.this)
                            .load(tradeDetailInfo.getDatas().getUserinfo().getFace())
                            .placeholder(R.mipmap.default_user_face)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivUserSelfImg);
                    tvAccountName.setText(tradeDetailInfo.getDatas().getUserinfo().getNickname());
                    tvTradeDetailExtra.setText(tradeDetailInfo.getDatas().getDesc());

                    // TextUtils.isEmpty covers both null and empty names, which get the
                    // awaiting-listing text instead.
                    if (TextUtils.isEmpty(tradeDetailInfo.getDatas().getCarinfo().getCarname())){
                        tv_car_trade_type.setText("等待挂牌");
                    }else {
                        tv_car_trade_type.setText(tradeDetailInfo.getDatas().getCarinfo().getCarname());
                    }

                    // A listing the user already marked keeps the button checked and unclickable,
                    // so a second interest request cannot be sent from here.
                    rb_intrest.setChecked(tradeDetailInfo.getDatas().isFavinfo());
                    rb_intrest.setClickable(!tradeDetailInfo.getDatas().isFavinfo());

                    // Province and city are joined by three spaces.
                    String text2 = tradeDetailInfo.getDatas().getCarinfo().getCarprovince()
                            + "   " + tradeDetailInfo.getDatas().getCarinfo().getCarcity();
                    tv_car_trade_area.setText(text2);

                    break;
                case 1003:
                    ArrayList<TestCarInfo> codeResultList = (ArrayList<TestCarInfo>) msg.obj;
                    // Only the first TestCarInfo of the list is displayed.
                    TestCarInfo valueInfo = codeResultList.get(0);
                    String score = valueInfo.getScore() + "分";
                    tv_car_trade_test.setText(score);
                    // Cleared first so a repeated reply replaces the rows instead of appending
                    // duplicates.
                    ry_test_result.removeAllViews();
                    for (TestCarInfo.DescArrayBean info:valueInfo.getDesc_array()){
                        View v = LayoutInflater.from(TradeDetailAct.this)
                                .inflate(R.layout.trade_test_result_item, null);
                        TextView title= (TextView) v.findViewById(R.id.tv_result_title);
                        TextView content = (TextView) v.findViewById(R.id.tv_result_content);
                        title.setText(info.getTitle()+":");
                        // Html.fromHtml parses the markup and toString keeps only its plain text,
                        // dropping styling such as bold.
                        Spanned formatStr = Html.fromHtml(info.getContent());
                        content.setText(formatStr.toString());
                        ry_test_result.addView(v);

                    }
                    break;
                case 10005:
                    /*获取车牌价值*/
                    ValueInfo valueInfo1 = (ValueInfo) ((ArrayList) msg.obj).get(0);
                    // Amount and unit are joined with no separator.
                    String jiazhi = valueInfo1.getJiazhi()+valueInfo1.getJiazhiunit();
                    tv_car_trade_value.setText(jiazhi);
                    /*车牌星级*/
                    ry_carnNum_stars.removeAllViews();
                    // Stars arrives as a numeric string: "3" adds three star images, each with a
                    // 5-pixel right margin, and "0" adds none.
                    for (int i=0;i<Integer.parseInt(valueInfo1.getStars());i++){
                        ImageView imageView = new ImageView(TradeDetailAct.this);
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        linearParams.setMargins(0, 0, 5, 0);
                        imageView.setLayoutParams(linearParams);
                        imageView.setImageResource(R.mipmap.value_trade_star);
                        ry_carnNum_stars.addView(imageView);
                    }

                    break;
                case 10121:
                    IntrestResult intrestResult = (IntrestResult) msg.obj;
                    try {
                        // The screen changes only for a reply with code 200, and only once the
                        // trade detail has loaded. The shown count is the loaded digcount plus
                        // one, e.g. "12" becomes 13人感兴趣, and the button becomes unclickable;
                        // digcount itself is not updated.
                        if (tradeDetailInfo != null) {
                            if (intrestResult.code == 200) {
                                int iCount = Integer.parseInt(tradeDetailInfo.getDatas().getDigcount()) + 1;
                                tvIntrestCount.setText(iCount + "人感兴趣");
                                rb_intrest.setClickable(false);
                                Toast.makeText(TradeDetailAct.this, intrestResult.msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }catch (Exception e){
                        // If anything in the block throws, for instance on a non-numeric digcount,
                        // the button is left clickable so the user can try again.
                        rb_intrest.setClickable(true);
                    }


                    break;
                case 10007:
                    ServiceInfo serviceInfo = (ServiceInfo) msg.obj;
                    UserInfo userInfo;
                    // Picks a random support agent when several are listed. With max = size - 1
                    // and min = 0 the bound is size, so for 3 agents nextInt(3) + 0 yields index
                    // 0, 1 or 2.
                    if (serviceInfo.kfusers.size() > 1) {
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
                    // For support chats, userid and userid_other both hold the agent's uid.
                    chatInfo.userid_other = userInfo.uid;
                    chatInfo.userid_self = PdcSPUtils.getUserId();
                    chatInfo.face_self = PdcSPUtils.getUserFace();
                    chatInfo.chat_type = 1;

                    // The chosen agent is cached as JSON under last_kefu. The service click reuses
                    // this cache, so the random pick happens only while no agent is cached.
                    PdcSpHelper.putString("last_kefu", new Gson().toJson(chatInfo));
                    intent.putExtra("chat", chatInfo);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Each of the four listed views forwards its clicks here through the view binding class.
     */
    @OnClick({R.id.ll_to_user_center, R.id.ll_to_service, R.id.rb_intrest, R.id.ll_to_chat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_to_user_center:
                if (tradeDetailInfo != null) {
                    Intent intent1 = new Intent(this, NewUserCenterAct.class);
                    intent1.putExtra("uid", tradeDetailInfo.getDatas().getUserinfo().getUid());
                    startActivity(intent1);
                }
                break;
            case R.id.ll_to_service:
                // With a cached agent the chat opens at once; with no cache or an empty one, the
                // service list is requested and the 10007 case opens the chat when it arrives.
                if (TextUtils.isEmpty(PdcSpHelper.getString("last_kefu", null))) {
                    HttpUtil.getInstance().getService(handler, this);
                } else {
                    ChatInfo chatInfo = new Gson().fromJson(PdcSpHelper.getString("last_kefu",
                            null), ChatInfo.class);

                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("chat", chatInfo);
                    startActivity(intent);
                }
                break;
            case R.id.rb_intrest:
                if (tradeDetailInfo != null) {
                    // The result comes back through handler; nothing on screen changes until it
                    // does.
                    HttpUtil.getInstance().postIntrest(tradeId, handler);
                }
                break;
            case R.id.ll_to_chat:
                // The seller chat is built from the loaded trade detail each time and, unlike the
                // support chat, is not cached.
                if (tradeDetailInfo != null) {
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
        }
    }

}
