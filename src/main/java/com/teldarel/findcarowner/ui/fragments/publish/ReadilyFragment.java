/*
 * Composes and sends a post made of text, emoji and optional images, with a plate number built
 * from three fields in mode 0. The integer mode in fromPos is read in layoutInit from the
 * arguments or the saved state. It decides which views show, the image limit, the checks in
 * postDetail, the extra request fields and how a success reply is handled. Child activities for
 * images, the plate prefix, names and phrases report back through onActivityResult, which updates
 * selectedImgs or the text fields. postDetail sends through HttpUtil, and the handler closes the
 * wait dialog, then shows an error, a share dialog or a result dialog that can finish the host
 * activity.
 */
package com.teldarel.findcarowner.ui.fragments.publish;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.findcarowner.support.NoticeUtil;
import cn.teldarel.findcarowner.support.http.PdcSPUtils;
import cn.teldarel.findcarowner.ui.activitys.account.WordActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenuBase;
import com.loopj.android.http.RequestParams;
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.adapter.GriPicAdapter;
import com.teldarel.findcarowner.adapter.PlaceShortAdapter;
import com.teldarel.findcarowner.app.PdcApplication;
import com.teldarel.findcarowner.model.MoveCarShareInfo;
import com.teldarel.findcarowner.model.ShareInfo;
import com.teldarel.findcarowner.model.Topic;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.support.common.Constants;
import com.teldarel.findcarowner.support.lib.ShareKit;
import com.teldarel.findcarowner.ui.activity.aboutCar.SelectCarPlaceAct;
import com.teldarel.findcarowner.ui.activity.picture.ChoosePicAct;
import com.teldarel.findcarowner.ui.fragments.base.BaseFragment;
import com.teldarel.findcarowner.ui.widgt.FancyButton;
import com.teldarel.findcarowner.utils.DisplayUtil;
import com.teldarel.findcarowner.utils.SysTools;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Implements the EaseUI emoji menu listener, so taps in the emoji panel arrive at
 * onExpressionClicked and onDeleteImageClicked and edit editContent.
 */
public class ReadilyFragment extends BaseFragment implements EaseEmojiconMenuBase.EaseEmojiconMenuListener {
    /**
     * Request code for the image picker; the plate prefix, phrase and name results use the literal
     * codes 110, 111 and 120 instead.
     */
    private static final int REQUEST_IMAGE = 2;
    @BindView(R.id.editContent)
    EditText editContent;
    @BindView(R.id.gv_edit_user_imgs)
    GridView gvEditUserImgs;
    @BindView(R.id.tv_choose_car_place)
    TextView tv_choose_car_place;
    @BindView(R.id.tv_choose_car_city)
    TextView tv_choose_car_city;
    @BindView(R.id.et_car_last_number)
    EditText et_car_last_number;
    @BindView(R.id.ll_send_carNum)
    LinearLayout ll_send_carNum;
    @BindView(R.id.btn_word)
    LinearLayout btn_word;
    @BindView(R.id.layEmotion)
    LinearLayout layEmotion;
    @BindView(R.id.btnEmotion)
    LinearLayout btnEmotion;
    /**
     * Built only in modes 0, 2, 3 and 4; in mode 1, or any other fromPos, it stays null and the
     * grid is hidden.
     */
    private GriPicAdapter gridAdapter;

    //表情
    private List<EaseEmojiconGroupEntity> emojiconGroupList;
    protected EaseEmojiconMenuBase emojiconMenu;
    /**
     * Tracks whether layEmotion is visible; every branch in onClick that changes the panel's
     * visibility updates this flag with it.
     */
    private boolean isExpand = false;

    //选择的图片
    private ArrayList<String> selectedImgs = new ArrayList<String>();
    /**
     * Mode selector, 0 until layoutInit reads it; the branches in this class use values 0 to 4.
     */
    private int fromPos = 0;

    /**
     * Loaded once in onCreate; the city dialog shows these items and maps a tapped grid position
     * straight to an index here.
     */
    private String[] cityItems;
    /**
     * Set only in mode 2; postDetail reads its tid for the "totid" field.
     */
    private Topic topic;
    private String carNum;
    private InputMethodManager manager;

    /**
     * Stores the mode under "from" and the list under "path"; on first creation layoutInit reads
     * "path" from the arguments only when the mode is 0.
     */
    public static ReadilyFragment newInstance(int pos, ArrayList<String> imgPathes) {
        ReadilyFragment readilyFragment = new ReadilyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", pos);
        bundle.putSerializable("path", imgPathes);
        readilyFragment.setArguments(bundle);
        return readilyFragment;
    }

    /**
     * Adds "carNum"; layoutInit reads it on first creation only when pos is 4.
     */
    public static ReadilyFragment newInstance(int pos, ArrayList<String> imgPathes, String carNum) {
        ReadilyFragment readilyFragment = new ReadilyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", pos);
        bundle.putSerializable("path", imgPathes);
        bundle.putString("carNum", carNum);
        readilyFragment.setArguments(bundle);
        return readilyFragment;
    }

    /**
     * Adds the topic; layoutInit reads it only when pos is 2, and postDetail then sends the post
     * as a reply to its tid.
     */
    public static ReadilyFragment newInstance(int pos, Topic topic) {
        ReadilyFragment readilyFragment = new ReadilyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", pos);
        bundle.putSerializable("topic", topic);
        readilyFragment.setArguments(bundle);
        return readilyFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cityItems = getResources().getStringArray(R.array.p_str);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_readily;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        // Lets onCreateOptionsMenu add menu_send, whose save item triggers postDetail.
        setHasOptionsMenu(true);
        // Kept for hideKeyboard, which needs it to close the soft keyboard.
        manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // On first creation the values come from the arguments; after recreation they come from
        // onSaveInstanceState. Both use the same keys; after recreation the image list is restored
        // in every mode, and each mode restores only its own other field.
        if (savedInstanceSate == null) {
            fromPos = getArguments().getInt("from");
            if (fromPos == 0) {
                selectedImgs = (ArrayList<String>) getArguments().getSerializable("path");
            } else if (fromPos == 2) {
                topic = (Topic) getArguments().getSerializable("topic");
            } else if (fromPos == 4) {
                carNum = getArguments().getString("carNum");
            }
        } else {
            fromPos = savedInstanceSate.getInt("from");
            selectedImgs = (ArrayList<String>) savedInstanceSate.getSerializable("path");
            if (fromPos == 2) {
                topic = (Topic) savedInstanceSate.getSerializable("topic");
            } else if (fromPos == 4) {
                carNum = savedInstanceSate.getString("carNum");
            }
        }

        // Mode 1 hides the grid. Mode 0 shows the plate row and the grid. Mode 2 shows the grid
        // with 3 passed to GriPicAdapter and may show the phrase button. Modes 3 and 4 pass 9, and
        // mode 4 also prefills the text. The number given to the adapter matches the "size" later
        // sent to the picker.
        if (fromPos == 1) {
            gvEditUserImgs.setVisibility(View.GONE);
        } else if (fromPos == 0) {
            ll_send_carNum.setVisibility(View.VISIBLE);
            gvEditUserImgs.setVisibility(View.VISIBLE);
            gridAdapter = new GriPicAdapter(getActivity(), 9);
            gridAdapter.setData(selectedImgs);
            gvEditUserImgs.setAdapter(gridAdapter);
        } else if (fromPos == 2) {
            gvEditUserImgs.setVisibility(View.VISIBLE);
            gridAdapter = new GriPicAdapter(getActivity(), 3);
            gridAdapter.setData(selectedImgs);
            gvEditUserImgs.setAdapter(gridAdapter);
            // The phrase button appears only when the stored user role is exactly "2"; in the
            // other modes its visibility is left as the layout sets it.
            if ("2".equals(PdcSPUtils.getUserRole())) {
                btn_word.setVisibility(View.VISIBLE);
            } else {
                btn_word.setVisibility(View.GONE);
            }
        } else if (fromPos == 3) {
            gvEditUserImgs.setVisibility(View.VISIBLE);
            gridAdapter = new GriPicAdapter(getActivity(), 9);
            gridAdapter.setData(selectedImgs);
            gvEditUserImgs.setAdapter(gridAdapter);
        } else if (fromPos == 4) {
            editContent.setText("@" + carNum + " ");
            // Moves the cursor past the prefix so typing continues after "@carNum ".
            editContent.setSelection(editContent.length());
            gvEditUserImgs.setVisibility(View.VISIBLE);
            gridAdapter = new GriPicAdapter(getActivity(), 9);
            gridAdapter.setData(selectedImgs);
            gvEditUserImgs.setAdapter(gridAdapter);
        }
        // Only a tap on the cell just past the last image opens the picker; with two images that
        // is position 2. Taps on the image cells do nothing here.
        gvEditUserImgs.setOnItemClickListener((parent, view, position, id) -> {
            if (position == selectedImgs.size()) {
                // The picker starts only when read access to storage is granted; a denial leaves
                // the screen unchanged.
                new RxPermissions(getActivity()).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(
                        aBoolean -> {
                            if (aBoolean) {
                                Intent intent = new Intent(getActivity(), ChoosePicAct.class);
                                intent.putExtra("from", 1);
                                // Every mode passes the current selection back in. The limit is
                                // 9, or 3 for mode 2.
                                if (fromPos == 0 || fromPos == 3) {
                                    intent.putExtra("size", 9);
                                } else if (fromPos == 2) {
                                    intent.putExtra("size", 3);
                                } else if (fromPos == 4) {
                                    intent.putExtra("size", 9);
                                }
                                // A null or empty list sends no "selected" extra.
                                if (selectedImgs != null && selectedImgs.size() > 0) {
                                    intent.putExtra("selected", selectedImgs);
                                }
                                // The picker's result arrives in onActivityResult under
                                // REQUEST_IMAGE and replaces selectedImgs.
                                startActivityForResult(intent, REQUEST_IMAGE);
                            }
                        });
            }

        });

        // While the text box has focus the window resizes around the keyboard; otherwise it pans.
        // Both settings keep the keyboard hidden by default.
        editContent.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            } else {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        });
        //表情
        if (emojiconMenu == null) {
            // The menu and its single default emoji group are built once per fragment instance and
            // reused if layoutInit runs again.
            emojiconMenu = (EaseEmojiconMenu) LayoutInflater.from(getActivity()).inflate(R.layout.ease_layout_emojicon_menu, null);
            if (emojiconGroupList == null) {
                emojiconGroupList = new ArrayList<>();
                emojiconGroupList.add(new EaseEmojiconGroupEntity(R.drawable.d_han, Arrays.asList(EaseDefaultEmojiconDatas.getData())));
            }
            ((EaseEmojiconMenu) emojiconMenu).init(emojiconGroupList);
        }
        layEmotion.addView(emojiconMenu);
        // Routes emoji and delete taps to this fragment's listener methods.
        emojiconMenu.setEmojiconMenuListener(this);
        // 车牌号输入自动转为大写
        et_car_last_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only input is left as typed.
                if (s.toString().trim().length() > 0) {
                    // The watcher removes itself before setText, because setText would otherwise
                    // call afterTextChanged again and repeat without end. It adds itself back
                    // afterwards.
                    et_car_last_number.removeTextChangedListener(this);
                    int index = et_car_last_number.getSelectionStart();
                    et_car_last_number.setText(s.toString().toUpperCase());
                    // Restores the cursor index taken before the rewrite; for example, typing "a"
                    // after "12" gives "12A" with the cursor at 3.
                    et_car_last_number.setSelection(index);
                    et_car_last_number.addTextChangedListener(this);
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_send, menu);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled child activity leaves all fields as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_IMAGE) {//选择照片返回
                // The current list is cleared and then replaced by the picker's list. The adapter
                // gets the new list and is set on the grid again so it redraws.
                selectedImgs.clear();
                selectedImgs = (ArrayList<String>) data.getSerializableExtra("selectedImg");
                gridAdapter.setData(selectedImgs);
                gvEditUserImgs.setAdapter(gridAdapter);

            } else if (requestCode == 120) {//@对话返回
                StringBuffer editC = new StringBuffer();
                editC.append(editContent.getText().toString());
                if (data != null) {
                    String name = data.getStringExtra("name");
                    editC.append("@" + name + " ");
                }
                editContent.setText(editC.toString());
                editContent.setSelection(editContent.getText().toString().length());
            } else if (requestCode == 110) {//选择车牌号
                // Result of SelectCarPlaceAct, started from onClick; its "short" extra becomes the
                // plate prefix used by postDetail.
                String place = data.getStringExtra("short");
                tv_choose_car_place.setText(place);
            } else if (requestCode == 111) {//常用语
                // Result of WordActivity, started by btn_word; the phrase is appended at the end
                // of the text, not at the cursor.
                String con = data.getStringExtra("content");
                editContent.append(con);
                editContent.setSelection(editContent.length());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the save item acts, but true is returned for every item, so each selection counts
        // as handled here.
        switch (item.getItemId()) {
            case R.id.save:
                postDetail();
                break;
        }
        return true;
    }

    /**
     * Builds the request, checks it according to the mode and sends it with sendTopic; the reply
     * arrives in handler. Any failed check shows a warning and returns before the wait dialog
     * opens.
     */
    private void postDetail() {
        RequestParams params = new RequestParams();
        if (fromPos == 0) {
            // Joins the prefix, the city letter and the typed part. For example, prefix X with
            // city "A" and typed "12345" gives "XA12345", which is then tested against
            // Constants.car_numer_pa.
            String tmpNum = tv_choose_car_place.getText().toString() + tv_choose_car_city.getText().toString() + et_car_last_number.getText().toString();
            Matcher matcher_tel = Constants.car_numer_pa.matcher(tmpNum);
            Boolean b_tel = matcher_tel.matches();
            // Checked before the pattern: any "O" or "I" in the typed part is
            // rejected with its own message. The upper-case watcher turns typed lowercase letters
            // into these first.
            if (et_car_last_number.getText().toString().trim().contains("O") || et_car_last_number.getText().toString().trim().contains("I")) {
                NoticeUtil.showWarning("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!");
                return;
            }
            if (!b_tel) {
                NoticeUtil.showWarning("请输入正确的车牌号");
                return;
            }

            // Mode 0 needs at least one image; the other modes may send none.
            if (selectedImgs.size() == 0) {
                NoticeUtil.showWarning("不是说好的'拍'违章吗？至少来一张照片吧");
                return;
            }
            // In mode 0 the plate is sent as an "@" mention in front of the trimmed text, which
            // may be empty.
            params.put("content", "@" + tmpNum + " " + editContent.getText().toString().trim());
        } else {
            // Every mode except 0 needs non-blank text, and the text is sent trimmed.
            if (editContent.getText().toString().trim().length() == 0) {
                NoticeUtil.showWarning("还是说点什么吧~~~~");
                return;
            }
            params.put("content", editContent.getText().toString().trim());
        }
        // Device model and the app's last known latitude and longitude are sent as strings in
        // every mode.
        params.put("fromdevice", Build.MODEL);
        params.put("lastlat", "" + PdcApplication.getInstance().mLat);
        params.put("lastlng", "" + PdcApplication.getInstance().mLong);
        // Only modes 0 and 2 send a "type"; modes 1, 3 and 4 send none.
        if (fromPos == 0) {
            params.put("type", "first");
        } else if (fromPos == 2) {
            params.put("totid", topic.tid);
            params.put("type", "reply");
        }

        // piccount is the number of selected paths. Each image goes under "pic" + its list index,
        // and if scaling an image throws, the user is warned and nothing is sent.
        if (selectedImgs.size() > 0) {
            params.put("piccount", "" + selectedImgs.size());
            for (int i = 0; i < selectedImgs.size(); i++) {
                try {
                    params.put("pic" + i, SysTools.scal(selectedImgs.get(i)));
                } catch (Exception e) {
                    NoticeUtil.showWarning("图片读取失败，请重新选择");
                    return;
                }
            }
        }
        // The wait dialog stays open until handler calls hideWaitDialog on the reply.
        showWaitDialog("发送中...");
        HttpUtil.getInstance().sendTopic(params, handler);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // All four keys are saved whatever the mode; layoutInit reads back "path" in every mode
        // and otherwise only the key the mode uses.
        super.onSaveInstanceState(outState);
        outState.putInt("from", fromPos);
        // A copy is saved, so clearing selectedImgs in onDestroy leaves the saved list intact; a
        // null list is saved as null.
        outState.putSerializable("path", selectedImgs == null ? null : new ArrayList<>(selectedImgs));
        outState.putSerializable("topic", topic);
        outState.putString("carNum", carNum);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the list in place; the copy made in onSaveInstanceState keeps the paths for a
        // later restore.
        if (selectedImgs != null) {
            selectedImgs.clear();
        }

    }

    /**
     * ButterKnife binds these seven views to this one method, which switches on the view id.
     */
    @OnClick({R.id.btn_word, R.id.layRoot, R.id.btnAt, R.id.btnEmotion, R.id.editContent, R.id.tv_choose_car_city, R.id.tv_choose_car_place})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnEmotion:// 显示或隐藏表情面板
                if (!isExpand) {
                    layEmotion.setVisibility(View.VISIBLE);
                    // Closes the keyboard when the panel opens so both do not show at once.
                    hideKeyboard();
                    isExpand = true;
                } else {
                    layEmotion.setVisibility(View.GONE);
                    isExpand = false;
                }
                break;
            // Tapping the root or the text box closes an open emoji panel and does nothing else.
            case R.id.layRoot:
                if (isExpand) {
                    layEmotion.setVisibility(View.GONE);
                    isExpand = false;
                }
                break;
            case R.id.tv_choose_car_city:
                // Opens a dialog with a grid of cityItems; a tap sets the city text and closes the
                // dialog.
                MaterialDialog cityDialog = new MaterialDialog.Builder(getActivity())
                        .title(R.string.dialog_move_city)
                        .customView(R.layout.dialog_cusview, true)
                        .build();
                GridView gvCity = (GridView) cityDialog.getCustomView().findViewById(R.id.gv_car_p);
                PlaceShortAdapter placeShortAdapter = new PlaceShortAdapter(getActivity(), cityItems);
                gvCity.setAdapter(placeShortAdapter);
                gvCity.setSelector(android.R.color.transparent);
                gvCity.setOnItemClickListener((parent, view1, position, id) -> {
                    tv_choose_car_city.setText(cityItems[position]);
                    cityDialog.dismiss();
                });
                cityDialog.show();
                break;
            case R.id.tv_choose_car_place:
                Intent intent = new Intent(getActivity(), SelectCarPlaceAct.class);
                // The prefix comes back in onActivityResult under code 110.
                startActivityForResult(intent, 110);
                break;
            case R.id.editContent:
                if (isExpand) {
                    layEmotion.setVisibility(View.GONE);
                    isExpand = false;
                }
                break;
            case R.id.btnAt:
                // Appends "@" at the end of the text, not at the cursor, and focuses the box.
                editContent.append("@");
                editContent.requestFocus();
                break;
            case R.id.btn_word:
                // Starts WordActivity with type 0; the chosen phrase comes back under code 111.
                Intent intentWord = new Intent(getActivity(), WordActivity.class);
                intentWord.putExtra("type", 0);
                startActivityForResult(intentWord, 111);
                break;
        }
    }

    private void hideKeyboard() {
        // The whole softInputMode value is compared, so it must be exactly SOFT_INPUT_STATE_HIDDEN
        // to skip hiding. The values set by the focus listener also carry an adjust flag, so they
        // are not equal and hiding goes ahead.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            // Hiding needs the focused view's window token; with no focused view nothing happens.
            if (getActivity().getCurrentFocus() != null)
                // 隐藏软键盘
                manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Every reply first closes the wait dialog. Code 10008 carries an error text, 10002 a
     * ShareInfo for the share dialog, and 10007 the success result. Any exception thrown while
     * handling a message is caught and dropped.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                hideWaitDialog();
                switch (msg.what) {
                    case 10002:
                        ShareInfo shareInfo = (ShareInfo) msg.obj;
                        // The share dialog can't be dismissed by back or an outside tap. Only its
                        // cancel button closes it: that sends the home refresh broadcast, sets
                        // RESULT_OK and finishes the activity.
                        MaterialDialog shareDialog = new MaterialDialog.Builder(getActivity())
                                .title("分享到")
                                .customView(R.layout.dialog_share_cusview, true)
                                .negativeText(android.R.string.cancel)
                                .onNegative((dialog1, which) -> {
                                    Intent intent2 = new Intent("com.teldarel.ACTION_REFRESH_HOME");
                                    getActivity().sendBroadcast(intent2);
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                })
                                .build();
                        shareDialog.setCancelable(false);
                        shareDialog.setCanceledOnTouchOutside(false);
                        TextView wetchat = (TextView) shareDialog.getCustomView().findViewById(R.id.tv_share_wetchat);
                        TextView tv_share_wetchat_friend = (TextView) shareDialog.getCustomView().findViewById(R.id.tv_share_wetchat_friend);
                        TextView tv_share_qq = (TextView) shareDialog.getCustomView().findViewById(R.id.tv_share_qq);
                        TextView tv_share_qzone = (TextView) shareDialog.getCustomView().findViewById(R.id.tv_share_qzone);
                        // Each target passes its index, 0 to 3, to ShareKit.sharePos; tapping one
                        // leaves the dialog open.
                        wetchat.setOnClickListener(new ShareClickLinster(shareInfo, 0));
                        tv_share_wetchat_friend.setOnClickListener(new ShareClickLinster(shareInfo, 1));
                        tv_share_qq.setOnClickListener(new ShareClickLinster(shareInfo, 2));
                        tv_share_qzone.setOnClickListener(new ShareClickLinster(shareInfo, 3));
                        shareDialog.show();
                        break;
                    case 10008:
                        String error = (String) msg.obj;
                        NoticeUtil.showError(error);
                        break;
                    case 10007:
                        // Modes 2 and 4 show a toast and finish with RESULT_OK. Every other mode
                        // expects a MoveCarShareInfo in msg.obj and shows its msg in a dialog.
                        if (fromPos == 2) {
                            Toast.makeText(getActivity(), "评论成功", Toast.LENGTH_SHORT).show();
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        } else if (fromPos == 4) {
                            Toast.makeText(getActivity(), "吐槽成功", Toast.LENGTH_SHORT).show();
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        } else {
                            MoveCarShareInfo info1 = (MoveCarShareInfo) msg.obj;
                            final MaterialDialog dialog1 = new MaterialDialog.Builder(getActivity())
                                    .customView(R.layout.dialog_send_topic_cusview, true)
                                    .build();
                            dialog1.setCanceledOnTouchOutside(false);
                            TextView resultInfo1 = (TextView) dialog1.getCustomView().findViewById(R.id.tv_result_info);
                            resultInfo1.setText(info1.msg);
                            FancyButton btn_cancle_share1 = (FancyButton) dialog1.getCustomView().findViewById(R.id.btn_cancle_share);
                            FancyButton btn_sure_share1 = (FancyButton) dialog1.getCustomView().findViewById(R.id.btn_sure_share);
                            // Declining to share closes the dialog, sends the home refresh
                            // broadcast, sets RESULT_OK and finishes the activity.
                            btn_cancle_share1.setOnClickListener(v -> {
                                dialog1.dismiss();
                                Intent intent1 = new Intent("com.teldarel.ACTION_REFRESH_HOME");
                                getActivity().sendBroadcast(intent1);
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            });
                            // Copies the share fields into a ShareInfo and sends it back to this
                            // same handler under code 10002, which then opens the share dialog.
                            btn_sure_share1.setOnClickListener(v -> {
                                dialog1.dismiss();
                                ShareInfo shareInfo1 = new ShareInfo();
                                shareInfo1.shareContent = info1.sharecontent;
                                shareInfo1.sharepic = info1.sharepic;
                                shareInfo1.shareUrl = info1.shareurl;
                                shareInfo1.title = info1.sharetitle;
                                DisplayUtil.sendMsg(10002, shareInfo1, ReadilyFragment.this.handler);
                            });
                            dialog1.show();
                        }
                        break;
                }
            } catch (Exception ex) {
            }
        }
    };


    /**
     * Big expressions and emoji with no text are ignored. Otherwise the smiley text goes in at the
     * cursor, or is appended when there is no cursor or it sits at or past the end. For example,
     * with 5 characters a cursor at 5 appends, and a cursor at 2 inserts at 2.
     */
    @Override
    public void onExpressionClicked(EaseEmojicon emojicon) {
        if (emojicon.getType() != EaseEmojicon.Type.BIG_EXPRESSION) {
            if (emojicon.getEmojiText() == null) {
                return;
            }
            int index = editContent.getSelectionStart();
            Editable edit = editContent.getEditableText();
            if (index < 0 || index >= edit.length()) {
                edit.append(EaseSmileUtils.getSmiledText(getActivity(), emojicon.getEmojiText()));
            } else {
                edit.insert(index, EaseSmileUtils.getSmiledText(getActivity(), emojicon.getEmojiText()));
            }
        }
    }

    /**
     * Sends a delete key event with action 0, a key down, to the text box, so it removes text as
     * the delete key would; nothing happens when the box is empty.
     */
    @Override
    public void onDeleteImageClicked() {
        if (!TextUtils.isEmpty(editContent.getText())) {
            KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                    KeyEvent.KEYCODE_ENDCALL);
            editContent.dispatchKeyEvent(event);
        }
    }

    /**
     * Holds one share payload and a target index, and forwards both with the current activity to
     * ShareKit on each click.
     */
    class ShareClickLinster implements View.OnClickListener {
        private ShareInfo shareInfo;
        private int pos;

        ShareClickLinster(ShareInfo si, int p) {
            shareInfo = si;
            pos = p;
        }

        @Override
        public void onClick(View v) {
            ShareKit.getInstance().sharePos(getActivity(), shareInfo, pos);
        }
    }
}
