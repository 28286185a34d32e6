/*
 * Takes a VIN typed into etCarLastNumber, turning it to upper case as it is typed, and starts
 * LaunchCheckAct with it. Another button opens a help page in BrowserActivity. The type argument
 * set by getInstance only decides whether the submit row is visible.
 */
package cn.teldarel.carnum.ui.fragments.repair;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.carnum.ui.activitys.reapir.LaunchCheckAct;
import cn.teldarel.carnum.ui.fragments.base.BaseFragment;

import com.teldarel.carnum.R;
import com.teldarel.carnum.model.AdInfo;
import com.teldarel.carnum.ui.activity.base.BrowserActivity;

public class VinFragment extends BaseFragment
{

    private int type;

    public static VinFragment getInstance(int type)
    {
        VinFragment myFragment = new VinFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    protected int inflateContentView()
    {
        return R.layout.layout_have_vin;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate)
    {
        super.layoutInit(savedInstanceSate);
        type = getArguments().getInt("type");

        if (type == 0)
        {

            llSubmit.setVisibility(View.VISIBLE);
        } else
        {
            llSubmit.setVisibility(View.GONE);
        }
        etCarLastNumber.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Blank text is left alone, so clearing the field does not trigger a rewrite.
                if (s.toString().trim().length() > 0)
                {
                    // Detached first because setText would otherwise call afterTextChanged again
                    // from inside itself; it is attached again afterwards.
                    etCarLastNumber.removeTextChangedListener(this);
                    // Saved because setText moves the caret. Uppercasing ASCII keeps the length,
                    // so typing c after AB gives ABC and the caret returns to 3.
                    int index = etCarLastNumber.getSelectionStart();
                    etCarLastNumber.setText(s.toString().toUpperCase());
                    etCarLastNumber.setSelection(index);
                    etCarLastNumber.addTextChangedListener(this);
                }
            }
        });
    }

    @BindView(R.id.et_car_last_number)
    EditText etCarLastNumber;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;

    @OnClick({R.id.iv_check_car_color, R.id.tv_submit_nest})
    public void onViewClicked(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_check_car_color:
                //查看如何查找
                AdInfo.AdlistBean.AdBean adInfo = new AdInfo.AdlistBean.AdBean();
                adInfo.setAdname("什么是VIN码");
                adInfo.setClickurl("https://www.app.example/vin.html");
                BrowserActivity.launch(getActivity(), adInfo);
                break;
            case R.id.tv_submit_nest:
                // This fragment sends type 0 where NumFragment sends 1. The VIN goes out trimmed
                // and already upper-cased by the watcher.
                Intent result = new Intent(getActivity(), LaunchCheckAct.class);
                result.putExtra("type", 0);
                result.putExtra("num", etCarLastNumber.getText().toString().trim());
                startActivity(result);
                break;
        }

    }
}
