/*
 * Shows a grid of local images to pick from and keeps the chosen ones as a list of paths capped at
 * picS. setItemChecked adds or removes an image's path, redraws only the matching cell with a
 * payload so that just its activated state is updated, and refreshes the submit button's "完成n/max"
 * label. Taps on a cell go to the Callback with the cell's position and image. Full binds load the
 * thumbnail and set the activated state; payload binds set only the activated state.
 */
package com.teldarel.carnum.adapter;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.teldarel.carnum.R;
import com.teldarel.carnum.model.ImageItem;
import com.teldarel.carnum.support.localimgloader.ThumbnailImageView;
import com.teldarel.carnum.ui.widgt.FancyButton;
import com.teldarel.carnum.utils.SysTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择适配器
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.ViewHolder> {

    /**
     * Payload token sent with notifyItemChanged; the payload bind recognises it through contains,
     * which compares the boxed Integer by value.
     */
    private static final int ACTIVATION_UPDATE = -42;
    /**
     * Starts empty so that getItemCount is 0 before setData; setData replaces it with the caller's
     * list.
     */
    private ArrayList<ImageItem> adapterImgs = new ArrayList<>();
    /**
     * Checked image paths in the order they were chosen; images are matched against it by String
     * equality on path.
     */
    private ArrayList<String> mCheckedPaths;
    private Context ct;
    private Callback mCallback;
    private int mDefaultImageBackground;
    /**
     * Most images that can be checked at once; shown as the denominator of the button label.
     */
    private int picS;
    /** The submit button.  */
    private FancyButton submit;

    public MediaAdapter(Context mContext, int picSize, Callback callback, FancyButton btn_choose_complite) {
        ct = mContext;
        mCallback = callback;
        picS = picSize;
        submit = btn_choose_complite;
        mCheckedPaths = new ArrayList<>();
        // Resolved once from the theme and reused as the background of every cell.
        mDefaultImageBackground = SysTools.resolveColor(mContext, R.attr.default_image_background);
    }

    public void setData(ArrayList<ImageItem> imgs) {
        adapterImgs = imgs;
        notifyDataSetChanged();
    }

    public void setItemChecked(ImageItem entry) {
        // 判断是否已经选择
        if (mCheckedPaths.size() < picS && !mCheckedPaths.contains(entry.path)) {// 增加照片
            if (!mCheckedPaths.contains(entry.path)) {
                mCheckedPaths.add(entry.path);
            } else {
                mCheckedPaths.remove(entry.path);
            }
            // Only the first cell whose path matches is refreshed, because of the break; images
            // with a null path are skipped.
            for (int i = 0; i < adapterImgs.size(); i++) {
                if (adapterImgs.get(i).path != null) {
                    if (adapterImgs.get(i).path.equals(entry.path)) {
                        notifyItemChanged(i, ACTIVATION_UPDATE);
                        break;
                    }
                }
            }
        } else if (mCheckedPaths.size() <= picS && mCheckedPaths.contains(entry.path)) {// 取消照片
            mCheckedPaths.remove(entry.path);
            for (int i = 0; i < adapterImgs.size(); i++) {
                if (adapterImgs.get(i).path != null) {
                    if (adapterImgs.get(i).path.equals(entry.path)) {
                        notifyItemChanged(i, ACTIVATION_UPDATE);
                        break;
                    }
                }
            }
        } else {
            Toast.makeText(ct, "最多选择" + picS + "张", Toast.LENGTH_SHORT).show();
        }
        // 修改按钮的显示状态
        submit.setText("完成" + mCheckedPaths.size() + "/" + picS);
    }

    public ArrayList<String> getmCheckedPaths() {
        return mCheckedPaths;
    }

    public void setmCheckedPaths(ArrayList<String> checkedPaths) {
        // The list is swapped without any notify, so visible cells keep their old activated state
        // until they are bound again.
        mCheckedPaths = checkedPaths;
    }

    /**
     * 清除选择
     */
    public void clearChecked() {
        // Each cell whose path is checked is notified once, thanks to the break. The clear below
        // runs before those rebinds happen, so the cells redraw as unchecked.
        for (int i = 0; i < adapterImgs.size(); i++) {
            for (String path : mCheckedPaths) {
                if (adapterImgs.get(i).path != null && adapterImgs.get(i).path.equals(path)) {
                    notifyItemChanged(i, ACTIVATION_UPDATE);
                    break;
                }
            }
        }
        mCheckedPaths.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(ct).inflate(R.layout.grid_item_picture, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // With no payload, the base call falls through to the full two-argument bind below.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else if (payloads.contains(ACTIVATION_UPDATE)) {
            // Only the activated flag changes, so the thumbnail is not reloaded; payloads other
            // than ACTIVATION_UPDATE are ignored.
            holder.view.setActivated(mCheckedPaths.contains(adapterImgs.get(position).path));
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ImageItem entry = adapterImgs.get(position);
        holder.view.setActivated(mCheckedPaths.contains(entry.path));
        holder.view.setOnClickListener(v -> {
            // The position is read when the tap happens rather than taken from the bind, because
            // the item may have moved since. -1 (NO_POSITION) is skipped, and canCapture is always
            // false here.
            int index = holder.getAdapterPosition();
            if (index != -1) mCallback.onItemClick(index, v, adapterImgs.get(index), false);
        });
        // The theme colour fills the cell behind the thumbnail while it loads.
        holder.image.setBackgroundColor(mDefaultImageBackground);
        // Unique per position, for example "view_5", so that each cell can be the target of a
        // shared-element transition.
        ViewCompat.setTransitionName(holder.image, "view_" + position);
        holder.image.load(entry.path, holder.imageProgress);
    }

    @Override
    public int getItemCount() {
        return adapterImgs.size();
    }

    public interface Callback {
        void onItemClick(int position, View v, ImageItem entry, boolean canCapture);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View view;
        public final ThumbnailImageView image;
        public final View imageProgress;

        public ViewHolder(View v) {
            super(v);
            view = v;
            image = (ThumbnailImageView) v.findViewById(R.id.image);
            imageProgress = v.findViewById(R.id.imageProgress);
        }
    }
}
