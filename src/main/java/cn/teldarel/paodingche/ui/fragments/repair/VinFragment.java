/*
 * Takes a VIN typed into a single edit text, forces it to upper case as it changes, and starts
 * LaunchCheckAct with type 0 and the trimmed text. The mode from getInstance shows the submit row
 * only when it is 0. Another button opens BrowserActivity with a help page.
 */
package cn.teldarel.paodingche.ui.fragments.repair;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.paodingche.ui.activitys.reapir.LaunchCheckAct;
import cn.teldarel.paodingche.ui.fragments.base.BaseFragment;

import com.teldarel.carnum.R;
import com.teldarel.paodingche.model.AdInfo;
import com.teldarel.paodingche.ui.activity.base.BrowserActivity;

public class VinFragment extends BaseFragment {
    @BindView(R.id.et_car_last_number)
    EditText etCarLastNumber;
    @BindView(R.id.ll_to_chat)
    LinearLayout llSubmit;

    private int type;

    public static VinFragment getInstance(int type) {
        VinFragment myFragment = new VinFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    protected int inflateContentView() {
        return R.layout.layout_have_vin;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        type = getArguments().getInt("type");
        if (type == 0) {
            llSubmit.setVisibility(View.VISIBLE);
        } else {
            llSubmit.setVisibility(View.GONE);
        }
        // afterTextChanged rewrites the whole text in upper case. The listener is removed before
        // setText and added back after, because setText would otherwise call afterTextChanged
        // again and recurse without end. The cursor index is read first and then restored, so
        // typing "abc" shows "ABC" with the cursor still after the third character. Text that is
        // empty or only spaces is left untouched.
        etCarLastNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    etCarLastNumber.removeTextChangedListener(this);
                    int index = etCarLastNumber.getSelectionStart();
                    etCarLastNumber.setText(s.toString().toUpperCase());
                    etCarLastNumber.setSelection(index);
                    etCarLastNumber.addTextChangedListener(this);
                }
            }
        });
    }

    @OnClick({R.id.iv_check_car_color, R.id.tv_sum_count})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_check_car_color:
                // Builds a bean in place, with a title and a page address, for BrowserActivity to
                // show.
                AdInfo.AdlistBean.AdBean adInfo = new AdInfo.AdlistBean.AdBean();
                adInfo.setAdname("什么是VIN码");
                adInfo.setClickurl("https://www.vehicle-info.example/vin.html");
                BrowserActivity.launch(getActivity(), adInfo);
                break;
            case R.id.tv_sum_count:
                Intent intent = new Intent(getActivity(), LaunchCheckAct.class);
                intent.putExtra("type", 0);
                // Unlike the plate screen, this extra holds only the trimmed text, with no "|"
                // part.
                intent.putExtra("num", etCarLastNumber.getText().toString().trim());
                startActivity(intent);
                break;
        }
    }
}
