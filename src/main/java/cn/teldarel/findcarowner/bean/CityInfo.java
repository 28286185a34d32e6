package cn.teldarel.findcarowner.bean;

import java.util.List;

//"result": "1",
//        "citylist": [
//        {
//        "id": "1",
//        "name": "北京",
//        "upid": "0"
//        },
//        {
//        "id": "28",
//        "name": "天津",
//        "upid": "0"
//        },
//        {
//        "id": "70",
//        "name": "河北",
//        "upid": "0",
//        "citys": [
//        {
//        "id": "71",
//        "name": "石家庄",
//        "upid": "70"
//        },
//        {
//        "id": "400",
//        "name": "保定",
//        "upid": "70"
//        },
public class CityInfo {
    public String id;
    public String name;
    public String upid;//：上级的id号最顶级为0
    /**
     * In the sample above only some top-level entries carry citys, so this can be null.
     */
    public List<AreaInfo> citys;

    public class AreaInfo{
        public String id;
        public String name;
        /**
         * Equals the parent CityInfo id. In the sample, 石家庄 (71) has upid 70, which is 河北.
         */
        public String upid;
    }

}
