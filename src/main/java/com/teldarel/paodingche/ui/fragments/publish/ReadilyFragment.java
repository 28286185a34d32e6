/*
 * Runs a compose screen whose fields, image limit and request all depend on a mode integer (0 to
 * 4) set by the newInstance factories. layoutInit restores the mode data and sets up the picture
 * grid, the emoji panel and the plate inputs. Results from the picker and other screens come back
 * through onActivityResult into selectedImgs or the text fields. The send menu item runs
 * postDetail, which validates the input, fills RequestParams and passes them with the handler to
 * HttpUtil.sendTopic. The handler then reacts to result codes by finishing the activity or
 * offering share dialogs, and selectedImgs is shared by the grid, picker, upload and saved state.
 */
package com.teldarel.paodingche.ui.fragments.publish;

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

import cn.teldarel.paodingche.support.NoticeUtil;
import cn.teldarel.paodingche.support.http.PdcSPUtils;
import cn.teldarel.paodingche.ui.activitys.account.WordActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenuBase;
import com.loopj.android.http.RequestParams;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.adapter.GriPicAdapter;
import com.teldarel.paodingche.adapter.PlaceShortAdapter;
import com.teldarel.paodingche.app.PdcApplication;
import com.teldarel.paodingche.model.MoveCarShareInfo;
import com.teldarel.paodingche.model.ShareInfo;
import com.teldarel.paodingche.model.Topic;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.support.common.Constants;
import com.teldarel.paodingche.support.lib.ShareKit;
import com.teldarel.paodingche.ui.activity.aboutCar.SelectCarPlaceAct;
import com.teldarel.paodingche.ui.activity.picture.ChoosePicAct;
import com.teldarel.paodingche.ui.fragments.base.BaseFragment;
import com.teldarel.paodingche.ui.widgt.FancyButton;
import com.teldarel.paodingche.utils.DisplayUtil;
import com.teldarel.paodingche.utils.SysTools;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Implements the emoji menu listener so that taps on the embedded emoji menu edit editContent
 * through onExpressionClicked and onDeleteImageClicked.
 */
public class ReadilyFragment extends BaseFragment implements EaseEmojiconMenuBase.EaseEmojiconMenuListener {

    @BindView(R.id.editContent)
    EditText editContent;

    @BindView(R.id.gv_edit_user_imgs)
    GridView gvEditUserImgs;

    /**
     * Request code for the image picker; the other screens started here use the literal codes 110
     * and 111, and onActivityResult also handles 120.
     */
    private static final int REQUEST_IMAGE = 2;

    private GriPicAdapter gridAdapter;


    /**
     * Tracks whether layEmotion is showing; only onClick changes it, and it must stay in step with
     * the panel's visibility or the toggle inverts.
     */
    private boolean isExpand = false;
    private InputMethodManager manager;


    /**
     * The list object is replaced, not just mutated, by layoutInit and onActivityResult, so the
     * grid adapter is handed the new list each time.
     */
    private ArrayList<String> selectedImgs = new ArrayList<>();
    private String carNum;


    private int fromPos = 0;
    private Topic topic;

    //发布帖子
    private Handler handler = new Handler() {

        // Every message first closes the wait dialog that postDetail opened, then is dispatched on
        // its what code; any exception in a case is caught and dropped.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                ReadilyFragment.this.hideWaitDialog();
                switch (msg.what) {
                    case 10002:
                        final ShareInfo shareInfo = (ShareInfo) msg.obj;
                        // The dialog cannot be dismissed by back or an outside tap, so its
                        // negative button is the only exit; it broadcasts the home refresh action,
                        // sets RESULT_OK and finishes. Tapping a share target leaves the dialog
                        // open.
                        MaterialDialog shareDialog = new MaterialDialog.Builder(getActivity()).title("分享到").customView(R.layout.dialog_share_cusview, true).negativeText(android.R.string.cancel)
                                .onNegative((dialog, which) -> {
                                    Intent intent = new Intent("com.teldarel.ACTION_REFRESH_HOME");
                                    getActivity().sendBroadcast(intent);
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
                        //微信好友
                        wetchat.setOnClickListener(new ShareClickLinster(shareInfo, 0));
                        //微信朋友圈
                        tv_share_wetchat_friend.setOnClickListener(new ShareClickLinster(shareInfo, 1));
                        //qq好友分享
                        tv_share_qq.setOnClickListener(new ShareClickLinster(shareInfo, 2));
                        //qq朋友圈分享
                        tv_share_qzone.setOnClickListener(new ShareClickLinster(shareInfo, 3));
                        shareDialog.show();

                        break;
                    // In modes 2 and 4 a toast is shown and the activity finishes with RESULT_OK;
                    // every other mode expects msg.obj to be a MoveCarShareInfo and offers to
                    // share it.
                    case 10007:
                        if (fromPos == 2) {
                            Toast.makeText(getActivity(), "评论成功", Toast.LENGTH_SHORT).show();
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();

                        } else if (fromPos == 4) {
                            Toast.makeText(getActivity(), "吐槽成功", Toast.LENGTH_SHORT).show();
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        } else {
                            MoveCarShareInfo info = (MoveCarShareInfo) msg.obj;
                            MaterialDialog dialog = new MaterialDialog.Builder(getActivity()).customView(R.layout.dialog_send_topic_cusview, true).build();
                            dialog.setCanceledOnTouchOutside(false);
                            TextView resultInfo = (TextView) dialog.getCustomView().findViewById(R.id.tv_result_info);
                            resultInfo.setText(info.msg);
                            FancyButton btn_cancle_share = (FancyButton) dialog.getCustomView().findViewById(R.id.btn_cancle_share);
                            FancyButton btn_sure_share = (FancyButton) dialog.getCustomView().findViewById(R.id.btn_sure_share);
                            btn_cancle_share.setOnClickListener(v -> {
                                dialog.dismiss();
                                Intent intent = new Intent("com.teldarel.ACTION_REFRESH_HOME");
                                getActivity().sendBroadcast(intent);
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            });
                            // Copies the four share fields into a ShareInfo and passes it to
                            // DisplayUtil.sendMsg with code 10002 and this handler, the same code
                            // whose case above opens the share-target dialog, so that dialog is
                            // reused instead of built twice.
                            btn_sure_share.setOnClickListener(v -> {
                                dialog.dismiss();
                                ShareInfo shareInfo1 = new ShareInfo();
                                shareInfo1.shareContent = info.sharecontent;
                                shareInfo1.sharepic = info.sharepic;
                                shareInfo1.shareUrl = info.shareurl;
                                shareInfo1.title = info.sharetitle;
                                DisplayUtil.sendMsg(10002, shareInfo1, handler);
                            });
                            dialog.show();

                        }
                        break;
                    // For code 10008, msg.obj is expected to be the error text to display.
                    case 10008:
                        String error = (String) msg.obj;
                        NoticeUtil.showError(error);
                        break;
                }
            } catch (Exception exception) {

            }

        }

    };
    @BindView(R.id.btnEmotion)
    LinearLayout btnEmotion;
    @BindView(R.id.layEmotion)
    LinearLayout layEmotion;
    /**
     * Built only once per fragment instance; later layoutInit calls reuse it and add it to
     * layEmotion again.
     */
    protected EaseEmojiconMenuBase emojiconMenu;


    private List<EaseEmojiconGroupEntity> emojiconGroupList;
    @BindView(R.id.ll_send_carNum)
    LinearLayout ll_send_carNum;
    @BindView(R.id.tv_choose_car_place)
    TextView tv_choose_car_place;
    @BindView(R.id.et_car_last_number)
    EditText et_car_last_number;
    @BindView(R.id.tv_choose_car_city)
    TextView tv_choose_car_city;
    /**
     * Loaded in onCreate from R.array.p_str; the city grid's tapped position indexes straight into
     * this array.
     */
    private String[] cityItems;
    @BindView(R.id.btn_word)
    LinearLayout btn_word;


    /**
     * Writes only "from" and "path"; layoutInit reads "path" only when the mode is 0.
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
     * Adds "carNum", which layoutInit reads only in mode 4, where it is placed as a mention at the
     * start of the text.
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
     * Writes no "path", so on a fresh start in mode 2 selectedImgs keeps its initial empty list.
     */
    public static ReadilyFragment newInstance(int pos, Topic t) {
        ReadilyFragment readilyFragment = new ReadilyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", pos);
        bundle.putSerializable("topic", t);
        readilyFragment.setArguments(bundle);

        return readilyFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded here so the array is ready before the city dialog can be opened.
        cityItems = getResources().getStringArray(R.array.p_str);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_readily;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);

        // Needed for the fragment to receive onCreateOptionsMenu and onOptionsItemSelected, which
        // carry the send action.
        setHasOptionsMenu(true);

        manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // A fresh start reads the newInstance arguments; a recreation reads what
        // onSaveInstanceState wrote. Each mode reads only its own key: "path" for 0, "topic" for 2
        // and "carNum" for 4; a recreation also reads "path" in every mode.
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

        // Mode 1 hides the grid and creates no adapter, so gridAdapter stays null in that mode.
        if (fromPos == 1) {
            gvEditUserImgs.setVisibility(View.GONE);
        } else if (fromPos == 0) {
            ll_send_carNum.setVisibility(View.VISIBLE);
            gvEditUserImgs.setVisibility(View.VISIBLE);
            // The second argument is the image limit handed to the adapter, 9 here and 3 in mode
            // 2.
            gridAdapter = new GriPicAdapter(getActivity(), 9);
            gridAdapter.setData(selectedImgs);
            gvEditUserImgs.setAdapter(gridAdapter);

        } else if (fromPos == 2) {
            gvEditUserImgs.setVisibility(View.VISIBLE);
            gridAdapter = new GriPicAdapter(getActivity(), 3);
            gridAdapter.setData(selectedImgs);
            gvEditUserImgs.setAdapter(gridAdapter);

            // The canned-text button is visible only in mode 2 and only when the stored user role
            // equals "2".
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
            // Prefills the mention; with carNum "A12345" the field reads "@A12345 " and the cursor
            // sits after the trailing space.
            editContent.setText("@" + carNum + " ");
            editContent.setSelection(editContent.length());
            gvEditUserImgs.setVisibility(View.VISIBLE);
            gridAdapter = new GriPicAdapter(getActivity(), 9);
            gridAdapter.setData(selectedImgs);
            gvEditUserImgs.setAdapter(gridAdapter);
        }


        gvEditUserImgs.setOnItemClickListener((arg0, arg1, arg2, arg3) -> {
            // Only a tap on the cell just past the last selected image opens the picker; taps on
            // image cells do nothing here. The picker limit (9 for modes 0, 3 and 4, 3 for mode 2)
            // matches the limit given to GriPicAdapter for that mode. Every mode passes the current
            // selection back in.
            if (arg2 == selectedImgs.size()) {
                //判断权限
                RxPermissions permissions = new RxPermissions(getActivity());
                // The picker opens only when the storage permission is granted; a denial does
                // nothing.
                permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                    if (aBoolean) {
                        Intent intent = new Intent(getActivity(), ChoosePicAct.class);
                        intent.putExtra("from", 1);
                        if (fromPos == 0 || fromPos == 3) {
                            intent.putExtra("size", 9);
                        } else if (fromPos == 2) {
                            intent.putExtra("size", 3);
                        } else if (fromPos == 4) {
                            intent.putExtra("size", 9);
                        }
                        if (selectedImgs != null && selectedImgs.size() > 0) {
                            intent.putExtra("selected", selectedImgs);
                        }
                        startActivityForResult(intent, REQUEST_IMAGE);
                    }
                });
            }
        });
        // While the field has focus the window resizes for the keyboard; otherwise it pans, and
        // both settings keep the keyboard hidden at first.
        editContent.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            } else {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        });
        // The menu gets a single group made of the default emoji data, with R.drawable.d_han as
        // the group icon.
        if (emojiconMenu == null) {
            emojiconMenu = (EaseEmojiconMenu) LayoutInflater.from(getActivity()).inflate(R.layout.ease_layout_emojicon_menu, null);
            if (emojiconGroupList == null) {
                emojiconGroupList = new ArrayList<>();
                emojiconGroupList.add(new EaseEmojiconGroupEntity(R.drawable.d_han, Arrays.asList(EaseDefaultEmojiconDatas.getData())));
            }
            ((EaseEmojiconMenu) emojiconMenu).init(emojiconGroupList);
        }
        layEmotion.addView(emojiconMenu);
        emojiconMenu.setEmojiconMenuListener(this);

        // Forces the plate tail to upper case as the user types.
        et_car_last_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or blank text is skipped. Otherwise the watcher removes itself before
                // setText so its own change does not call it again, then puts the cursor back at
                // its old index; typing "a1b" gives "A1B" with the cursor unchanged.
                if (s.toString().trim().length() > 0) {
                    et_car_last_number.removeTextChangedListener(this);
                    int index = et_car_last_number.getSelectionStart();
                    et_car_last_number.setText(s.toString().toUpperCase());
                    et_car_last_number.setSelection(index);
                    et_car_last_number.addTextChangedListener(this);
                }
            }
        });

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The inflated menu supplies the R.id.save item that onOptionsItemSelected turns into
        // postDetail.
        inflater.inflate(R.menu.menu_send, menu);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are used; a cancelled screen leaves every field as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_IMAGE) {
                selectedImgs.clear();
                // The picker returns the whole selection under "selectedImg", which replaces the
                // old list and is given to the adapter again.
                selectedImgs = (ArrayList<String>) data.getSerializableExtra("selectedImg");
                gridAdapter.setData(selectedImgs);
                gvEditUserImgs.setAdapter(gridAdapter);
            } else if (requestCode == 120) {
                // Appends the returned name as a mention at the end of the text; with text "hi"
                // and name "abc" the field becomes "hi@abc ". If no data comes back, the text is
                // set to itself unchanged.
                StringBuffer editC = new StringBuffer();
                editC.append(editContent.getText().toString());
                if (data != null) {
                    String name = data.getStringExtra("name");
                    editC.append("@" + name + " ");
                }
                editContent.setText(editC.toString());
                editContent.setSelection(editContent.getText().toString().length());
            } else if (requestCode == 110) {
                // SelectCarPlaceAct returns the short place text under "short", which becomes the
                // first part of the plate in postDetail.
                String place = data.getStringExtra("short");
                tv_choose_car_place.setText(place);
            } else if (requestCode == 111) {
                // WordActivity returns its text under "content", which is appended at the end, not
                // at the cursor.
                String con = data.getStringExtra("content");
                editContent.append(con);
                editContent.setSelection(editContent.length());

            }
        }

    }


    /**
     * Returns true for every item, so all menu selections are consumed here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.save:
                postDetail();
                break;
        }
        return true;
    }

    /**
     * Validates by mode, builds the request and sends it; each failed check shows a warning and
     * returns before the wait dialog or the request.
     */
    private void postDetail() {
        RequestParams params = new RequestParams();
        if (fromPos == 0) {
            // The plate is the place text, the city text and the tail joined in that order, and
            // the whole string must match Constants.car_numer_pa.
            String tmpNum = tv_choose_car_place.getText().toString() + tv_choose_car_city.getText().toString() + et_car_last_number.getText().toString();
            Matcher matcher_tel = Constants.car_numer_pa.matcher(tmpNum);
            Boolean b_tel = matcher_tel.matches();
            // This check runs before the pattern match so the more specific warning wins. "O" and
            // "I" are rejected anywhere in the tail.
            if (et_car_last_number.getText().toString().trim().contains("O") || et_car_last_number.getText().toString().trim().contains("I")) {
                NoticeUtil.showWarning("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!");
                return;
            }
            if (!b_tel) {
                NoticeUtil.showWarning("请输入正确的车牌号");
                return;
            }
            if (selectedImgs.size() == 0) {
                NoticeUtil.showWarning("不是说好的'拍'违章吗？至少来一张照片吧");
                return;
            }
            // In mode 0 the plate is put in front of the text as a mention, e.g. plate P and text
            // "x" give "@P x".
            params.put("content", "@" + tmpNum + " " + editContent.getText().toString().trim());
        } else {
            // Modes other than 0 need non-blank text; images alone are not enough.
            if (editContent.getText().toString().trim().length() == 0) {
                NoticeUtil.showWarning("还是说点什么吧~~~~");
                return;
            }
            params.put("content", editContent.getText().toString().trim());
        }
        // Device model and the application's last latitude and longitude are sent as strings in
        // every mode.
        params.put("fromdevice", Build.MODEL);
        params.put("lastlat", "" + PdcApplication.getInstance().mLat);
        params.put("lastlng", "" + PdcApplication.getInstance().mLong);
        // Only modes 0 and 2 set a type: "first", or "reply" with the topic's tid as totid; modes
        // 1, 3 and 4 send no type.
        if (fromPos == 0) {
            params.put("type", "first");
        } else if (fromPos == 2) {
            params.put("totid", topic.tid);
            params.put("type", "reply");
        }
        if (selectedImgs.size() > 0) {
            // Each image is sent under its own key. With 3 images, piccount is "3" and the keys
            // are pic0, pic1 and pic2. If SysTools.scal fails on an image, the user is warned and
            // nothing is sent.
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
        // The handler hides this dialog again on whatever message comes back.
        showWaitDialog("发送中...");
        HttpUtil.getInstance().sendTopic(params, handler);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // All four keys are always written; layoutInit reads "path" and the one that matches the
        // mode.
        outState.putInt("from", fromPos);
        // Saves a copy of the list, so later changes to selectedImgs do not alter the saved state.
        outState.putSerializable("path", selectedImgs == null ? null : new ArrayList<>(selectedImgs));
        outState.putSerializable("topic", topic);
        outState.putString("carNum", carNum);
    }

    @Override
    public void onDestroy() {
        // Empties the shared list when the fragment is destroyed.
        super.onDestroy();
        if (selectedImgs != null)
            selectedImgs.clear();
    }


    /**
     * Taps on the root or on the text field close the emoji panel if it is open; the emotion
     * button toggles it.
     */
    @OnClick({R.id.layRoot, R.id.btnEmotion, R.id.editContent, R.id.btnAt, R.id.tv_choose_car_place, R.id.tv_choose_car_city,R.id.btn_word})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layRoot:
                if (isExpand) {
                    layEmotion.setVisibility(View.GONE);
                    isExpand = false;
                }
                break;
            case R.id.btnEmotion:
                if (!isExpand) {
                    layEmotion.setVisibility(View.VISIBLE);
                    // Hides the keyboard when the panel opens, so the panel and the keyboard are
                    // not both on screen.
                    hideKeyboard();
                    isExpand = true;
                } else {
                    layEmotion.setVisibility(View.GONE);
                    isExpand = false;
                }
                break;
            case R.id.editContent:
                if (isExpand) {
                    layEmotion.setVisibility(View.GONE);
                    isExpand = false;
                }
                break;
            case R.id.btnAt:
                // Adds "@" at the end of the text, not at the cursor, then focuses the field.
                editContent.append("@");
                editContent.requestFocus();
                break;
            case R.id.tv_choose_car_place:
                Intent intent = new Intent(getActivity(), SelectCarPlaceAct.class);
                startActivityForResult(intent, 110);
                break;
            case R.id.tv_choose_car_city:
                // Shows cityItems in a grid inside a dialog; a tap copies the tapped item into
                // tv_choose_car_city and closes the dialog.
                MaterialDialog cityDialog = new MaterialDialog.Builder(getActivity()).title(R.string.dialog_move_city).customView(R.layout.dialog_cusview, true).build();
                GridView gvCity = (GridView) cityDialog.getCustomView().findViewById(R.id.gv_car_p);
                PlaceShortAdapter placeShortAdapter = new PlaceShortAdapter(getActivity(), cityItems);
                gvCity.setAdapter(placeShortAdapter);
                gvCity.setSelector(android.R.color.transparent);
                gvCity.setOnItemClickListener((arg0, arg1, arg2, arg3) -> {
                    tv_choose_car_city.setText(cityItems[arg2]);
                    cityDialog.dismiss();
                });
                cityDialog.show();
                break;
            case R.id.btn_word:
                Intent intent_word = new Intent(getActivity(), WordActivity.class);
                // Starts WordActivity with type 0; its text comes back under request code 111.
                intent_word.putExtra("type", 0);
                startActivityForResult(intent_word, 111);
                break;

        }
    }

    //隐藏键盘
    private void hideKeyboard() {
        // Skips the call only when the window's mode is exactly SOFT_INPUT_STATE_HIDDEN. The focus
        // listener sets that flag together with an adjust flag, which compares unequal, so the
        // hide still runs. A focused view is needed for its window token.
        if ((getActivity().getWindow().getAttributes().softInputMode) != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onExpressionClicked(EaseEmojicon emojicon) {
        // Big expressions are ignored. Other emoji text becomes a smiley span, inserted at the
        // cursor or appended when there is no cursor or it sits at the end.
        if (emojicon.getType() != EaseEmojicon.Type.BIG_EXPRESSION) {
            if (emojicon.getEmojiText() != null) {
                int index = editContent.getSelectionStart();
                Editable edit = editContent.getEditableText();
                if (index < 0 || index >= edit.length()) {
                    edit.append(EaseSmileUtils.getSmiledText(getActivity(), emojicon.getEmojiText()));
                } else {
                    edit.insert(index, EaseSmileUtils.getSmiledText(getActivity(), emojicon.getEmojiText()));
                }
            }
        }
    }

    @Override
    public void onDeleteImageClicked() {
        if (!TextUtils.isEmpty(editContent.getText())) {
            // Builds a key-down event for the delete key and dispatches it, so the field deletes
            // as if backspace were pressed; nothing is sent when the field is empty.
            KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, 6);
            editContent.dispatchKeyEvent(event);
        }
    }

    /**
     * Binds one share target position (0 to 3) and its ShareInfo to a view; each click passes both
     * to ShareKit.sharePos.
     */
    class ShareClickLinster implements View.OnClickListener {

        private ShareInfo shareInfo;
        private int pos;

        /**
         * @param position 0：微信好友 1：微信朋友圈 2：QQ好友 3：QQ空间
         */
        ShareClickLinster(ShareInfo share, int position) {
            this.shareInfo = share;
            pos = position;
        }

        @Override
        public void onClick(View v) {
            ShareKit.getInstance().sharePos(getActivity(), shareInfo, pos);
        }
    }
}
