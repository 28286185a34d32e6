/*
 * Fills one trade row from a TradeCar with its nickname, price, province and city, car name,
 * verification icon, description, and view and interest counts. All of these except the
 * description, the view count and the interest count come from getCarinfo(), which must be
 * non-null.
 */
package cn.teldarel.paodingche.ui.activitys.trade.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teldarel.paodingche.bean.TradeCarInfo;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;

public class TradeListHolder extends BaseViewHolder<TradeCarInfo.TradeCar> {
    private TextView tv_carNum;
    private TextView tv_trade_place;
    private TextView tv_buy_price;
    private TextView tv_trade_car_type;
    private ImageView iv_is_auth;
    private TextView tv_trade_extra_word;
    private TextView tv_intrest_count;
    private TextView tv_looker_count;

    public TradeListHolder(ViewGroup parent) {
        super(parent, R.layout.layout_trade_person_item);
        tv_carNum = (TextView) $(R.id.tv_car_area);
        tv_trade_place = (TextView) $(R.id.tv_trade_profit);
        tv_buy_price = (TextView) $(R.id.tv_carDetail_digCount);
        tv_trade_car_type = (TextView) $(R.id.tv_trade_detail_extra);
        iv_is_auth = (ImageView) $(R.id.iv_is_auth);
        tv_trade_extra_word = (TextView) $(R.id.tv_trade_out_time);
        tv_intrest_count = (TextView) $(R.id.tv_intrested_person);
        tv_looker_count = (TextView) $(R.id.tv_move_car);
    }

    @Override
    public void setData(TradeCarInfo.TradeCar data) {
        super.setData(data);

        tv_carNum.setText(data.getCarinfo().getNickname());

        // An outprice of exactly "0" shows a fixed text in place of a price; any other value is
        // shown as it is with 元 appended.
        if ("0".equals(data.getOutprice())) {
            tv_buy_price.setText("面议");
        } else {
            tv_buy_price.setText(data.getOutprice() + "元");
        }

        tv_trade_place.setText(data.getCarinfo().getCarprovince()+"   "+data.getCarinfo().getCarcity());

        // An empty or null car name shows a placeholder text.
        if (TextUtils.isEmpty(data.getCarinfo().getCarname())) {
            tv_trade_car_type.setText("待核实");
        } else {
            tv_trade_car_type.setText(data.getCarinfo().getCarname());
        }

        // Any isvalidate other than "0", null included, shows the icon.
        if (!"0".equals(data.getCarinfo().getIsvalidate())) {
            iv_is_auth.setVisibility(View.VISIBLE);
        } else {
            iv_is_auth.setVisibility(View.GONE);
        }

        tv_trade_extra_word.setText(data.getDesc());

        tv_looker_count.setText(data.getReadcount() + "次围观");
        tv_intrest_count.setText(data.getDigcount() + "人感兴趣");
    }
}
