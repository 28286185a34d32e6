/*
 * Holds a list of TagInfo entries, each an id and name string; TagInfo is a non-static inner
 * class, so creating one needs an enclosing TradeTagInfo instance.
 */
package cn.teldarel.findcarowner.bean;

import java.util.List;

public class TradeTagInfo {


    /**
     * result : 1
     * tags : [{"id":"1","name":"免费检测"},{"id":"2","name":"无过户费"},{"id":"3","name":"有保修"},{"id":"4","name":"可再议"},{"id":"5","name":"附赠信翰险"},{"id":"6","name":"含置换权"}]
     */

    public List<TagInfo> tags;

    public class TagInfo {
        public String id;
        public String name;
    }
}
