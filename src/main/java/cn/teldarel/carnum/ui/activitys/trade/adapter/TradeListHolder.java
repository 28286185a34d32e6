/*
 * Binds one traded item to a list row: nickname, place, asking price, car name, verification icon,
 * description, and the view and interest counts.
 */
package cn.teldarel.carnum.ui.activitys.trade.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teldarel.carnum.bean.TradeCarInfo;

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
        tv_carNum = $(R.id.tv_carNum);
        tv_trade_place = $(R.id.tv_trade_place);
        tv_buy_price = $(R.id.tv_buy_price);
        tv_trade_car_type = $(R.id.tv_trade_car_type);
        iv_is_auth = $(R.id.iv_is_auth);
        tv_trade_extra_word = $(R.id.tv_trade_extra_word);
        tv_intrest_count = $(R.id.tv_intrest_count);
        tv_looker_count = $(R.id.tv_looker_count);
    }

    @Override
    public void setData(TradeCarInfo.TradeCar data) {
        super.setData(data);
        tv_carNum.setText(data.getCarinfo().getNickname());
        // An outprice of "0" shows the negotiable label instead of "0元".
        if ("0".equals(data.getOutprice())) {
            tv_buy_price.setText("面议");
        } else
            tv_buy_price.setText(data.getOutprice() + "元");
        // Province and city are joined with three spaces.
        tv_trade_place.setText(data.getCarinfo().getCarprovince()+"   "+data.getCarinfo().getCarcity());
        // An empty or null car name shows the to-be-verified placeholder.
        if (TextUtils.isEmpty(data.getCarinfo().getCarname())){
            tv_trade_car_type.setText("待核实");
        }else
            tv_trade_car_type.setText(data.getCarinfo().getCarname());
        // The verified icon appears for any isvalidate value except "0", null included.
        if (!"0".equals(data.getCarinfo().getIsvalidate())) {
            iv_is_auth.setVisibility(View.VISIBLE);
        } else
            iv_is_auth.setVisibility(View.GONE);

        tv_trade_extra_word.setText(data.getDesc());
        tv_looker_count.setText(data.getReadcount()+"次围观");
        tv_intrest_count.setText(data.getDigcount()+"人感兴趣");
    }
}
