/*
 * A fragment for composing a post or reply: it takes text, emoji and up to a set number of images,
 * and sends them to the server in one request. The integer argument stored under "from" sets
 * fromPos, and fromPos decides which widgets show, what is checked before sending and which
 * request fields are added. Picker activities report back through onActivityResult and update the
 * text, the plate fields or the image list. postDetail shows a wait dialog and hands the handler
 * to HttpUtil; the handler's messages then close the wait dialog and show a result dialog, a share
 * dialog or an error.
 */
package com.teldarel.carnum.ui.fragments.publish;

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

import cn.teldarel.carnum.support.NoticeUtil;
import cn.teldarel.carnum.support.http.PdcSPUtils;
import cn.teldarel.carnum.ui.activitys.account.WordActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenuBase;
import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.GriPicAdapter;
import com.teldarel.carnum.adapter.PlaceShortAdapter;
import com.teldarel.carnum.app.PdcApplication;
import com.teldarel.carnum.model.MoveCarShareInfo;
import com.teldarel.carnum.model.ShareInfo;
import com.teldarel.carnum.model.Topic;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.support.common.Constants;
import com.teldarel.carnum.support.lib.ShareKit;
import com.teldarel.carnum.ui.activity.aboutCar.SelectCarPlaceAct;
import com.teldarel.carnum.ui.activity.picture.ChoosePicAct;
import com.teldarel.carnum.ui.fragments.base.BaseFragment;
import com.teldarel.carnum.ui.widgt.FancyButton;
import com.teldarel.carnum.utils.DisplayUtil;
import com.teldarel.carnum.utils.SysTools;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;

public class ReadilyFragment extends BaseFragment implements EaseEmojiconMenuBase.EaseEmojiconMenuListener{

    /**
     * Request code for the image picker; onActivityResult matches it to replace the selected image
     * list.
     */
    private static final int REQUEST_IMAGE = 0x0002;

    @BindView(R.id.btn_word)
    LinearLayout btn_word;
    @BindView(R.id.ll_send_carNum)
    LinearLayout ll_send_carNum;
    @BindView(R.id.tv_choose_car_city)
    TextView tv_choose_car_city;
    @BindView(R.id.et_car_last_number)
    EditText et_car_last_number;
    @BindView(R.id.tv_choose_car_place)
    TextView tv_choose_car_place;
    @BindView(R.id.editContent) EditText editContent;
    @BindView(R.id.layEmotion) LinearLayout layEmotion;
    @BindView(R.id.gv_edit_user_imgs) GridView gvEditUserImgs;
    @BindView(R.id.btnEmotion)
    LinearLayout btnEmotion;
    private GriPicAdapter gridAdapter;
    protected EaseEmojiconMenuBase emojiconMenu;
    private List<EaseEmojiconGroupEntity> emojiconGroupList;
    private InputMethodManager manager;
    /**
     * True while the emoji panel layEmotion is visible; the emotion button toggles it, and taps on
     * the text box or the root layout clear it.
     */
    private boolean isExpand =false;
    private Topic topic;
    private String carNum;
    /**
     * Starts as an empty list, so the size checks in postDetail and the grid click listener work
     * even when no paths were passed in; onActivityResult and state restore replace the instance.
     */
    private ArrayList<String> selectedImgs = new ArrayList<>();
    private String[] cityItems;
    /**
     * Copied from the "from" argument or saved state in layoutInit; every branch on screen setup,
     * validation and the result message reads it.
     */
    private int fromPos=0;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment. Every message first closes the wait dialog opened in postDetail. Code 10007
     * carries the send result, 10002 a ShareInfo for the share dialog, and 10008 an error string.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                hideWaitDialog();
                switch (msg.what){
                    case 10007:
                        // For fromPos 2 or 4 the result dialog is skipped: the activity finishes
                        // with RESULT_OK right away, and msg.obj is never cast.
                        if (fromPos==2) {
                            Toast.makeText(getActivity(), "评论成功", Toast.LENGTH_SHORT).show();
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                            break;
                        }else if (fromPos==4){
                            Toast.makeText(getActivity(), "吐槽成功", Toast.LENGTH_SHORT).show();
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                            break;
                        }
                        // Only reached for other fromPos values, where msg.obj must be a
                        // MoveCarShareInfo; its msg text fills the dialog and its share fields
                        // feed the confirm button.
                        MoveCarShareInfo info= (MoveCarShareInfo) msg.obj;
                        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                                .customView(R.layout.dialog_send_topic_cusview, true)
                                .build();
                        dialog.setCanceledOnTouchOutside(false);
                        TextView resultInfo= (TextView) dialog.getCustomView().findViewById(R.id.tv_result_info);
                        resultInfo.setText(info.msg);
                        FancyButton btn_cancle_share= (FancyButton) dialog.getCustomView().findViewById(R.id.btn_cancle_share);
                        FancyButton btn_sure_share= (FancyButton) dialog.getCustomView().findViewById(R.id.btn_sure_share);
                        // Declining to share sends the home refresh broadcast before finishing, so
                        // the home list can reload with the new post.
                        btn_cancle_share.setOnClickListener(v -> {
                            dialog.dismiss();
                            Intent intent = new Intent("com.teldarel.ACTION_REFRESH_HOME");
                            getActivity().sendBroadcast(intent);
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        });
                        btn_sure_share.setOnClickListener(v -> {
                            dialog.dismiss();
                            ShareInfo shareInfo=new ShareInfo();
                            shareInfo.shareContent=info.sharecontent;
                            shareInfo.sharepic=info.sharepic;
                            shareInfo.shareUrl=info.shareurl;
                            shareInfo.title=info.sharetitle;
                            //点击确认分享 分享帖子
                            //的请求发送至主线程
                            DisplayUtil.sendMsg(10002,shareInfo,handler);
                        });
                        dialog.show();
                        break;
                    case 10002:
                        //显示分享对话框
                        ShareInfo shareInfo= (ShareInfo) msg.obj;
                        MaterialDialog.Builder dia = new MaterialDialog.Builder(getActivity())
                                .title("分享到")
                                .customView(R.layout.dialog_share_cusview, true)
                                .negativeText(android.R.string.cancel)
                                .onNegative((dialog1, which) -> {
                                    Intent intent = new Intent("com.teldarel.ACTION_REFRESH_HOME");
                                    getActivity().sendBroadcast(intent);
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                });
                        // Neither back nor an outside tap closes this dialog; only the negative
                        // button leaves, and it broadcasts the refresh and finishes. The share
                        // targets do not dismiss it.
                        MaterialDialog shareDialog=dia.build();
                        shareDialog.setCancelable(false);
                        shareDialog.setCanceledOnTouchOutside(false);
                        TextView wetchat= (TextView) shareDialog.getCustomView().findViewById(R.id.tv_share_wetchat);
                        TextView tv_share_wetchat_friend= (TextView) shareDialog.getCustomView().findViewById(R.id.tv_share_wetchat_friend);
                        TextView tv_share_qq= (TextView) shareDialog.getCustomView().findViewById(R.id.tv_share_qq);
                        TextView tv_share_qzone= (TextView) shareDialog.getCustomView().findViewById(R.id.tv_share_qzone);
                        // Each target gets its own listener with an index from 0 to 3, in the
                        // order these four views are wired; ShareKit.sharePos receives that index.
                        wetchat.setOnClickListener(new ShareClickLinster(shareInfo,0));
                        tv_share_wetchat_friend.setOnClickListener(new ShareClickLinster(shareInfo,1));
                        tv_share_qq.setOnClickListener(new ShareClickLinster(shareInfo,2));
                        tv_share_qzone.setOnClickListener(new ShareClickLinster(shareInfo,3));
                        shareDialog.show();
                        break;
                    case 10008:
                        String error= (String) msg.obj;
                        NoticeUtil.showError(error);
                        break;
                }
            } catch (Exception e) {
            }
        }
    };

    //第一次发帖
    public static ReadilyFragment newInstance(int pos, ArrayList<String> imgPathes) {
        // Stores only "from" and "path"; layoutInit reads "path" back only when from is 0.
        ReadilyFragment readilyFragment = new ReadilyFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("from",pos);
        bundle.putSerializable("path",imgPathes);
        readilyFragment.setArguments(bundle);
        return readilyFragment;
    }

    public static ReadilyFragment newInstance(int pos, ArrayList<String> imgPathes,String carNum) {
        ReadilyFragment readilyFragment = new ReadilyFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("from",pos);
        bundle.putSerializable("path",imgPathes);
        bundle.putString("carNum",carNum);
        readilyFragment.setArguments(bundle);
        return readilyFragment;
    }



    /**
     * 二次评论
     */
    public static ReadilyFragment newInstance(int  pos, Topic topic) {
        // Stores the Topic, which layoutInit reads when from is 2; postDetail sends its tid as
        // totid.
        ReadilyFragment readilyFragment = new ReadilyFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("from",pos);
        bundle.putSerializable("topic",topic);
        readilyFragment.setArguments(bundle);
        return readilyFragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded once per fragment instance; the city dialog in onClick shows these strings and
        // copies the tapped one into tv_choose_car_city.
        cityItems=getResources().getStringArray(R.array.p_str);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_readily;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        // Needed for onCreateOptionsMenu to be called, which adds the send item handled in
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
        manager= (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //获取图片
        if (savedInstanceSate==null) {
            fromPos=getArguments().getInt("from");
            if (fromPos==0) {
                selectedImgs = (ArrayList<String>) getArguments().getSerializable("path");
            }else if (fromPos==2){
                topic= (Topic) getArguments().getSerializable("topic");
            }else if (fromPos==4){
                carNum=getArguments().getString("carNum");
            }
        }else {
            // On restore, "path" is read for every fromPos, because onSaveInstanceState always
            // writes the current list.
            fromPos=savedInstanceSate.getInt("from");
            selectedImgs= (ArrayList<String>) savedInstanceSate.getSerializable("path");
            if (fromPos==2){
                topic= (Topic) savedInstanceSate.getSerializable("topic");
            }else if (fromPos==4){
                carNum=savedInstanceSate.getString("carNum");
            }
        }
        // With fromPos 1 the image grid is hidden and gridAdapter is never created.
        if (fromPos==1){
            gvEditUserImgs.setVisibility(View.GONE);
        }else if (fromPos==0) {
            //第一次发帖
            ll_send_carNum.setVisibility(View.VISIBLE);
            gvEditUserImgs.setVisibility(View.VISIBLE);
            // The second argument matches the "size" extra later passed to the picker for the same
            // fromPos: 9 here, 3 for fromPos 2.
            gridAdapter = new GriPicAdapter(getActivity(), 9);
            gridAdapter.setData(selectedImgs);
            gvEditUserImgs.setAdapter(gridAdapter);
            //二次评论
        }else if (fromPos==2) {
            gvEditUserImgs.setVisibility(View.VISIBLE);
            gridAdapter = new GriPicAdapter(getActivity(),3);
            gridAdapter.setData(selectedImgs);
            gvEditUserImgs.setAdapter(gridAdapter);
            // The button that opens WordActivity shows for fromPos 2 only when the stored user
            // role is "2".
            if ("2".equals(PdcSPUtils.getUserRole())){
                btn_word.setVisibility(View.VISIBLE);
            }else {
                btn_word.setVisibility(View.GONE);
            }

        }else if (fromPos==3) {
            gvEditUserImgs.setVisibility(View.VISIBLE);
            gridAdapter = new GriPicAdapter(getActivity(), 9);
            gridAdapter.setData(selectedImgs);
            gvEditUserImgs.setAdapter(gridAdapter);
        }else if (fromPos==4){
            // The text box starts as "@" plus the plate number and a space, with the cursor at the
            // end so typing continues after it.
            editContent.setText("@"+carNum+" ");
            editContent.setSelection(editContent.length());
            gvEditUserImgs.setVisibility(View.VISIBLE);
            gridAdapter = new GriPicAdapter(getActivity(),9);
            gridAdapter.setData(selectedImgs);
            gvEditUserImgs.setAdapter(gridAdapter);
        }

        gvEditUserImgs.setOnItemClickListener((parent, view, position, id) -> {
            // Only a tap on the cell just past the last selected image opens the picker; with 2
            // images, position 2 opens it and positions 0 and 1 do nothing here. The picker starts
            // only after the storage read permission is granted.
            if (position==selectedImgs.size()) {
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                Intent intent=new Intent(getActivity(), ChoosePicAct.class);
                                intent.putExtra("from",1);
                                // Every position passes the current selection, so the picker
                                // can show it as already chosen.
                                if (fromPos==0||fromPos==3) {
                                    intent.putExtra("size", 9);
                                }else if (fromPos==2) {
                                    intent.putExtra("size", 3);
                                }else if (fromPos==4) {
                                    intent.putExtra("size", 9);
                                }
                                if (selectedImgs!=null&&selectedImgs.size()>0){
                                    intent.putExtra("selected",selectedImgs);
                                }
                                startActivityForResult(intent,REQUEST_IMAGE);
                            }
                        });
            }
        });
        //edittext获取焦点
        editContent.setOnFocusChangeListener((v, hasFocus) -> {
            // While the text box has focus the window resizes above the keyboard; otherwise it
            // pans. The keyboard starts hidden in both modes.
            if (hasFocus) {
                getActivity().getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                );
            }else {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        });
        // The emoji menu is built once per fragment instance, with a single group that holds the
        // default emoji data.
        if (emojiconMenu == null) {
            emojiconMenu = (EaseEmojiconMenu) (LayoutInflater.from(getActivity()).inflate(R.layout.ease_layout_emojicon_menu, null));
            if (emojiconGroupList == null) {
                emojiconGroupList = new ArrayList<EaseEmojiconGroupEntity>();
                emojiconGroupList.add(new EaseEmojiconGroupEntity(R.drawable.d_han, Arrays.asList(EaseDefaultEmojiconDatas.getData())));
            }
            ((EaseEmojiconMenu) emojiconMenu).init(emojiconGroupList);
        }
        layEmotion.addView(emojiconMenu);
        // Routes emoji taps to onExpressionClicked and the delete key to onDeleteImageClicked.
        emojiconMenu.setEmojiconMenuListener(this);
        et_car_last_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length()>0) {
                    // The listener is removed before setText because setText fires
                    // afterTextChanged again and would loop. The cursor index is saved first and
                    // put back afterwards; typing "a12" gives "A12" with the cursor still at 3.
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
        inflater.inflate(R.menu.menu_send,menu);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       // Results that are cancelled or not RESULT_OK are ignored for all request codes.
       if (resultCode==Activity.RESULT_OK){
           if (requestCode==REQUEST_IMAGE){
               // The old list is cleared, then replaced by the picker's "selectedImg" list. The
               // adapter is set again so the grid redraws with the new paths.
               selectedImgs.clear();
               selectedImgs= (ArrayList<String>) data.getSerializableExtra("selectedImg");
               gridAdapter.setData(selectedImgs);
               gvEditUserImgs.setAdapter(gridAdapter);
           }else if (requestCode==120){
               StringBuffer editC=new StringBuffer();
               editC.append(editContent.getText().toString());
               if (data!=null){
                   String name=data.getStringExtra("name");
                   editC.append("@"+name+" ");
               }
               editContent.setText(editC.toString());
               editContent.setSelection(editContent.getText().toString().length());
           }else if (requestCode==110){
              // Code 110 comes from SelectCarPlaceAct; its "short" extra becomes the first part of
              // the plate number that postDetail builds.
              String place= data.getStringExtra("short");
               tv_choose_car_place.setText(place);
           }else if (requestCode==111){
               // Code 111 comes from WordActivity, started by btn_word; the returned content is
               // appended and the cursor moved to the end.
               String con=data.getStringExtra("content");
               editContent.append(con);
               editContent.setSelection(editContent.length());
           }
       }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.save:
                postDetail();
                break;
            default:
                break;
        }
        // Returning true marks every menu item as handled, including ones that are not the send
        // item.
        return true;
    }

    private void postDetail() {
            RequestParams params = new RequestParams();
            if (fromPos == 0) {
                // The plate is built as place text, then city text, then the typed tail. For
                // example place "X", city "A" and tail "12345" give "XA12345", and content becomes
                // "@XA12345 " plus the trimmed text, so for fromPos 0 the body may be empty.
                String tmpNum = tv_choose_car_place.getText().toString() + tv_choose_car_city.getText().toString() + et_car_last_number.getText().toString();
                Matcher matcher_tel = Constants.car_numer_pa.matcher(tmpNum);
                Boolean b_tel = matcher_tel.matches();
                if (et_car_last_number.getText().toString().trim().contains("O")||et_car_last_number.getText().toString().trim().contains("I")) {
                    NoticeUtil.showWarning("我国车牌号不允许含字母O和I. 请确认输入车牌号是否正确!");
                    return;
                }
                if (!b_tel) {
                    NoticeUtil.showWarning("请输入正确的车牌号");
                    return;
                }
                // For fromPos 0 a post needs at least one image; other fromPos values need
                // non-blank text instead.
                if (selectedImgs.size() == 0) {
                    NoticeUtil.showWarning("不是说好的'拍'违章吗？至少来一张照片吧");
                    return;
                }
                params.put("content", "@" + tmpNum + " " + editContent.getText().toString().trim());
            } else {
                if (editContent.getText().toString().trim().length() == 0) {
                    NoticeUtil.showWarning("还是说点什么吧~~~~");
                    return;
                }
                params.put("content", editContent.getText().toString().trim());
            }
            params.put("fromdevice", Build.MODEL);
            // Latitude and longitude are sent as strings built by concatenation from the
            // application's stored fields.
            params.put("lastlat", "" + PdcApplication.getInstance().mLat);
            params.put("lastlng", "" + PdcApplication.getInstance().mLong);
            // Only fromPos 0 and 2 send a type; for fromPos 2, topic must be set or reading tid
            // fails.
            if (fromPos == 0) {
                params.put("type", "first");
            } else if (fromPos == 2) {
                params.put("totid", topic.tid);
                params.put("type", "reply");
            }
            // The server gets piccount plus keys pic0 to picN-1 in list order. If scaling an image
            // throws, the user is warned and nothing is sent.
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
            // The wait dialog stays up until the handler gets a message from sendTopic.
            showWaitDialog("发送中...");
            HttpUtil.getInstance().sendTopic(params, handler);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("from",fromPos);
        // A copy of the list is saved, so onDestroy clearing selectedImgs does not empty the saved
        // state; topic and carNum are saved even when null.
        outState.putSerializable("path",selectedImgs==null?null:new ArrayList<>(selectedImgs));
        outState.putSerializable("topic",topic);
        outState.putString("carNum",carNum);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the list in place; the grid adapter was given this same instance through setData.
        if (selectedImgs!=null){
            selectedImgs.clear();
        }
    }

    @OnClick({R.id.btnAt,R.id.editContent,R.id.layRoot,R.id.btnEmotion,R.id.tv_choose_car_place,R.id.tv_choose_car_city,R.id.btn_word})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_word:
                Intent word=new Intent(getActivity(), WordActivity.class);
                word.putExtra("type",0);
                // Request code 111 brings WordActivity's "content" back into onActivityResult,
                // where it is appended to the text.
                startActivityForResult(word,111);
                break;
            case R.id.btnAt://at
                // Inserts a bare "@" at the end of the text and focuses the box so the user can
                // type the name.
                editContent.append("@");
                editContent.requestFocus();
                break;
            case R.id.btnEmotion://emotion表情
                // Opening the panel also hides the keyboard so the two do not overlap; closing it
                // does not bring the keyboard back.
                if (!isExpand){
                    layEmotion.setVisibility(View.VISIBLE);
                    //隐藏键盘
                    hideKeyboard();
                    isExpand = true;
                }else {
                    layEmotion.setVisibility(View.GONE);
                    isExpand = false;
                }
                break;
            case R.id.editContent:
                if ( isExpand){
                    layEmotion.setVisibility(View.GONE);
                    isExpand = false;
                }
                break;
            case R.id.layRoot:
                if ( isExpand){
                    layEmotion.setVisibility(View.GONE);
                    isExpand = false;
                }
                break;
            case R.id.tv_choose_car_city:
                // Builds a new dialog for each tap, with a grid of cityItems; choosing one sets
                // the city text and closes the dialog.
                MaterialDialog cityDialog=   new MaterialDialog.Builder(getActivity())
                        .title(R.string.dialog_move_city)
                        .customView(R.layout.dialog_cusview, true)
                        .build();
                GridView gvCity= (GridView) cityDialog.getCustomView().findViewById(R.id.gv_car_p);
                PlaceShortAdapter  placeShortAdapter=new PlaceShortAdapter(getActivity(),cityItems);
                gvCity.setAdapter(placeShortAdapter);
                gvCity.setSelector(android.R.color.transparent);
                gvCity.setOnItemClickListener((parent, view1, position, id) -> {
                    tv_choose_car_city.setText(cityItems[position]);
                    cityDialog.dismiss();
                });
                cityDialog.show();
                break;
            case R.id.tv_choose_car_place:
                Intent intent=new Intent(getActivity(), SelectCarPlaceAct.class);
                // Request code 110 returns the chosen place through onActivityResult.
                startActivityForResult(intent,110);
                break;
        }
    }
    private void hideKeyboard() {
        // Hides the keyboard only when the window's soft input mode is not exactly
        // SOFT_INPUT_STATE_HIDDEN and a view has focus, using that view's window token.
        if(getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN){
            if(getActivity().getCurrentFocus()!=null)
                manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);}
    }

    @Override
    public void onExpressionClicked(EaseEmojicon emojicon) {
        // Big expressions add nothing; only emoji that have text are inserted, as spans built by
        // EaseSmileUtils.
        if(emojicon.getType() == EaseEmojicon.Type.BIG_EXPRESSION){
        }else{
            if(emojicon.getEmojiText() != null){
                int index = editContent.getSelectionStart();
                Editable edit = editContent.getEditableText();
                // A cursor that is negative or at the end appends; otherwise the emoji is inserted
                // at the cursor. With text "ab", cursor 1 inserts between the letters, and cursor
                // 2 appends.
                if(index<0 || index>=edit.length()){
                    edit.append(EaseSmileUtils.getSmiledText(getActivity(), emojicon.getEmojiText()));
                }else{
                    edit.insert(index, EaseSmileUtils.getSmiledText(getActivity(), emojicon.getEmojiText()));
                }
            }
        }
    }

    @Override
    public void onDeleteImageClicked() {
        // Sends a key-down event for the delete key to the text box, so it removes the character
        // or emoji span before the cursor as if the key were pressed. Nothing is sent when the box
        // is empty.
        if (!TextUtils.isEmpty(editContent.getText())) {
            KeyEvent event;
            event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                    KeyEvent.KEYCODE_ENDCALL);
            editContent.dispatchKeyEvent(event);
        }
    }

    /**
     * Holds one ShareInfo and a target index from 0 to 3, and passes both to ShareKit with the
     * current activity on each click.
     */
    class ShareClickLinster implements View.OnClickListener {
        private ShareInfo shareInfo;
        private int pos;
        ShareClickLinster(ShareInfo si,int p){
            shareInfo=si;
            pos=p;
        }
        @Override
        public void onClick(View v) {
            ShareKit.getInstance().sharePos(getActivity(),shareInfo,pos);
        }
    }
}
