/*
 * A list of TagInfo id/name pairs; TagInfo needs an enclosing TradeTagInfo.
 */
package cn.teldarel.carnum.bean;

import java.util.List;

public class TradeTagInfo {

    public List<TagInfo> tags;

    public class TagInfo{
        public String id;
        public String name;
    }
}
