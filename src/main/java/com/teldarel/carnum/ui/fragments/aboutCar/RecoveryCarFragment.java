/*
 * Lets the user edit a car passed in as the "carInfo" argument (series, body colour, owner gender
 * and up to three pictures) and submit the changes. layoutInit fills the views from that argument
 * and asks for the colour list, and the shared handler receives both that list and the submit
 * reply. The series picker and the picture picker report back through onActivityResult. The submit
 * click then builds RequestParams from parentId, childId, gender, the colour text and
 * selectedImgs.
 */
package com.teldarel.carnum.ui.fragments.aboutCar;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.carnum.support.NoticeUtil;
import cn.teldarel.carnum.support.http.PdcSPUtils;
import cn.teldarel.carnum.ui.fragments.base.BaseFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.GriPicAdapter;
import com.teldarel.carnum.model.Colors;
import com.teldarel.carnum.model.NewCarInfo;
import com.teldarel.carnum.model.PostBookResult;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.ui.activity.aboutCar.CarActivity;
import com.teldarel.carnum.ui.activity.picture.ChoosePicAct;
import com.teldarel.carnum.ui.widgt.FancyButton;
import com.teldarel.carnum.utils.SysTools;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.FileNotFoundException;
import java.util.ArrayList;

public class RecoveryCarFragment extends BaseFragment {

	@BindView(R.id.tv_mycar_model)
	TextView tvMycarModel;
	@BindView(R.id.tv_mycar_color_model)
	TextView tvMycarColorModel;
	@BindView(R.id.btn_submit_edit)
	FancyButton btnSubmitEdit;
	@BindView(R.id.tv_mycar_gender)
	TextView tvMycarGender;
	@BindView(R.id.gv_edit_car_imgs)
	GridView gvEditCarImgs;
	/**
	 * Built with 3, the same number passed as "size" to ChoosePicAct, and fed selectedImgs after
	 * each pick.
	 */
	private GriPicAdapter gridAdapter;
	/**
	 * These start as the car's brand and type ids and are replaced by the "upid" and "id" extras
	 * when the series picker returns; both are sent on submit.
	 */
	private String parentId, childId;
	private NewCarInfo claimCarInfo;
	/**
	 * Stays null until the handler receives a non-empty colour list; until then the colour row
	 * ignores taps.
	 */
	private CharSequence[] carColors;
	/**
	 * gender is sent as "chesiji" only when non-zero; which remembers the chosen index so the
	 * gender dialog reopens on it.
	 */
	private int gender = 0;
	private int which = 0;
	private final static int REQUEST_IMAGE = 2;
	/**
	 * Picture paths; its size decides which grid cell adds a picture and how many pic fields are
	 * sent.
	 */
	private ArrayList<String> selectedImgs = new ArrayList<>();

	@Override
	protected int inflateContentView() {
		return R.layout.fragment_recovery;
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void layoutInit(Bundle savedInstanceSate) {
		super.layoutInit(savedInstanceSate);
		claimCarInfo = (NewCarInfo) getArguments().getSerializable("carInfo");
		parentId = claimCarInfo.getCarbrand_id();
		childId = claimCarInfo.getCartype_id();
		tvMycarModel.setText(claimCarInfo.getCartype());
		tvMycarGender.setText(claimCarInfo.getCarowner());
		tvMycarColorModel.setText(claimCarInfo.getCarcolor());
		// The colour list arrives asynchronously on the handler as message 10007.
		HttpUtil.getInstance().getColors(handler);
		// gender: 1 = male, 2 = female; which is the preselected dialog index
		if ("男".equals(claimCarInfo.getCarowner())) {
			gender = 1;
			which = 0;
		} else {
			// Any other owner text, including null, lands here as gender 2 at index 1.
			gender = 2;
			which = 1;
		}
		gridAdapter = new GriPicAdapter(getActivity(), 3);
		gvEditCarImgs.setAdapter(gridAdapter);
		// Tapping an existing picture does nothing; with two pictures, only position 2 opens the
		// picker.
		gvEditCarImgs.setOnItemClickListener((parent, view, position, id) -> {
			// the cell after the last picture is the "add" cell
			if (position == selectedImgs.size()) {
				// Storage permission is requested on every tap of the add cell; if it is denied,
				// nothing happens.
				new RxPermissions(getActivity())
						.request(
								Manifest.permission.WRITE_EXTERNAL_STORAGE,
								Manifest.permission.READ_EXTERNAL_STORAGE)
						.subscribe(
								aBoolean -> {
									if (aBoolean) {
										Intent intent = new Intent(
												getActivity(),
												ChoosePicAct.class);
										intent.putExtra("from", 1);
										intent.putExtra("size", 3);
										// Hands the current selection to the picker so it starts
										// from it; an empty list is not sent.
										if (selectedImgs != null
												&& selectedImgs.size() > 0) {
											intent.putExtra("selected",
													selectedImgs);
										}
										startActivityForResult(intent,
												REQUEST_IMAGE);
									}
								});
			}
		});
	}

	@OnClick({ R.id.rl_choose_car_type, R.id.rl_choose_gender,
			R.id.rl_choose_color, R.id.btn_submit_edit })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_choose_car_type:
			Intent in = new Intent(getActivity(), CarActivity.class);
			in.putExtra("pos", 5);
			// Request code 140 is matched in onActivityResult to read back the chosen series.
			startActivityForResult(in, 140);
			break;
		case R.id.rl_choose_color:
			if (carColors != null) {
				// Choosing a colour only changes the label; submit reads the colour back from that
				// label.
				new MaterialDialog.Builder(getActivity())
						.title("选择车身颜色")
						.items(carColors)
						.itemsCallback(
								(dialog, view1, which, text) -> tvMycarColorModel
										.setText(text))
						.positiveText(android.R.string.cancel).show();
			}
			break;
		case R.id.rl_choose_gender:
			new MaterialDialog.Builder(getActivity())
					.title(R.string.action_choose_gender)
					.items(R.array.gender)
					.itemsCallbackSingleChoice(which,
							(dialog, view1, which, text) -> {
								// Index 0 maps to gender 1, any other index to 2; the lambda's
								// which shadows the field, hence the explicit
								// RecoveryCarFragment.this.which.
								if (which == 0) {
									gender = 1;
								} else {
									gender = 2;
								}
								RecoveryCarFragment.this.which = which;
								tvMycarGender.setText(text.toString());
								return true;
							})

					.positiveText(R.string.confirm).show();
			break;
		case R.id.btn_submit_edit:
			// Submit is refused only when both ids are empty; one set id is enough.
			if (TextUtils.isEmpty(parentId) && TextUtils.isEmpty(childId)) {
				NoticeUtil.showWarning("请选择车系");
				break;
			}
			// Users whose role is "2" may submit without pictures; every other role needs at least
			// one.
			if (!"2".equals(PdcSPUtils.getUserRole()) && selectedImgs.size() == 0) {
				NoticeUtil.showWarning("请上传图片");
				break;
			}
			// The handler hides this dialog on any reply, and the picture failure path below hides
			// it before returning.
			showIndeterminateProgressDialog(false, "提交中...", getActivity());
			RequestParams params = new RequestParams();
			params.put("chepinpai", parentId);
			params.put("chexinhao", childId);
			// The plate number comes from the original car info and cannot be edited here.
			params.put("chepaihao", claimCarInfo.getNickname());
			// The colour is sent only when the label is non-blank after trimming.
			if (!TextUtils.isEmpty(tvMycarColorModel.getText().toString().trim())) {
				params.put("cheyanse", tvMycarColorModel.getText()
						.toString().trim());
			}
			if (gender != 0) {
				params.put("chesiji",""+gender);
			}

			// Two pictures give piccount "2", pic0 and pic1. A picture that throws
			// FileNotFoundException stops the submission and warns the user.
			if (selectedImgs.size() > 0) {
				params.put("piccount", "" + selectedImgs.size());
				for (int i = 0; i < selectedImgs.size(); i++) {
					try {
						params.put("pic" + i,
								SysTools.scal(selectedImgs.get(i)));
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						hideDialog();
						NoticeUtil.showWarning("图片读取失败");
						return;
					}
				}
			}
			// The reply comes back to the handler as 10000 on success or 10001 with an error text.
			HttpUtil.getInstance().updateCar(params, handler);

			break;
		}
	}

	/**
	 * Every message hides the progress dialog first. Code 10000 carries a PostBookResult whose
	 * confirm button finishes the host activity, 10001 carries an error string and 10007 carries
	 * the colour list.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			hideDialog();
			switch (msg.what) {
			case 10000:
				// If the fragment is already detached, no dialog is shown.
				if (getActivity() == null) {
					break;
				}
				PostBookResult postBookResult = (PostBookResult) msg.obj;
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage(postBookResult.msg_info);
				builder.setTitle("提示");
				builder.setPositiveButton("我知道了", (dialog, which) -> getActivity().finish());
				builder.create().show();
				break;
			case 10001:
				String error = (String) msg.obj;
				NoticeUtil.showError(error);
				break;
			case 10007:
				Colors colors = (Colors) msg.obj;
				// An empty list leaves carColors unchanged, so the colour row stays inactive.
				if (colors.carcolor.size() > 0) {
					carColors = colors.carcolor
							.toArray(new CharSequence[colors.carcolor.size()]);
				}
				break;

			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored; on RESULT_OK both branches read extras from data.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 140) {
				parentId = data.getStringExtra("upid");
				childId = data.getStringExtra("id");
				tvMycarModel.setText(data.getStringExtra("choose_car"));
			} else if(requestCode == REQUEST_IMAGE){
				// The picker's returned list becomes the whole selection, so pictures it does not
				// return are dropped from the grid.
				selectedImgs.clear();
				selectedImgs = (ArrayList<String>) data
						.getSerializableExtra("selectedImg");
				gridAdapter.setData(selectedImgs);
				// Setting the adapter again makes the grid redraw with the new list.
				gvEditCarImgs.setAdapter(gridAdapter);
			}
		}
	}

}
