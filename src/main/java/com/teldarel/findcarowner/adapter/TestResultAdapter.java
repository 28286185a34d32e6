/*
 * Renders each DescArrayBean of a test result as a title row and a content row, with a colon
 * appended to the title.
 */
package com.teldarel.findcarowner.adapter;

import android.text.Html;

import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.adapter.baseRecycleview.BaseQuickAdapter;
import com.teldarel.findcarowner.adapter.baseRecycleview.BaseViewHolder;
import com.teldarel.findcarowner.model.TestCarInfo;

import java.util.List;

public class TestResultAdapter extends BaseQuickAdapter<TestCarInfo.DescArrayBean> {

    public TestResultAdapter(int layoutResId, List<TestCarInfo.DescArrayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestCarInfo.DescArrayBean item, int pos) {
        helper.setText(R.id.tv_result_title, item.getTitle() + ":");
        // Content arrives as HTML; Html.fromHtml parses it and toString keeps only the text, so
        // "<b>ok</b>" is shown as "ok".
        helper.setText(R.id.tv_result_content, Html.fromHtml(item.getContent()).toString());
    }
}
