/*
 * Provides a form for typing a vehicle's VIN, which is turned to upper case as it is entered. A
 * help icon opens an explanation page in the in-app browser. When the submit row is visible, the
 * trimmed VIN is sent to LaunchCheckAct with type 0, while the plate form sends type 1.
 */
package cn.teldarel.findcarowner.ui.fragments.repair;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.findcarowner.ui.activitys.reapir.LaunchCheckAct;
import cn.teldarel.findcarowner.ui.fragments.base.BaseFragment;

import com.teldarel.carnum.R;
import com.teldarel.findcarowner.model.AdInfo;
import com.teldarel.findcarowner.ui.activity.base.BrowserActivity;

public class VinFragment extends BaseFragment {


    @BindView(R.id.et_car_last_number)
    EditText etCarLastNumber;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    private int type;
    @Override
    protected int inflateContentView() {
        return R.layout.layout_have_vin;
    }

    public static VinFragment getInstance(int type) {
        VinFragment myFragment = new VinFragment();


        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        myFragment.setArguments(bundle);

        return myFragment;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        type = getArguments().getInt("type");
        // Only type 0 shows the submit row. Any other value hides it.
        if(type==0){
            llSubmit.setVisibility(View.VISIBLE);
        }else{
            llSubmit.setVisibility(View.GONE);
        }
        etCarLastNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty or blank input is left alone, so clearing the field does not trigger a
                // rewrite.
                if (s.toString().trim().length()>0) {
                    // The watcher removes itself before setText, because setText would call
                    // afterTextChanged again and recurse without end. It is added back once the
                    // text is set.
                    etCarLastNumber.removeTextChangedListener(this);
                    // The cursor position is read before setText, which would move it.
                    // Upper-casing here keeps the text length unchanged, so the same index stays
                    // within range.
                    int index = etCarLastNumber.getSelectionStart();
                    etCarLastNumber.setText(s.toString().toUpperCase());
                    etCarLastNumber.setSelection(index);
                    etCarLastNumber.addTextChangedListener(this);
                }
            }
        });
    }

    @OnClick({R.id.iv_check_car_color,R.id.tv_submit_nest})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_check_car_color:
                // A local AdBean carries the page title and address, because
                // BrowserActivity.launch takes that bean type.
                AdInfo.AdlistBean.AdBean adInfo=new AdInfo.AdlistBean.AdBean();
                adInfo.setAdname("什么是VIN码");
                adInfo.setClickurl("https://www.carinfo.example/vin.html");
                BrowserActivity.launch(getActivity(),adInfo);
                break;
            case R.id.tv_submit_nest:
                Intent createCheckIntent = new Intent(getActivity(), LaunchCheckAct.class);
                // Type 0 tells LaunchCheckAct that "num" holds a VIN, not the plate string that
                // NumFragment sends with type 1.
                createCheckIntent.putExtra("type",0);
                createCheckIntent.putExtra("num",etCarLastNumber.getText().toString().trim());
                startActivity(createCheckIntent);
                break;
            default:
                break;
        }
    }
}
