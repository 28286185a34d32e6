/*
 * Drives a picture picker grid. Each ImageItem is shown as a thumbnail, taps go to the Callback,
 * and the selection is a list of checked paths capped at picS. setItemChecked toggles a path and
 * refreshes just that cell with the ACTIVATION_UPDATE payload. The payload-aware onBindViewHolder
 * turns that refresh into a setActivated call without reloading the image. The submit button text
 * is rewritten after every toggle.
 */
package com.teldarel.paodingche.adapter;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.model.ImageItem;
import com.teldarel.paodingche.support.localimgloader.ThumbnailImageView;
import com.teldarel.paodingche.ui.widgt.FancyButton;
import com.teldarel.paodingche.utils.SysTools;

import java.util.ArrayList;
import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.ViewHolder> {
	private ArrayList<ImageItem> adapterImgs = new ArrayList<>();
	private Context ct;
	private Callback mCallback;
	private int picS;
	/**
	 * The selection is kept by path rather than by position, so it survives setData replacing the
	 * item list.
	 */
	private ArrayList<String> mCheckedPaths;
	// Payload that only refreshes the checked state of an item
	private static final int ACTIVATION_UPDATE = -42;
	private int mDefaultImageBackground;
	private FancyButton submit;
	public MediaAdapter(Context mContext, int picSize, Callback callback,FancyButton btn_choose_complite) {
		this.ct = mContext;
		this.mCallback = callback;
		this.picS = picSize;
		this.submit = btn_choose_complite;
		mCheckedPaths = new ArrayList<>();
		mDefaultImageBackground = SysTools.resolveColor(mContext, R.attr.default_image_background);
	}
	public void setData(ArrayList<ImageItem> imgs){
		// Checked paths are kept, so any of them that appear in the new list show as activated
		// after the full rebind.
		this.adapterImgs = imgs;
		notifyDataSetChanged();
	}

	public void setItemChecked(ImageItem entry) {

		// There are three cases. With room left and the path unchecked, the path is added. A path
		// that is already checked is removed. With the cap reached and a new path, only a toast is
		// shown. For example, with picS 3 and 3 checked, tapping a new picture leaves the list
		// unchanged and the button reads 完成3/3.
		if (mCheckedPaths.size() < picS
				&& !mCheckedPaths.contains(entry.path)) {

			if (!mCheckedPaths.contains(entry.path)) {
				mCheckedPaths.add(entry.path);
			} else {
				mCheckedPaths.remove(entry.path);
			}

			for (int i = 0; i < adapterImgs.size(); i++) {
				if (adapterImgs.get(i).path != null
						&& adapterImgs.get(i).path
						.equals(entry.path)) {
					// Only the first cell with that path is refreshed, and by payload, so its
					// thumbnail is not reloaded.
					notifyItemChanged(i, ACTIVATION_UPDATE);
					break;
				}
			}

		} else if (mCheckedPaths.size() <= picS
				&& mCheckedPaths.contains(entry.path)) {

			mCheckedPaths.remove(entry.path);
			for (int i = 0; i < adapterImgs.size(); i++) {
				if (adapterImgs.get(i).path != null
						&& adapterImgs.get(i).path
						.equals(entry.path)) {
					notifyItemChanged(i, ACTIVATION_UPDATE);
					break;
				}
			}
		} else {
			Toast.makeText(ct, "最多选择"+picS+"张",
					Toast.LENGTH_SHORT).show();
		}
		submit.setText("完成" + mCheckedPaths.size() + "/" + picS);

	}

	public ArrayList<String> getmCheckedPaths() {
		// Returns the live list, so a caller's changes alter the adapter's selection directly.
		return mCheckedPaths;
	}

	public void setmCheckedPaths(ArrayList<String> m) {
		// Replaces the list reference without refreshing any cell or the button text. Visible
		// cells keep their old activated state until they are rebound.
		this.mCheckedPaths = m;
	}

	public void clearChecked() {
		for (int i = 0; i < adapterImgs.size(); i++) {
			for (String s : mCheckedPaths) {
				if (adapterImgs.get(i).path != null && adapterImgs.get(i).path.equals(s)) {
					// Each cell with a checked path gets a payload refresh. The list is emptied
					// after these are queued, and the rebind reads it later, so those cells come
					// back deactivated.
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
	public void onBindViewHolder(final ViewHolder holder, int position, List<Object> payloads) {
		// With no payload, the call falls through to a full bind by the two-argument overload.
		// Payloads other than ACTIVATION_UPDATE are ignored.
		if (payloads.isEmpty()) {
			super.onBindViewHolder(holder, position, payloads);
		} else if (payloads.contains(ACTIVATION_UPDATE)) {
			holder.view.setActivated(mCheckedPaths.contains((adapterImgs.get(position).path)));
		}
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {

		final ImageItem entry = adapterImgs.get(position);
		final boolean isAlreadyChecked = mCheckedPaths.contains(entry.path);
		holder.view.setActivated(isAlreadyChecked);
		holder.view.setOnClickListener(v -> {
			// The position is read at click time because the bound position may be stale after
			// inserts or removals. NO_POSITION means the holder is being removed.
			final int adapterPosition = holder.getAdapterPosition();
			if (adapterPosition != RecyclerView.NO_POSITION) {
				mCallback.onItemClick(adapterPosition, v, adapterImgs.get(adapterPosition), false);
			}
		});
		holder.image.setBackgroundColor(mDefaultImageBackground);
		// Each thumbnail gets a position-based transition name, such as "view_5", for
		// shared-element transitions.
		ViewCompat.setTransitionName(holder.image, "view_" + position);
		holder.image.load(entry.path, holder.imageProgress);
	}

	@Override
	public int getItemCount() {
		return adapterImgs.size();
	}

	public interface Callback {
		void onItemClick(int i, View v, ImageItem entry, boolean isAlreadyChecked);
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
