/*
 * Shows one trade listing for a car number. It reads a trade id and a car number from the
 * launching Intent and sends requests through HttpUtil, and every reply comes back as a Message on
 * one shared Handler that tells the replies apart by msg.what and fills the matching views. Clicks
 * open the seller's profile, post an interest mark, or open ChatActivity with either the seller or
 * a customer-service account. The profile, interest and seller-chat clicks need tradeDetailInfo,
 * which only the code-1005 reply sets. onDestroy sets destroyed and clears queued messages so late
 * replies cannot touch views after teardown.
 */
package cn.teldarel.findcarowner.ui.activitys.trade.ui;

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

import cn.teldarel.findcarowner.bean.IntrestResult;
import cn.teldarel.findcarowner.bean.TradeDetailInfo;
import cn.teldarel.findcarowner.support.http.PdcSPUtils;
import cn.teldarel.findcarowner.ui.activitys.account.NewUserCenterAct;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.hyphenate.easeui.model.ChatInfo;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.model.ServiceInfo;
import com.teldarel.findcarowner.model.TestCarInfo;
import com.teldarel.findcarowner.model.UserInfo;
import com.teldarel.findcarowner.model.ValueInfo;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.support.chat.ChatActivity;
import com.teldarel.findcarowner.support.helper.PdcSpHelper;
import com.teldarel.findcarowner.ui.activity.base.BaseActivity;
import com.teldarel.findcarowner.ui.widgt.ShapedImageView;

import java.util.ArrayList;
import java.util.Random;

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
    TextView tvTradeDetailExtra;


    @BindView(R.id.tv_outprice)
    TextView tv_outprice;
    @BindView(R.id.tv_car_trade_type)
    TextView tv_car_trade_type;
    @BindView(R.id.tv_car_trade_area)
    TextView tv_car_trade_area;
    @BindView(R.id.tv_car_trade_value)
    TextView tv_car_trade_value;
    @BindView(R.id.tv_car_trade_test)
    TextView tv_car_trade_test;

    @BindView(R.id.ry_carnNum_stars)
    LinearLayout ry_carnNum_stars;
    @BindView(R.id.ry_test_result)
    LinearLayout ry_test_result;
    @BindView(R.id.rb_intrest)
    RadioButton rb_intrest;
    @BindView(R.id.iv_auth)
    ImageView iv_auth;

    /**
     * Trade id from the Intent extra. It is used for the detail request and the interest post, and
     * it is written to and read back from the saved-state Bundle.
     */
    private String tradeId;
    /**
     * Null until a code-1005 reply arrives. The click branches and the interest reply check it
     * before use, and the interest reply takes its digcount as the base for the new count.
     */
    private TradeDetailInfo tradeDetailInfo;
    private String carnum;
    /**
     * Set only in onDestroy. The Handler checks it before any view access.
     */
    private boolean destroyed;

    /**
     * The no-argument Handler attaches to the Looper of the thread that constructs the activity,
     * so handleMessage runs there and may touch views. Every reply case below is keyed by
     * msg.what.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages posted after onDestroy has cleared the queue are still delivered, so this
            // check drops them before they reach released views.
            if (destroyed) {
                return;
            }
            switch (msg.what) {
                case 1005:
                    tradeDetailInfo = (TradeDetailInfo) msg.obj;
                    // Any isvalidate value other than "0", null included, shows the badge.
                    // INVISIBLE rather than GONE keeps the badge's layout space, so neighbouring
                    // views don't shift.
                    if (!"0".equals(tradeDetailInfo.getDatas().getCarinfo().getIsvalidate())) {
                        iv_auth.setVisibility(View.VISIBLE);
                    } else {
                        iv_auth.setVisibility(View.INVISIBLE);
                    }

                    tvCarNum.setText(tradeDetailInfo.getDatas().getCarinfo().getNickname());
                    tvLookerCount.setText(tradeDetailInfo.getDatas().getReadcount() + "次围观");
                    tvIntrestCount.setText(tradeDetailInfo.getDatas().getDigcount() + "人感兴趣");

                    // A price of exactly "0" is shown as a fixed label instead of an amount. Any
                    // other value gets the currency suffix appended, so "1200" is shown as 1200
                    // followed by that suffix.
                    if ("0".equals(tradeDetailInfo.getDatas().getOutprice())) {
                        tv_outprice.setText("面议");
                    } else {
                        tv_outprice.setText(tradeDetailInfo.getDatas().getOutprice() + "元");
                    }

                    // Glide loads the seller's face asynchronously, shows the default face until
                    // it arrives, and caches the image on disk.
                    Glide.with(TradeDetailAct.this).load(tradeDetailInfo.getDatas().getUserinfo().getFace())
                            .placeholder(R.mipmap.default_user_face)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivUserSelfImg);

                    tvAccountName.setText(tradeDetailInfo.getDatas().getUserinfo().getNickname());
                    tvTradeDetailExtra.setText(tradeDetailInfo.getDatas().getDesc());

                    // An empty or null car name is replaced by a fixed placeholder label.
                    if (TextUtils.isEmpty(tradeDetailInfo.getDatas().getCarinfo().getCarname())) {
                        tv_car_trade_type.setText("等待挂牌");
                    } else {
                        tv_car_trade_type.setText(tradeDetailInfo.getDatas().getCarinfo().getCarname());
                    }

                    // A listing the user already marked shows checked and is made unclickable, so
                    // a second interest post cannot be sent from it. Otherwise the button stays
                    // clickable and its click goes to postIntrest.
                    rb_intrest.setChecked(tradeDetailInfo.getDatas().isFavinfo() ? true : false);
                    rb_intrest.setClickable(tradeDetailInfo.getDatas().isFavinfo() ? false : true);
                    tv_car_trade_area.setText(tradeDetailInfo.getDatas().getCarinfo().getCarprovince() + "   " + tradeDetailInfo.getDatas().getCarinfo().getCarcity());

                    break;
                case 10121:
                    // Interest-post reply. On code 200 the shown count is the loaded digcount plus
                    // one, e.g. "4" becomes 5, computed from the stored detail without a fresh
                    // fetch.
                    IntrestResult intrestResult = (IntrestResult) msg.obj;
                    try {
                        if (tradeDetailInfo != null) {
                            if (intrestResult.code == 200) {
                                int iCount = Integer.parseInt(tradeDetailInfo.getDatas().getDigcount())+1;
                                tvIntrestCount.setText(iCount+"人感兴趣");
                                rb_intrest.setClickable(false);
                                Toast.makeText(TradeDetailAct.this,intrestResult.msg,Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        // Reached when, for example, digcount cannot be parsed as an int; the
                        // button becomes clickable again so the user can retry.
                        rb_intrest.setClickable(true);
                    }

                    break;
                case 10005:
                    // Value reply. Only the first ValueInfo is used, and its value and unit are
                    // joined with no separator.
                    ArrayList<ValueInfo>valueInfos= (ArrayList<ValueInfo>) msg.obj;
                    ValueInfo valueInfo=valueInfos.get(0);
                    tv_car_trade_value.setText(valueInfo.getJiazhi()+valueInfo.getJiazhiunit());
                    // The old stars are removed first so a repeated reply replaces the row instead
                    // of lengthening it.
                    ry_carnNum_stars.removeAllViews();
                    // One star icon is added per unit of the stars string, each with a 5-pixel
                    // right margin (setMargins takes pixels). For example, "3" yields three icons.
                    for (int i = 0; i < Integer.parseInt(valueInfo.getStars()); i++) {
                        ImageView star=new ImageView(TradeDetailAct.this);
                        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0,0,5,0);
                        star.setLayoutParams(params);
                        star.setImageResource(R.mipmap.value_trade_star);
                        ry_carnNum_stars.addView(star);

                    }
                    break;
                case 1003:
                    // Test reply. Only the first TestCarInfo is shown: its score followed by a
                    // points suffix.
                    ArrayList<TestCarInfo> testCarInfos = (ArrayList<TestCarInfo>) msg.obj;
                    TestCarInfo info = testCarInfos.get(0);

                    tv_car_trade_test.setText(info.getScore() + "分");

                    // Cleared before refilling so each reply replaces the list instead of
                    // appending to it.
                    ry_test_result.removeAllViews();
                    for (TestCarInfo.DescArrayBean descArrayBean : info.getDesc_array()) {
                        // Each description entry inflates one row. With a null parent the row's
                        // XML root layout params are not applied, so addView gives it the
                        // container's default params.
                        View view = LayoutInflater.from(TradeDetailAct.this).inflate(R.layout.trade_test_result_item, null);
                        TextView tv_result_title = (TextView) view.findViewById(R.id.tv_result_title);
                        TextView tv_result_content = (TextView) view.findViewById(R.id.tv_result_content);
                        tv_result_title.setText(descArrayBean.getTitle() + ":");
                        // Html.fromHtml decodes the HTML content, and toString keeps only its
                        // plain text, dropping any styling spans.
                        Spanned formatStr = Html.fromHtml(descArrayBean.getContent());
                        tv_result_content.setText(formatStr.toString());
                        ry_test_result.addView(view);
                    }
                    break;
                case 10007:
                    // Customer-service reply. The service click requests it only when no agent is
                    // cached under last_kefu.
                    ServiceInfo serviceInfo = (ServiceInfo) msg.obj;
                    UserInfo userInfo = null;
                    // pick a random customer service account when several are available
                    if (serviceInfo.kfusers.size() > 1) {
                        // With n agents, nextInt(n) picks an index from 0 to n-1. For example,
                        // three agents give max 2 and an index of 0, 1 or 2.
                        int max = serviceInfo.kfusers.size() - 1;
                        int min = 0;
                        Random random = new Random();
                        int s = random.nextInt(max - min + 1) + min;
                        userInfo = serviceInfo.kfusers.get(s);
                    } else {
                        userInfo = serviceInfo.kfusers.get(0);
                    }
                    Intent intent = new Intent(TradeDetailAct.this, ChatActivity.class);
                    ChatInfo info1 = new ChatInfo();
                    info1.face = userInfo.face;
                    info1.nickname = userInfo.nickname;
                    info1.userid = userInfo.uid;
                    // userid and userid_other both hold the agent's uid. The self fields come from
                    // the stored login.
                    info1.selfname = PdcSPUtils.getUserName();
                    info1.userid_other = userInfo.uid;
                    info1.userid_self = PdcSPUtils.getUserId();
                    info1.face_self = PdcSPUtils.getUserFace();
                    info1.chat_type = 1;
                    // The chosen agent is cached as JSON, so later taps on the service entry
                    // reopen the same chat without a new request.
                    PdcSpHelper.putString("last_kefu",new Gson().toJson(info1));
                    intent.putExtra("chat", info1);
                    startActivity(intent);
                default:

                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The flag covers messages posted after the clear below; removeCallbacksAndMessages(null)
        // drops everything already queued on this Handler.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle(R.string.title_trade_title);
        // getStringExtra returns null for a missing extra, and that null is passed on to the
        // requests unchanged.
        tradeId = getIntent().getStringExtra("tradeId");
        carnum = getIntent().getStringExtra("carnum");
        // The detail request and the two car-number requests are independent, so their replies may
        // arrive in any order. Each Handler case writes only its own views.
        HttpUtil.getInstance().getTradeDetail(tradeId, handler);
        getTest(carnum);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Both ids are saved so a recreated activity can read them back in onRestoreInstanceState.
        super.onSaveInstanceState(outState);
        outState.putString("tradeId", tradeId);
        outState.putString("carnum", carnum);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Android calls this after onStart, so the restored values replace whatever init read from
        // the Intent, but only for later use such as the interest post.
        super.onRestoreInstanceState(savedInstanceState);
        tradeId = savedInstanceState.getString("tradeId");
        carnum = savedInstanceState.getString("carnum");
    }

    /**
     * Sends the test request and the value request for one car number. Both replies go to the
     * shared Handler.
     */
    private void getTest(String carnum) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("carnumber", carnum);
        HttpUtil.getInstance().startTest(requestParams, handler, TradeDetailAct.this);
        HttpUtil.getInstance().getValueResult(carnum,handler,TradeDetailAct.this);
    }

    @OnClick({R.id.ll_to_user_center, R.id.rb_intrest,R.id.ll_to_service,R.id.ll_to_chat})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_to_user_center:
                if(tradeDetailInfo!=null){
                    Intent intent = new Intent(this, NewUserCenterAct.class);
                    intent.putExtra("uid", tradeDetailInfo.getDatas().getUserinfo().getUid());
                    startActivity(intent);
                }
                break;
            case R.id.rb_intrest:
                if(tradeDetailInfo!=null){
                    HttpUtil.getInstance().postIntrest(tradeId,handler);
                }
                break;
            case R.id.ll_to_service:
                // An empty or absent cache means no agent has been chosen yet, so the service list
                // is requested and the Handler picks one. Otherwise the cached ChatInfo is rebuilt
                // from JSON and the chat opens at once.
                if(TextUtils.isEmpty(PdcSpHelper.getString("last_kefu",null))) {
                    HttpUtil.getInstance().getService(handler, this);
                }else {
                    ChatInfo chatInfo=new Gson().fromJson(PdcSpHelper.getString("last_kefu",null),ChatInfo.class);
                    Intent intent1 = new Intent(this, ChatActivity.class);
                    intent1.putExtra("chat", chatInfo);
                    startActivity(intent1);
                }
                break;
            case R.id.ll_to_chat:
                if(tradeDetailInfo!=null){
                    // Seller chat uses the same ChatInfo shape as the service chat, filled from
                    // the loaded seller's profile.
                    Intent intent1 = new Intent(this, ChatActivity.class);
                    ChatInfo info = new ChatInfo();
                    info.face = tradeDetailInfo.getDatas().getUserinfo().getFace();
                    info.nickname = tradeDetailInfo.getDatas().getUserinfo().getNickname();
                    info.userid = tradeDetailInfo.getDatas().getUserinfo().getUid();
                    info.selfname = PdcSPUtils.getUserName();
                    info.userid_other = tradeDetailInfo.getDatas().getUserinfo().getUid();
                    info.userid_self = PdcSPUtils.getUserId();
                    info.face_self = PdcSPUtils.getUserFace();
                    info.chat_type = 1;
                    intent1.putExtra("chat", info);
                    startActivity(intent1);
                }
                break;

        }
    }
}
