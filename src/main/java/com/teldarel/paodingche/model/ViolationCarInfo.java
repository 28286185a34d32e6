/*
 * Wrapper for the violation lookup's car list, empty by default.
 */
package com.teldarel.paodingche.model;

import java.util.ArrayList;

/**
 * 违章查询的车辆列表
 */
public class ViolationCarInfo {
    public ArrayList<CarInfo> cars = new ArrayList<>();
}
