/*
 * Lists cars as violation summary rows, each showing a picture, plate number, unhandled violation
 * count, total fine and total points. Taps go out through the VoilationClickLisnter set with
 * setClicklistener. A row tap sends action 0, and the more button opens a two-entry menu whose
 * choice sends action 1 or 2. The adapter keeps the caller's list and reads it at bind and tap
 * time.
 */
package com.teldarel.paodingche.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.model.CarInfo;
import com.teldarel.paodingche.utils.DisplayUtil;

import java.util.ArrayList;

public class ViolationAdapter extends RecyclerView.Adapter<ViolationAdapter.ViewHolder> {
    private Context mContext;
    /**
     * This is the same list object the caller passed in, and getItemCount and every bind read it
     * directly.
     */
    private ArrayList<CarInfo> violations;
    /**
     * This listener receives all row and menu taps. It stays null until setClicklistener is
     * called.
     */
    private VoilationClickLisnter clickListenerInterface;

    // 暴露出去一个回调接口
    public interface VoilationClickLisnter {
        // action: 0 查看, 1 编辑, 2 删除
        void click(CarInfo car,int action);
    }

    public ViolationAdapter( Context ct, ArrayList<CarInfo>cars) {
        mContext = ct;
        violations=cars;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // 拿到我们自定义的子Item的布局文件
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.row_violation_layout, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // 设置布局的内容
        Glide.with( mContext ).load(violations.get(position).face_url).placeholder( R.mipmap.default_list_item ).diskCacheStrategy( DiskCacheStrategy.ALL ).into(holder.iv_violation_car_img);
        holder.tv_car_name.setText(violations.get(position).wzcarnumber);
        holder.tv_uncheck_number.setText("未处理违章"+violations.get(position).wzunhandlecount+"次");
        holder.tv_violation_main_money.setText("-"+violations.get(position).wztotalmoney);
        // The points get a minus sign unless they are the exact string "0", which shows as plain
        // 0. The fine always gets the minus, so a fine of 200 shows as -200.
        if("0".equals(violations.get(position).wzbntotalfen)){
        holder.tv_violation_main_ponit.setText("0");}else{
            holder.tv_violation_main_ponit.setText("-"+violations.get(position).wzbntotalfen);
        }
        // 手动设置点击监听
        holder.v.setOnClickListener(v -> {
            clickListenerInterface.click(violations.get(position),0);
        });
        holder.btnMore.setOnClickListener((View v) -> {
            DisplayUtil.showMenuDialog( mContext, holder.btnMore, new String[]{"编辑", "删除"},
                    (DialogInterface dialog, int which) -> {
                        // Menu index 0 is the first entry, edit, and maps to action 1; the second
                        // entry, delete, maps to action 2.
                        if(which==0){
                            clickListenerInterface.click(violations.get(position),1); //编辑
                        }else{
                            clickListenerInterface.click(violations.get(position),2);   //删除
                        }
                    });
        });

    }


    @Override
    public int getItemCount() {
        return violations.size();
    }


    // 自定义 ViewHolder
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_violation_car_img;
        TextView tv_car_name;
        TextView tv_uncheck_number;
        ImageButton btnMore;
        View v;
        TextView tv_violation_main_money;
        TextView tv_violation_main_ponit;

        public ViewHolder(View itemView) {
            super(itemView);
            v = itemView;
            iv_violation_car_img =  itemView.findViewById(R.id.iv_violation_car_img);
            tv_car_name =  itemView.findViewById(R.id.tv_car_name);
            tv_uncheck_number = itemView.findViewById(R.id.tv_uncheck_number);
            btnMore=itemView.findViewById(R.id.btnMore);
            tv_violation_main_money=itemView.findViewById(R.id.tv_violation_main_money);
            tv_violation_main_ponit=itemView.findViewById(R.id.tv_violation_main_ponit);
        }
    }

    /**
     * 传入监听
     */
    public void setClicklistener(VoilationClickLisnter clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

}
