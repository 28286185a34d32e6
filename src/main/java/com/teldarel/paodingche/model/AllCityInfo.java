/*
 * Serializable province entry with its name and a city list that starts empty, so it can be placed
 * whole into an Intent or Bundle.
 */
package com.teldarel.paodingche.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 违章查询的省份，下面是它的城市
 */
public class AllCityInfo implements Serializable {
    public String cityname;
    public ArrayList<CityInfo> citys = new ArrayList<>();
}
