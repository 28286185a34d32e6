/*
 * Shows one result line per description entry: the title followed by a colon, and the content with
 * its HTML markup turned into plain text.
 */
package com.teldarel.carnum.adapter;

import android.text.Html;

import com.teldarel.carnum.R;
import com.teldarel.carnum.adapter.baseRecycleview.BaseQuickAdapter;
import com.teldarel.carnum.adapter.baseRecycleview.BaseViewHolder;
import com.teldarel.carnum.model.TestCarInfo;

import java.util.List;

public class TestResultAdapter extends BaseQuickAdapter<TestCarInfo.DescArrayBean>{
    public TestResultAdapter(int layoutResId, List<TestCarInfo.DescArrayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestCarInfo.DescArrayBean item, int pos) {
        helper.setText(R.id.tv_result_title,item.getTitle()+":");
        // Html.fromHtml parses tags and entities, and toString drops the styling, so for example
        // "<b>OK</b>" shows as "OK".
        helper.setText(R.id.tv_result_content, Html.fromHtml(item.getContent()).toString());
    }

}
