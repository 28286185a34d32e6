/*
 * Fills each test result row with a DescArrayBean's title followed by a colon, and with its
 * content, whose HTML is parsed and reduced to plain text.
 */
package com.teldarel.paodingche.adapter;

import android.text.Html;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.adapter.baseRecycleview.BaseQuickAdapter;
import com.teldarel.paodingche.adapter.baseRecycleview.BaseViewHolder;
import com.teldarel.paodingche.model.TestCarInfo;

import java.util.List;

public class TestResultAdapter extends BaseQuickAdapter<TestCarInfo.DescArrayBean> {

    // 构造方法
    public TestResultAdapter(int layoutResId, List<TestCarInfo.DescArrayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestCarInfo.DescArrayBean item, int pos) {

        helper.setText(R.id.tv_result_title,item.getTitle()+":");
        // Html.fromHtml drops the markup, so content "<b>ok</b>" shows as "ok".
        helper.setText(R.id.tv_result_content, Html.fromHtml(item.getContent()).toString());

    }
}
