package com.teldarel.paodingche.ui.widgt.listviewFinal;

// 上拉加载监听器

public interface OnLoadMoreListener {
	// 加载中改变状态
    public void loadMore();
}
