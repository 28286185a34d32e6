/*
 * Public-field record with id, upid and name, plus a list of AreaInfo children carrying the same
 * three fields.
 */
package cn.teldarel.carnum.bean;

import java.util.List;

public class CityInfo {

    public String id;
    public String upid;
    public String name;
    public List<AreaInfo> citys;

    public class AreaInfo{
        public String id;
        public String upid;
        public String name;
    }


}
